/*
 * Follows the launch path. WelcomeActivity finishes once its animation ends, opening
 * NavigationActivity on the first run and MainViewPagerActivity on later runs. After the guide's
 * button has been used, a second start in the same test opens the main screen directly.
 */
package com.xm.weigan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.xm.weigan.R;
import com.xm.weigan.RobolectricBase;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.welcome.NavigationActivity;
import com.xm.weigan.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The app's start: welcome screen, the guide on the first run, then the main screen. */
public class StartTest extends RobolectricBase {

	/** Starts the launcher activity, lets its animation end and returns what it opened. */
	static Intent startApp() {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Two seconds of main-looper time lets the welcome animation end and the next screen be
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsGuideWhoseButtonOpensMainOnce() {
		Intent next = startApp();
		assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());

		NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
		guide.findViewById(R.id.iv_start_app).performClick();
		Intent main = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainViewPagerActivity.class.getName(), main.getComponent().getClassName());
		// The guide finishes as it opens the main screen, so it is not left behind it.
		assertTrue(guide.isFinishing());

		// the second start skips the guide
		assertEquals(MainViewPagerActivity.class.getName(), startApp().getComponent().getClassName());
	}
}
