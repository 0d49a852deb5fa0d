/*
 * Runs the app from WelcomeActivity as a user would. Each next activity is built from the intent
 * the current one started, until the main screen is reached, and then the home tab's product cells
 * are printed. It asserts nothing; it only fails if a screen never starts another or the grid
 * never fills.
 */
package com.xm.weigan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.welcome.NavigationActivity;
import com.xm.weigan.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import shop.ShopServer;

/**
 * The start example (README), not part of the test run: starts the stand-in shop server, launches
 * the manifest's launcher activity, follows the screens it opens to the main screen and prints
 * what the home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer server = ShopServer.start();
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Each pass builds the next screen fresh from the intent the previous one asked for.
		while (!(activity instanceof MainViewPagerActivity)) {
			System.out.println("Screen: " + activity.getClass().getSimpleName());
			if (activity instanceof NavigationActivity) {
				// The guide screen waits for a click, so the loop presses its start button.
				activity.findViewById(R.id.iv_start_app).performClick();
			}
			Intent next = null;
			// Advances the looper 100 ms at a time, up to 100 times, until an activity start is
			// recorded. If none is, next stays null and the build below throws.
			for (int i = 0; i < 100 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = shadowOf(activity).getNextStartedActivity();
			}
			activity = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
		System.out.println("Screen: main (" + activity.getClass().getSimpleName() + ")");
		final GridView grid = (GridView) activity.findViewById(R.id.id_main_gridview);
		// The grid fills only after the home request has been answered.
		RobolectricBase.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
		System.out.println("Home tab, " + grid.getAdapter().getCount() + " products:");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Builds each cell from the adapter with no recycled view, to read its texts.
			View row = grid.getAdapter().getView(i, null, grid);
			System.out.println("  " + texts(row));
		}
		// The server is stopped only when the run gets this far.
		server.stop();
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			// A TextView gives its text plus a space. Groups are walked depth first, and any other
			// view adds nothing.
			return ((TextView) view).getText() + " ";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
