/*
 * Drives the about screen under Robolectric and checks three routes: its button and the link in
 * its text both lead to ContactUs, and its home button leads to HomeScreen. It also checks that
 * opening the screen stores "fromHome" as false, the flag ContactUs reads to choose where its back
 * button goes.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void buttonAndLinkReachContactUs() {
		// The flag is preset to true, and the read below defaults to true, so it can only pass if
		// AboutUs stored false.
		Screens.answer("fromHome");
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		assertFalse(Screens.prefs().getBoolean("fromHome", true));
		about.findViewById(R.id.button1).performClick();
		assertEquals("ContactUs", Screens.started(about));

		// URLSpan starts a view intent for its URL rather than naming a class, so the test asks
		// the package manager which activity takes it.
		TextView link = about.findViewById(R.id.textView3);
		((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(ContactUs.class.getName(),
				about.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

		about.findViewById(R.id.home).performClick();
		assertEquals("HomeScreen", Screens.started(about));
	}
}
