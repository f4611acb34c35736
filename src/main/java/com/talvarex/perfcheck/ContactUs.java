package com.talvarex.perfcheck;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the contact address as a mail link, with a back button that returns to whichever screen
 * opened this one.
 */
public class ContactUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.contactus);
		// HomeScreen sets "fromHome" true before opening this screen; AboutUs sets it false.
		final SharedPreferences myPrefs = this.getSharedPreferences("myPrefs",
				MODE_PRIVATE);
		Button back = (Button) findViewById(R.id.back);
		TextView tx = (TextView) findViewById(R.id.textView1);
		tx.setText(Html
				.fromHtml("Contact us at <a href=\"mailto:info@perfsupport.example\">info@perfsupport.example</a>"));
		// A tap on the link hands the mailto address to a mail app.
		tx.setMovementMethod(LinkMovementMethod.getInstance());
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is read on each tap, not at creation. When it was never set, the
				// default false sends the user to AboutUs.
				Intent intent = new Intent(ContactUs.this, myPrefs.getBoolean(
						"fromHome", false) ? HomeScreen.class : AboutUs.class);
				startActivity(intent);
			}
		});
	}

}
