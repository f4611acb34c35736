/*
 * Checks that the splash screen starts HomeScreen on its own after a wait and finishes. It also
 * checks that when one splash is left and another recreated during the wait, exactly one hand-over
 * shows up.
 */
package com.talvarex.perfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void handsOverToHome() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		String started = null;
		// The hand-over comes from another thread, so this polls up to 100 times, 50 ms apart, and
		// each call idles the main looper first.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(50);
			started = Screens.started(splash);
		}
		assertEquals("HomeScreen", started);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leftOrRecreatedDuringTheWaitHandsOverOnlyFromTheShownSplash() throws Exception {
		ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// recreate destroys the activity and builds it again, as a rotation would.
		ActivityController<SplashScreen> rotated = Robolectric.buildActivity(SplashScreen.class).setup().recreate();
		Thread.sleep(2000);
		// Each started intent is consumed once read, so the null on the second call shows there
		// was no further start.
		assertEquals("HomeScreen", Screens.started(rotated.get()));
		assertNull(Screens.started(rotated.get()));
	}
}
