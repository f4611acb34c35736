/*
 * Checks the takeaways screen in two states. With flagged sections, it lists them in a WebView and
 * emails the same content. With none flagged, it hides the WebView, shows a default text and makes
 * both buttons send a follow-up request. Its home button shows only when fromTakeaways was set.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TakeawaysTest {

	private Takeaways takeaways() {
		return Robolectric.buildActivity(Takeaways.class).setup().get();
	}

	/**
	 * Clicks a button and returns the intent it started, failing unless that intent is a send.
	 */
	private Intent email(Takeaways takeaways, int button) {
		takeaways.findViewById(button).performClick();
		Intent sent = shadowOf(takeaways).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		return sent;
	}

	@Test
	public void showsAndEmailsTheFlaggedSections() {
		// With pages 1 and 6 flagged, their titles and every item of cpb and dimw must appear in
		// both the page HTML and the email body. Titles of unflagged sections must appear in
		// neither.
		Screens.answer("Takeaways1", "Takeaways6");
		Takeaways takeaways = takeaways();
		String html = shadowOf((WebView) takeaways.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		Intent email = email(takeaways, R.id.email);
		String text = email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		for (String shown : new String[] { html, text }) {
			assertTrue(shown.contains("Current Performance and Behavior") && shown.contains("Do It My Way"));
			assertFalse(shown.contains("Required Performance and Behavior") || shown.contains("Priorities"));
			for (int array : new int[] { R.array.cpb, R.array.dimw }) {
				for (String item : takeaways.getResources().getStringArray(array)) {
					assertTrue(item, shown.contains(item));
				}
			}
		}
		assertEquals("My Takeaways", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(text.contains("not intended to replace discussions"));
		// Optout is stored false when something is flagged, and true when nothing is, as the next
		// test checks.
		assertFalse(Screens.prefs().getBoolean("Optout", true));
	}

	@Test
	public void withNoneFlaggedOffersTheFollowUpRequest() {
		Takeaways takeaways = takeaways();
		assertEquals(View.GONE, takeaways.findViewById(R.id.webView1).getVisibility());
		assertEquals(takeaways.TakeawaysDefaultText,
				((TextView) takeaways.findViewById(R.id.optout)).getText().toString());
		assertTrue(Screens.prefs().getBoolean("Optout", false));
		// With nothing flagged, info and email both send the same follow-up request to the contact
		// address.
		for (int button : new int[] { R.id.info, R.id.email }) {
			Intent request = email(takeaways, button);
			assertArrayEquals(new String[] { "info@perfsupport.example" },
					request.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals("Request for mobile app follow-up", request.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void homeShowsOnlyWhenOpenedFromTheTakeawaysButton() {
		Takeaways fromHome = takeaways();
		// Without fromTakeaways, the home button is gone, and back opens HomeScreen and finishes.
		assertEquals(View.GONE, fromHome.findViewById(R.id.home).getVisibility());
		fromHome.findViewById(R.id.back).performClick();
		assertEquals("HomeScreen", Screens.started(fromHome));
		assertTrue(fromHome.isFinishing());

		// With the flag set, home is visible, and clicking it finishes the activity.
		Screens.answer("fromTakeaways");
		Takeaways fromChecklist = takeaways();
		assertEquals(View.VISIBLE, fromChecklist.findViewById(R.id.home).getVisibility());
		fromChecklist.findViewById(R.id.home).performClick();
		assertTrue(fromChecklist.isFinishing());
	}
}
