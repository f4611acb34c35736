/*
 * Checks the performance model screen in three ways. Each of nine buttons and two images opens a
 * dialog titled after its element, with a title background matching one of four coloured dialog
 * layouts. The use-the-checklist button asks about clearing saved answers only when some exist.
 * The whole window draws without error under API 28 canvas rules.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PerformanceModelTest {

	private PerformanceModel model() {
		return Robolectric.buildActivity(PerformanceModel.class).setup().get();
	}

	@Test
	public void eachElementOpensItsDialogInItsGroupsColour() {
		PerformanceModel model = model();
		// Each row holds the clicked view, the expected title and the layout whose title colour
		// the dialog should match. The colour is read from an inflated copy of that layout rather
		// than written here.
		Object[][] elements = {
				{ R.id.button1, "Desired Business Results", R.layout.custom_dialog_white },
				{ R.id.button2, "Required Performance and Behavior", R.layout.custom_dialog_red },
				{ R.id.button3, "Clear Expectations, Feedback", R.layout.custom_dialog_green },
				{ R.id.button4, "Tools, Resources, Information", R.layout.custom_dialog_green },
				{ R.id.button5, "Skills and Knowledge", R.layout.custom_dialog_green },
				{ R.id.button6, "Consequences and Motivation", R.layout.custom_dialog_blue },
				{ R.id.button7, "Do It My Way", R.layout.custom_dialog_blue },
				{ R.id.button8, "Priorities", R.layout.custom_dialog_blue },
				{ R.id.button9, "Current Performance and Behavior", R.layout.custom_dialog_red },
				{ R.id.imageView1, "Capability", R.layout.custom_dialog_white },
				{ R.id.imageView2, "Willingness", R.layout.custom_dialog_white } };
		for (Object[] element : elements) {
			model.findViewById((Integer) element[0]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			TextView title = dialog.findViewById(R.id.textView2);
			assertEquals(element[1], title.getText().toString());
			assertEquals(colourOf((Integer) element[2]), ((ColorDrawable) title.getBackground()).getColor());
			// button2 closes the dialog, so each element starts with none showing.
			dialog.findViewById(R.id.button2).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void drawsItsVerticalLabelsWhenTheAppTargetsApi28() {
		// What Android sets at start for an app that targets API 28; Canvas then refuses some clip ops.
		ReflectionHelpers.setStaticField(Canvas.class, "sCompatibilityVersion", 28);
		// The field is static, so it is put back even if drawing throws, to keep it from affecting
		// other tests.
		try {
			View window = model().getWindow().getDecorView();
			// Drawing the decor view into a bitmap of the window's size runs every view's drawing
			// code, and the test passes as long as nothing throws.
			window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		} finally {
			ReflectionHelpers.setStaticField(Canvas.class, "sCompatibilityVersion", 0);
		}
	}

	private int colourOf(int layout) {
		// A throwaway Dialog on a fresh activity inflates the layout only to read the colour held
		// by its textView2 background.
		Dialog d = new Dialog(model());
		d.setContentView(layout);
		return ((ColorDrawable) d.findViewById(R.id.textView2).getBackground()).getColor();
	}

	@Test
	public void useTheChecklistAsksToClearSavedAnswersFirst() {
		PerformanceModel model = model();
		model.findViewById(R.id.useperf).performClick();
		// With no saved answers, the button opens the checklist directly and shows no dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals("PerformanceChecklist", Screens.started(model));

		// Saved answers make it ask first. The negative button keeps them and opens the checklist,
		// and the positive one clears every key preset here and opens it too.
		Screens.answer("14", "27", "Takeaways7");
		model.findViewById(R.id.useperf).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNull(Screens.started(model));
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("PerformanceChecklist", Screens.started(model));
		assertTrue(Screens.prefs().getBoolean("14", false) && Screens.prefs().getBoolean("Takeaways7", false));

		model.findViewById(R.id.useperf).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("PerformanceChecklist", Screens.started(model));
		assertFalse(Screens.prefs().getBoolean("14", false) || Screens.prefs().getBoolean("27", false)
				|| Screens.prefs().getBoolean("Takeaways7", false));
	}

	@Test
	public void homeGoesHome() {
		PerformanceModel model = model();
		model.findViewById(R.id.home).performClick();
		assertEquals("HomeScreen", Screens.started(model));
	}
}
