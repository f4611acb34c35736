/*
 * Runs the app as an interactive session under Robolectric in a 360x640 dp xhdpi configuration. It
 * starts the launcher activity, waits for the splash hand-over, then reads commands line by line
 * until input ends or no activity is left. A stack of activity controllers plays the back stack:
 * start pushes one for each intent the app resolves to itself. After every command, settle loops
 * until no new starts or finishes appear, then prints the visible screen. If the top activity has
 * a showing dialog, that dialog takes the place of the activity's content for tap, shot and print.
 */
package com.talvarex.perfcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays a phone's part for the app under Robolectric (no test runs it; see README).
 * Reads commands from standard input: "tap NAME", "back", "shot FILE".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {
	/**
	 * The newest activity comes first, since push and peek work on the head, so peek is always the
	 * screen on top.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private Application app;

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		start(launcher);
		// The splash screen hands over from its own thread after about a second.
		for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			// The loop takes at most 100 naps of 50 ms, five seconds in all, before settling
			// anyway.
			Thread.sleep(50);
		}
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The stack-empty test comes first because top would have nothing to peek once the app has
		// closed.
		for (String line; !stack.isEmpty() && (line = in.readLine()) != null;) {
			// The split limit of 2 keeps a name or file containing spaces whole as the second
			// word.
			String[] words = line.trim().split("\\s+", 2);
			if (words[0].equals("back")) {
				top().onBackPressed();
			} else if (words[0].equals("tap") && words.length == 2) {
				tap(words[1]);
			} else if (words[0].equals("shot") && words.length == 2) {
				shot(words[1]);
			} else if (!words[0].isEmpty()) {
				// A blank line prints no help but still settles and prints the screen again.
				System.out.println("commands: tap NAME, back, shot FILE");
			}
			settle();
		}
	}

	private Activity top() {
		return stack.peek().get();
	}

	/** Starts the activity of the app that takes the intent, or prints what a mail app would get. */
	private void start(Intent intent) throws Exception {
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		// Intents that resolve to no activity or to another package are only printed, each extra
		// included and arrays expanded, and nothing is pushed.
		if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
			System.out.println("-> to another app: " + intent.getAction() + " type=" + intent.getType()
					+ " data=" + intent.getData());
			Bundle extras = intent.getExtras();
			for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
				Object value = extras.get(key);
				System.out.println("   " + key + ": "
						+ (value instanceof Object[] ? Arrays.toString((Object[]) value) : value));
			}
			return;
		}
		if (!stack.isEmpty()) {
			// The old top is paused and stopped but kept, so settle can bring it back when the new
			// one finishes.
			stack.peek().pause().stop();
		}
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// Robolectric's setup runs the activity through create, start and resume before it is
		// pushed.
		stack.push(Robolectric.buildActivity(type, intent).setup());
	}

	/** Runs the app's pending work, starts what it started, drops what finished, prints the screen. */
	private void settle() throws Exception {
		boolean changed = true;
		while (changed) {
			// Advancing three seconds of virtual time runs posts delayed by up to that much.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			changed = false;
			// Starting an activity can start or finish more, so the outer loop repeats until a
			// pass sees neither.
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
				start(next);
			}
			for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
				ActivityController<? extends Activity> c = it.next();
				if (c.get().isFinishing()) {
					// A finishing activity on top is paused and stopped before destroy. One
					// further down is already stopped, so it is only destroyed. The one now on top
					// comes back through restart, start and resume.
					boolean wasTop = c == stack.peek();
					it.remove();
					(wasTop ? c.pause().stop() : c).destroy();
					if (wasTop && !stack.isEmpty()) {
						stack.peek().restart().start().resume();
					}
					changed = true;
				}
			}
		}
		print();
	}

	/**
	 * Keeps the last showing dialog, in ShadowDialog's order, whose context unwraps to the top
	 * activity, so dialogs of covered activities are ignored.
	 */
	private Dialog dialog() {
		Dialog shown = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			// A dialog's context can be a wrapper, such as a themed context around the activity.
			while (c instanceof ContextWrapper && !(c instanceof Activity)) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (d.isShowing() && c == top()) {
				shown = d;
			}
		}
		return shown;
	}

	private View screen() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : top().findViewById(android.R.id.content);
	}

	private void tap(String name) {
		View root = screen();
		// The name is looked up as an id in the app's package first, then in android's, so ids
		// such as button1 on an AlertDialog also work.
		View v = root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
		if (v == null) {
			v = root.findViewById(app.getResources().getIdentifier(name, "id", "android"));
		}
		if (v == null || !v.isShown()) {
			System.out.println("no view " + name + " here");
			return;
		}
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
		ClickableSpan[] links = text instanceof Spanned
				? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
		// A TextView holding a link is tapped through its first clickable span, since performClick
		// would only fire the view's own listener.
		if (links.length > 0) {
			links[0].onClick(v);
		} else {
			v.performClick();
		}
	}

	private void shot(String file) throws Exception {
		Dialog d = dialog();
		View v = (d != null ? d.getWindow() : top().getWindow()).getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		// A first frame starts the views' animations; the second is drawn once they have played.
		for (int frame = 0; frame < 2; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// View.getDrawingTime reads mDrawingTime from the attach info, so setting it lets the
			// animations drawn here see the current clock.
			ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime",
					SystemClock.uptimeMillis());
			// The bitmap is cleared before each frame so the second draw does not keep the first
			// beneath transparent areas.
			bitmap.eraseColor(0);
			v.draw(new Canvas(bitmap));
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}

	private void print() {
		if (stack.isEmpty()) {
			System.out.println("== the app has closed");
			return;
		}
		System.out.println("== " + top().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : ""));
		print(screen());
	}

	private void print(View v) {
		// A hidden view and everything under it are skipped.
		if (!v.isShown()) {
			return;
		}
		// Views with no id print as "-".
		String id = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : "-";
		// A WebView prints the HTML it last loaded with a base URL. Non-empty TextViews print on
		// one line, with [x] or [ ] added for check boxes.
		if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
			System.out.println(id + ": " + shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String checked = v instanceof CheckBox ? (((CheckBox) v).isChecked() ? " [x]" : " [ ]") : "";
			System.out.println(id + ": " + ((TextView) v).getText().toString().replace('\n', ' ') + checked);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
