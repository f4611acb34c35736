/*
 * Exercises the home screen's tiles through a helper that clicks a view and returns the newest
 * AlertDialog, so a null result means the tile acted without asking. The checklist tile asks
 * whether to clear saved answers when any exist. The takeaways tile opens the screen, asks first
 * or says there are none, depending on how many questions are answered. After tapping through to
 * the contact tile, "fromHome" reads true.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private HomeScreen home() {
		return Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	/**
	 * Returns the most recent AlertDialog shown in the test, or null if none has been shown yet.
	 */
	private AlertDialog tap(HomeScreen home, int tile) {
		home.findViewById(tile).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void tilesOpenTheirScreens() {
		HomeScreen home = home();
		assertNull(tap(home, R.id.l1));
		assertEquals("PerformanceModel", Screens.started(home));
		tap(home, R.id.l2);
		assertEquals("PerformanceChecklist", Screens.started(home));
		tap(home, R.id.l4);
		assertEquals("AboutUs", Screens.started(home));
		tap(home, R.id.l5);
		assertEquals("ContactUs", Screens.started(home));
		assertTrue(Screens.prefs().getBoolean("fromHome", false));
	}

	@Test
	public void checklistWithSavedAnswersAsksToClearThem() {
		// A key of "1" or "2" plus a page index records a Yes or No on that page, and "Takeaways"
		// plus the index records a flagged takeaway, as PerformanceChecklistTest shows. The
		// negative button keeps these keys and the positive one clears them, and both open the
		// checklist.
		Screens.answer("23", "Takeaways3", "16");
		HomeScreen home = home();
		AlertDialog keep = tap(home, R.id.l2);
		assertNull(Screens.started(home));
		keep.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("PerformanceChecklist", Screens.started(home));
		assertTrue(Screens.prefs().getBoolean("23", false) && Screens.prefs().getBoolean("16", false)
				&& Screens.prefs().getBoolean("Takeaways3", false));

		tap(home, R.id.l2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("PerformanceChecklist", Screens.started(home));
		assertFalse(Screens.prefs().getBoolean("23", false) || Screens.prefs().getBoolean("16", false)
				|| Screens.prefs().getBoolean("Takeaways3", false));
	}

	@Test
	public void takeawaysWithAllAnsweredOpensThem() {
		// One key for each page index from 0 to 7, mixing Yes and No, counts as every question
		// answered, so no prompt appears. fromTakeaways is preset so that the false read
		// afterwards shows home cleared it when opening takeaways.
		Screens.answer("10", "11", "22", "13", "24", "15", "16", "27", "fromTakeaways");
		HomeScreen home = home();
		assertNull(tap(home, R.id.l3));
		assertEquals("Takeaways", Screens.started(home));
		assertFalse(Screens.prefs().getBoolean("fromTakeaways", true));
	}

	@Test
	public void takeawaysWithSomeAnsweredAsksFirst() {
		// A single answer leads to the prompt. Its negative button stays on home, and its positive
		// button opens takeaways, again clearing fromTakeaways.
		Screens.answer("15", "fromTakeaways");
		HomeScreen home = home();
		AlertDialog ask = tap(home, R.id.l3);
		assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("not responded to all"));
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(Screens.started(home));

		tap(home, R.id.l3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("Takeaways", Screens.started(home));
		assertFalse(Screens.prefs().getBoolean("fromTakeaways", true));
	}

	@Test
	public void takeawaysWithNoneAnsweredSaysThereAreNone() {
		HomeScreen home = home();
		AlertDialog none = tap(home, R.id.l3);
		assertTrue(Screens.texts(none.getWindow().getDecorView()).contains("there are no takeaways"));
		// With nothing answered, the dialog hides its positive button, and the negative one stays
		// on home.
		assertFalse(none.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
		none.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(Screens.started(home));
	}

	@Test
	public void backLeaves() {
		HomeScreen home = home();
		// Back on home finishes the activity.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
