/*
 * Runnable that uses the handler's mContext to find the app files directory. It logs only when a
 * file was actually removed.
 */
package im.fir.sdk.crash;

import im.fir.sdk.utils.Logger;

import java.io.File;

/**
 * Deletes the cached crash log named requestID once the server holds that report.
 */
final class CrashLogTask implements Runnable {
	private final CrashHandler crashHandler;
	private final String requestID;

	CrashLogTask(CrashHandler crashHandler, String requestID) {
		this.crashHandler = crashHandler;
		this.requestID = requestID;
	}

	@Override
	public void run() {
		// A missing file makes delete return false, so nothing is logged and no error is raised.
		File file = new File(crashHandler.mContext.getFilesDir() + "/crashLog/" + requestID);
		if (file.delete()) {
			Logger.d("crash log sent: " + requestID);
		}
	}
}
