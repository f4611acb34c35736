/*
 * About screen: shows formatted text and a link-styled line, with buttons that open HomeScreen and
 * ContactUs. On creation it clears the shared "fromHome" flag. stripUnderlines rebuilds the link
 * line's spans, and it runs only after the movement method is set.
 */
package com.talvarex.perfcheck;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = myPrefs.edit();
		// Written false here, while HomeScreen writes it true before opening ContactUs, so a
		// ContactUs opened from this screen reads false.
		editor.putBoolean("fromHome", false);
		editor.commit();
		Button home = (Button) findViewById(R.id.home);
		TextView tx = (TextView) findViewById(R.id.textView2);
		Button Contact_us = (Button) findViewById(R.id.button1);
		TextView tx1 = (TextView) findViewById(R.id.textView3);
		tx.setText(Html
				.fromHtml("<html><body><p>Since 1992, Brightpath Learning has been helping organizations unleash the potential of their managers and leaders.  This mobile app is one of many tools provided in Brightpath Learning's acclaimed training program, <i><font color='#A52A2A'>Unleash Your Leadership Potential</font></i>.</p></body></html>"));
		tx1.setText(Html
				.fromHtml("<a href=\"my-scheme://aboutus\"><u>Contact us</u> </a>for more information on how you can make this program YOURS so you can unleash the leadership potential in YOUR organization!"));
		// Must come before stripUnderlines: once a movement method is set, the TextView keeps its
		// text as a Spannable, and the cast there relies on that.
		tx1.setMovementMethod(LinkMovementMethod.getInstance());
		stripUnderlines(tx1);
		Contact_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutUs.this, ContactUs.class);
				startActivity(intent);
			}
		});
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutUs.this, HomeScreen.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Swaps each URLSpan in the text for a URLSpanNoUnderline with the same URL over the same
	 * start and end. Removing the old span before adding the new one leaves one span per link.
	 */
	private void stripUnderlines(TextView textView) {
		Spannable s = (Spannable) textView.getText();
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			s.setSpan(span, start, end, 0);
		}
		textView.setText(s);
	}

	/**
	 * URLSpan subclass that keeps the link target and changes only how the link text is painted.
	 */
	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(true);
		}
	}

}
