/*
 * Checks that the contact screen's mailto link hands the address to a mail app, and that its back
 * button follows the "fromHome" preference.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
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
public class ContactUsTest {

	private ContactUs contactUs() {
		return Robolectric.buildActivity(ContactUs.class).setup().get();
	}

	@Test
	public void linkHandsTheAddressToAMailApp() {
		ContactUs contact = contactUs();
		TextView link = contact.findViewById(R.id.textView1);
		((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:info@perfsupport.example", mail.getDataString());
	}

	@Test
	public void backGoesWhereItCameFrom() {
		ContactUs contact = contactUs();
		// Preferences start empty, so the flag reads false and back leads to AboutUs.
		contact.findViewById(R.id.back).performClick();
		assertEquals("AboutUs", Screens.started(contact));

		// Setting the flag afterwards still changes the target without recreating the activity,
		// because the listener reads the preference on each click.
		Screens.answer("fromHome");
		contact.findViewById(R.id.back).performClick();
		assertEquals("HomeScreen", Screens.started(contact));
	}
}
