/*
 * Checks the crash handler that the app's onCreate installs. A crash is saved as a JSON report
 * under crashLog and passed on to the handler that was set before it, and a later onCreate posts
 * the report and deletes its file. The recording handler is set before onCreate so that the app's
 * handler forwards to it. restore puts the JVM-wide handler back so later tests do not inherit it.
 */
package com.xm.weigan.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xm.weigan.RobolectricBase;
import com.xm.weigan.application.AppData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import shop.ReportApi;

public class CrashReportTest extends RobolectricBase {

	/**
	 * Throwables the recorder received; crash() expects the app's handler to forward the very same
	 * instance here as element 0.
	 */
	private final List<Throwable> passedOn = new ArrayList<Throwable>();
	private Thread.UncaughtExceptionHandler original;
	private AppData app;
	private File crashDir;

	@Before
	public void startWithRecordingHandler() {
		original = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
		app = (AppData) RuntimeEnvironment.getApplication();
		app.onCreate();
		crashDir = new File(app.getFilesDir(), "crashLog");
	}

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	/** Crashes once; returns the report file. */
	private File crash() throws Exception {
		IllegalStateException boom = new IllegalStateException("boom");
		// Runs the app's handler synchronously on the test thread, so the report is already on
		// disk when the directory is listed.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
		assertSame(boom, passedOn.get(0));
		File[] files = crashDir.listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	@Test
	public void crashIsSavedThenPostedAndDeletedOnNextStart() throws Exception {
		File report = crash();
		JSONObject json = new JSONObject(new String(Files.readAllBytes(report.toPath()), "UTF-8"));
		// The file name doubles as the report's request_id, which is also the key the fake
		// ReportApi stores it under.
		assertEquals(report.getName(), json.getString("request_id"));
		assertTrue(json.getJSONObject("crash").getString("stack_trace").contains("boom"));
		byte[] saved = Files.readAllBytes(report.toPath());

		// Each onCreate stands for a new app start; this one posts the saved report in the
		// background and then deletes the file, hence the polling.
		app.onCreate();
		waitFor(() -> !report.exists());
		assertTrue(ReportApi.crashes.containsKey(report.getName()));

		// the same report again: the server already holds it, so the file goes too
		Files.write(report.toPath(), saved);
		app.onCreate();
		waitFor(() -> !report.exists());
		// Resending a request_id the server already holds adds no second entry.
		assertEquals(1, ReportApi.crashes.size());
	}

	@Test
	public void withoutNetworkNothingIsPosted() throws Exception {
		File report = crash();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// Every network type is marked disconnected, so the next start sees no connection at
			// all.
			shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
		}
		app.onCreate();
		// Gives any background post time to run before checking that the file stayed and nothing
		// arrived.
		Thread.sleep(300);
		waitFor(() -> true);
		assertTrue(report.exists());
		assertTrue(ReportApi.crashes.isEmpty());
	}
}
