package com.talvarex.perfcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's preferences, the activity started last, a view's shown text. */
final class Screens {
	private Screens() {
	}

	static SharedPreferences prefs() {
		// Uses the same file name and mode as the app, so tests read and write the app's own
		// answers.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
	}

	/** Sets each key to true. */
	static void answer(String... keys) {
		SharedPreferences.Editor editor = prefs().edit();
		for (String key : keys) {
			editor.putBoolean(key, true);
		}
		// commit writes synchronously, so an activity built next sees the values.
		editor.commit();
	}

	/** The simple class name of the activity that a started last, or null. */
	static String started(Activity a) {
		// Idling first lets starts posted by click handlers happen. Each call consumes one intent,
		// so a second call returns the next one or null.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Greedy removal up to the last dot turns "com.talvarex.perfcheck.HomeScreen" into
		// "HomeScreen".
		return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
	}

	/** The text of every TextView under v, one a line. */
	static String texts(View v) {
		StringBuilder all = new StringBuilder();
		if (v instanceof TextView) {
			all.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				all.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
