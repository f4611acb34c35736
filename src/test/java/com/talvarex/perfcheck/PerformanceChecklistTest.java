/*
 * Drives the checklist's eight pages, where each page's Yes and No boxes are saved as "1" or "2"
 * plus the page index. A No opens a suggestions dialog whose Add button stores "Takeaways" plus
 * the index. Further tests cover moving with next and previous, the scaling of pages during a
 * swipe, what next does on the last page for different numbers of answers, and the takeaways and
 * home buttons. The helpers idle the main looper after setup and after each next click, so
 * anything posted has run before the checks.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PerformanceChecklistTest {

	private PerformanceChecklist checklist() {
		PerformanceChecklist checklist = Robolectric.buildActivity(PerformanceChecklist.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return checklist;
	}

	private String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private boolean checked(PerformanceChecklist checklist, int id) {
		return ((CheckBox) checklist.findViewById(id)).isChecked();
	}

	private void next(PerformanceChecklist checklist) {
		checklist.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noNotSureShowsThatQuestionsSuggestionsAndAddFlagsIt() {
		PerformanceChecklist checklist = checklist();
		// Each row pairs a page index with the string array that the page's dialog should list,
		// here rpb, cpb and dimw for pages 0, 1 and 6.
		int[][] pages = { { 0, R.array.rpb }, { 1, R.array.cpb }, { 6, R.array.dimw } };
		for (int[] page : pages) {
			// The answer keys follow the pager's current item, so each pass of the loop answers No
			// on a different page.
			checklist.mPager.setCurrentItem(page[0]);
			checklist.findViewById(R.id.checkBox2).performClick();
			assertTrue(Screens.prefs().getBoolean("2" + page[0], false));
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Collects every text under the dialog's root, one per line, so both the item check
			// and the line count below see the whole dialog.
			String shown = Screens.texts(dialog.findViewById(R.id.textView1).getRootView());
			String[] items = checklist.getResources().getStringArray(page[1]);
			for (String item : items) {
				assertTrue(item, shown.contains(item));
			}
			// The intro, the items, Add and Close.
			assertEquals(items.length + 3, shown.split("\n").length);
			// button3 is Add: it closes the dialog and flags the page's takeaway.
			dialog.findViewById(R.id.button3).performClick();
			assertFalse(dialog.isShowing());
			assertTrue(Screens.prefs().getBoolean("Takeaways" + page[0], false));
		}
	}

	@Test
	public void closeLeavesTheTakeawayUnflagged() {
		PerformanceChecklist checklist = checklist();
		checklist.mPager.setCurrentItem(3);
		checklist.findViewById(R.id.checkBox2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button2 is Close: the No answer stays saved, but no takeaway is flagged for the page.
		dialog.findViewById(R.id.button2).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(Screens.prefs().getBoolean("23", false));
		assertFalse(Screens.prefs().getBoolean("Takeaways3", false));
	}

	@Test
	public void yesAndNoExcludeEachOtherAndUncheckingClears() {
		PerformanceChecklist checklist = checklist();
		checklist.findViewById(R.id.checkBox2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button3).performClick();
		// Answering Yes after an added No unchecks No and removes both its key "20" and its flag
		// "Takeaways0".
		checklist.findViewById(R.id.checkBox1).performClick();
		assertFalse(checked(checklist, R.id.checkBox2));
		assertTrue(Screens.prefs().getBoolean("10", false));
		assertFalse(Screens.prefs().getBoolean("20", false) || Screens.prefs().getBoolean("Takeaways0", false));

		// Switching back to No unchecks Yes and removes "10". The dialog this opens is dismissed
		// directly.
		checklist.findViewById(R.id.checkBox2).performClick();
		assertFalse(checked(checklist, R.id.checkBox1));
		assertFalse(Screens.prefs().getBoolean("10", false));
		ShadowDialog.getLatestDialog().dismiss();

		// Clicking the checked No again unchecks it and leaves neither answer saved.
		checklist.findViewById(R.id.checkBox2).performClick();
		assertFalse(Screens.prefs().getBoolean("20", false) || Screens.prefs().getBoolean("10", false));
	}

	@Test
	public void nextAndPreviousMoveBetweenQuestionsAndShowTheirAnswers() {
		// The preset is a No on page 0 and a Yes on page 1, so the boxes must show each page's own
		// saved state as the pager moves.
		Screens.answer("20", "11");
		PerformanceChecklist checklist = checklist();
		assertTrue(checked(checklist, R.id.checkBox2));
		next(checklist);
		assertEquals("Question 2 of 8", text(checklist.getWindow().getDecorView(), R.id.textView4));
		assertTrue(text(checklist.getWindow().getDecorView(), R.id.textView1).startsWith("Is the difference"));
		assertTrue(checked(checklist, R.id.checkBox1) && !checked(checklist, R.id.checkBox2));
		// The previous button is visible after the first page and invisible on it.
		assertEquals(View.VISIBLE, checklist.findViewById(R.id.button1).getVisibility());

		checklist.findViewById(R.id.button1).performClick();
		assertEquals(0, checklist.mPager.getCurrentItem());
		assertTrue(checked(checklist, R.id.checkBox2) && !checked(checklist, R.id.checkBox1));
		assertEquals(View.INVISIBLE, checklist.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void pagesScaleAsTheyAreSwiped() {
		PerformanceChecklist checklist = checklist();
		View current = checklist.mPager.getChildAt(0).findViewById(R.id.root);
		View following = checklist.mPager.getChildAt(1).findViewById(R.id.root);
		// At rest, the current page sits at BIG_SCALE and its neighbour at SMALL_SCALE.
		assertEquals(PerformanceChecklist.BIG_SCALE, current.getScaleX(), 1e-6);
		assertEquals(PerformanceChecklist.SMALL_SCALE, following.getScaleY(), 1e-6);
		((com.viewpagerindicator.CirclePageIndicator) checklist.findViewById(R.id.indicator))
				.onPageScrolled(0, 0.5f, 100);
		// A scroll offset of 0.5 is fed through the indicator as a swipe would report it. At that
		// point the shrinking current page and the growing next page both sit at the mean of the
		// two scales, in X and in Y.
		float half = (PerformanceChecklist.BIG_SCALE + PerformanceChecklist.SMALL_SCALE) / 2;
		assertEquals(half, current.getScaleX(), 1e-6);
		assertEquals(half, current.getScaleY(), 1e-6);
		assertEquals(half, following.getScaleX(), 1e-6);
	}

	@Test
	public void lastPageNextLeadsToTakeawaysWithTheSameChecks() {
		PerformanceChecklist checklist = checklist();
		// Next on the last page, index 7, behaves like the home takeaways tile. With nothing
		// answered it says there are none and starts nothing. With one answer, "13", it asks, and
		// the positive button opens takeaways.
		checklist.mPager.setCurrentItem(7);
		assertEquals("Takeaways", text(checklist.getWindow().getDecorView(), R.id.textView5).trim());
		next(checklist);
		AlertDialog none = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(Screens.texts(none.getWindow().getDecorView()).contains("there are no takeaways"));
		assertNull(Screens.started(checklist));

		Screens.answer("13");
		next(checklist);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Takeaways", Screens.started(checklist));

		// These seven keys plus the earlier "13" cover page indices 0 to 7, so next opens
		// takeaways with no prompt.
		Screens.answer("10", "11", "12", "14", "15", "16", "17");
		next(checklist);
		assertEquals("Takeaways", Screens.started(checklist));
	}

	@Test
	public void takeawaysButtonMarksTheVisitAsFromIt() {
		// With all eight answered, the takeaways button opens the screen directly and sets
		// fromTakeaways, which TakeawaysTest shows makes the home button visible there.
		Screens.answer("10", "11", "12", "13", "14", "15", "16", "17");
		PerformanceChecklist checklist = checklist();
		checklist.findViewById(R.id.take).performClick();
		assertEquals("Takeaways", Screens.started(checklist));
		assertTrue(Screens.prefs().getBoolean("fromTakeaways", false));
	}

	@Test
	public void homeGoesHome() {
		PerformanceChecklist checklist = checklist();
		checklist.findViewById(R.id.home).performClick();
		assertEquals("HomeScreen", Screens.started(checklist));
	}
}
