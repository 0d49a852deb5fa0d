/*
 * Catches crashes the app does not handle and uploads them as JSON reports. The constructor
 * replaces the default uncaught-exception handler with this object but keeps the old one for
 * chaining. On a crash, saveCrash builds a report and writes it to filesDir/crashLog under a new
 * UUID, which also serves as the report's request_id. Control then passes to the old handler. On
 * construction, if any network is connected, each cached file is posted through ApiClient. A
 * CrashUploadHandler carries the file name, so each server reply can be matched to its file.
 */
package im.fir.sdk.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.fir.sdk.FirSdk;
import im.fir.sdk.data.ApiClient;
import im.fir.sdk.module.AppInfo;
import im.fir.sdk.module.CrashInfo;
import im.fir.sdk.utils.DeviceUtils;
import im.fir.sdk.utils.HashUtils;
import im.fir.sdk.utils.Logger;
import im.fir.sdk.utils.SignUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	/**
	 * Handler that was installed before this one; uncaughtException forwards to it, and it may be
	 * null.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	Context mContext;

	private Thread thread;
	private Throwable pendingThrowable;

	public CrashHandler(Context context) {
		this.mContext = context;

		// Read before the next line replaces it; the order matters, or this object would chain to
		// itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 使当前对象成为处理未捕获异常的handler
		Thread.setDefaultUncaughtExceptionHandler(this);

		// Runs on the constructing thread, so cached reports from earlier runs are sent as soon as
		// the handler is created.
		uploadCachedCrashes();
	}

	/**
	 * Fills the static AppInfo and CrashInfo fields, then wraps them with device info, timestamp,
	 * key, request id and signature. Returns null on a JSON error or if the package cannot be
	 * found.
	 */
	private String buildCrashReport(Throwable t, String uuid) {
		try {
			JSONObject jDeviceObject = DeviceUtils.getDeviceInfo(this.mContext);

			// AppInfo start
			AppInfo.packageName = this.mContext.getPackageName();
			AppInfo.versionCode = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionCode + "";
			AppInfo.version = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionName;
			JSONObject jAppObject = AppInfo.toJson();

			// AppInfo end

			// CrashInfo start
			String crashText = stackTraceToString(t);

			CrashInfo.exceptionText = t.toString();
			CrashInfo.stackTrace = crashText;
			// The trace is joined with the version code and name before hashing, so the same trace
			// from another build gets a different hash.
			String hashKey = crashText + AppInfo.versionCode + AppInfo.version;
			CrashInfo.hash = HashUtils.hash(hashKey);
			// CrashInfo end
			JSONObject jCrashObject = CrashInfo.toJson();

			JSONObject jSendObject = new JSONObject();

			// The timestamp is in whole seconds, for example 1500000000123 ms becomes 1500000000.
			long time = System.currentTimeMillis() / 1000L;

			jSendObject.put("app", jAppObject);
			jSendObject.put("crash", jCrashObject);
			jSendObject.put("device", jDeviceObject);
			jSendObject.put("ts", time + "");
			jSendObject.put("key", FirSdk.GENERAL_KEY);
			jSendObject.put("request_id", uuid);

			// The signature covers the same timestamp string that is sent as "ts", together with
			// the general key.
			String sign = SignUtils.sign(time + "", FirSdk.GENERAL_KEY);
			jSendObject.put("sign", sign);

			return jSendObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * 加载缓存的，未上传的 logs
	 * 
	 * @return 文件名到日志内容的映射
	 */
	private HashMap<String, String> loadCrashLogs() {
		HashMap<String, String> crashLogsMap = new HashMap<String, String>();
		try {
			String path = this.mContext.getFilesDir() + "/crashLog";
			File file = new File(path);
			if (file.exists()) {
				File[] files = file.listFiles();
				// Each file becomes one map entry, keyed by its file name, which is the report's
				// request id.
				if (files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						String requestID = files[i].getName();
						FileInputStream in = new FileInputStream(path + "/" + requestID);
						DataInputStream dis = new DataInputStream(in);
						// For a file stream, available() gives the bytes left to read, so the
						// buffer holds the whole file and is filled by a single read.
						int len = dis.available();
						byte[] content = new byte[len];
						dis.read(content);
						String fileContent = EncodingUtils.getString(content, "UTF-8");
						in.close();
						crashLogsMap.put(requestID, fileContent);
					}
					return crashLogsMap;
				}
			}
		} catch (IOException e) {
			// An IOException ends the loop, and the entries read so far are still returned.
			e.printStackTrace();
		}
		return crashLogsMap;
	}

	/**
	 * 在新线程中运行 CrashLogTask
	 * 
	 * @param requestID
	 */
	private void startUpload(final String requestID) {
		// Runs a CrashLogTask for this request id on a new thread, off the caller's thread.
		new Thread(new CrashLogTask(this, requestID)).start();
	}

	/**
	 * 写入缓存的 Log 文件
	 * 
	 * @param fileName
	 * @param crashReport
	 */
	private void writeLogFile(String fileName, String crashReport) {

		try {
			String path = this.mContext.getFilesDir() + "/crashLog/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			path = path + fileName;
			OutputStream output;
			try {
				// Opened in append mode, so writing twice to the same name joins both reports in
				// one file.
				output = new BufferedOutputStream(new FileOutputStream(path, true));
				byte[] bt = crashReport.getBytes();
				output.write(bt);
				output.flush();
				output.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Logger.e("an error occured while writing file... " + e);
		}

	}

	private void saveCrash(Throwable t) {
		// A null throwable writes nothing.
		if (t != null) {
			// A fresh UUID names the file and fills request_id, so the append-mode write below
			// always starts a new file.
			String uuid = UUID.randomUUID().toString();
			String crashReport = buildCrashReport(t, uuid);

			Logger.d("crash---> " + crashReport);

			try {
				String path = this.mContext.getFilesDir() + "/crashLog/";
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				path = path + uuid;
				OutputStream output;
				try {
					output = new BufferedOutputStream(new FileOutputStream(path, true));
					byte[] bt = crashReport.getBytes();
					output.write(bt);
					output.flush();
					output.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				Logger.e("an error occured while writing file... " + e);
			}
		}
	}

	/**
	 * Prints the throwable and then each cause in turn. For A caused by B, the output holds A's
	 * trace, which already lists B under "Caused by", and then B's own trace.
	 */
	private static String stackTraceToString(Throwable throwable) {
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		Throwable currentThrowable = throwable;

		do {
			currentThrowable.printStackTrace(printWriter);
			currentThrowable = currentThrowable.getCause();
		} while (currentThrowable != null);

		printWriter.close();
		return info.toString();
	}

	private void uploadCachedCrashes() {
		// The network counts as available when any network reports CONNECTED. Otherwise the cached
		// files stay in place until a later start.
		boolean networkAvailable = false;
		ConnectivityManager conn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = conn.getAllNetworkInfo();

		if (networks != null) {
			for (int i = 0; i < networks.length; i++) {
				if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
					networkAvailable = true;
					break;
				}
			}
		}

		if (networkAvailable == false) {
			Logger.log(TAG, "please check your network");
		} else {
			HashMap<String, String> crashLogMap = loadCrashLogs();

			Iterator<String> iterator = crashLogMap.keySet().iterator();

			ApiClient client = ApiClient.getInstance();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = crashLogMap.get(key);
				Logger.d(value);
				try {
					// Posts are not awaited here; each result arrives at a CrashUploadHandler that
					// knows which cached file it belongs to.
					client.post(mContext, new StringEntity(value), new CrashUploadHandler(this, key));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		try {
			// The report is written before control passes on, so it is on disk before the previous
			// handler runs.
			saveCrash(e);
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(t, e);
			} else {
				Logger.e("FirCrashHandler is disable,please check.");
			}
		} catch (Throwable th) {
			// Even if saving throws, the original exception still reaches the previous handler.
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(t, e);
			}
		}
	}
}
