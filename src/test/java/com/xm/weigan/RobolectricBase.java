/*
 * Base for Robolectric tests. Each test gets its own ShopServer, and helpers drive the main looper
 * so Volley answers reach the screens. waitFor and settle build on idleUntil, which alternates
 * running main-thread work with short real sleeps. startMain waits for the home tab; text, logged
 * and loginAs read the screen, read the log and set the stored login.
 */
package com.xm.weigan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.utils.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** Runs each test against a fresh stand-in shop server (stubs/shop). */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

	/**
	 * Started before and stopped after each test, so tests share no server state.
	 */
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds; fails after about 10 seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// Throws instead of returning false, so callers need no check of their own.
		if (!idleUntil(condition, 200)) {
			throw new AssertionError("condition not met in time");
		}
	}

	/** Idles the main looper for about a second, so that answers already asked for arrive. */
	public static void settle() {
		// The condition never holds, so all 20 rounds run and the result is ignored.
		idleUntil(() -> false, 20);
	}

	/** Idles the main looper, then pauses 50 ms, until the condition holds or the rounds run out. */
	private static boolean idleUntil(BooleanSupplier condition, int rounds) {
		for (int i = 0; i < rounds; i++) {
			// Runs queued main-thread work first, so answers Volley has posted back are delivered
			// before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				// The real sleep gives Volley's network threads time to get the server's answer.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return false;
	}

	/**
	 * Starts the main screen and lets its home tab load (grid and banner dots), so that a tab
	 * chosen next does not race the home tab's answers.
	 */
	protected static MainViewPagerActivity startMain() {
		MainViewPagerActivity main = Robolectric.buildActivity(MainViewPagerActivity.class).setup().get();
		// Both the grid items and the banner points must have appeared.
		waitFor(() -> ((GridView) main.findViewById(R.id.id_main_gridview)).getCount() > 0
				&& ((ViewGroup) main.findViewById(R.id.points)).getChildCount() > 0);
		return main;
	}

	/** The text of the TextView with this id under root. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id on the screen. */
	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Whether the app logged this message (F.makeLog, tag "debug"). */
	protected static boolean logged(String msg) {
		// Reads the messages Robolectric's ShadowLog collected for the tag.
		return ShadowLog.getLogsForTag("debug").stream().anyMatch(l -> l.msg.equals(msg));
	}

	/** Logs in as a seeded account the way the app stores a login. */
	protected static void loginAs(String uid, String name) {
		UserInfo.setUserInfo(name, "123456", uid);
	}
}
