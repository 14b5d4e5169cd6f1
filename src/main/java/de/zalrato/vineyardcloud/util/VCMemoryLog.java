/*
 * Logs tagged messages to Android's system log and, when enabled, also keeps the newest entries in
 * a shared in-memory list. That list can be read back as plain text, as HTML or as a list copy.
 * The single instance is created lazily and reads the static flag only at that moment, so
 * setConfigManageOwnLog has to run before the first getInstance call; later changes to the flag do
 * not reach the existing instance.
 */
package de.zalrato.vineyardcloud.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VCMemoryLog {

	private static VCMemoryLog instance;
	private static Boolean configManageOwnLog;

	private CopyOnWriteArrayList<VCLogEntry> logEntries = new CopyOnWriteArrayList<>();
	private Boolean manageOwnLog;

	private VCMemoryLog(Boolean manageOwnLog) {
		this.manageOwnLog = manageOwnLog;
	}

	public static synchronized VCMemoryLog getInstance() {
		if (instance == null) {
			instance = new VCMemoryLog(configManageOwnLog);
		}

		return instance;
	}

	public static void setConfigManageOwnLog(Boolean configManageOwnLog) {
		VCMemoryLog.configManageOwnLog = configManageOwnLog;
	}

	public void i(String tag, String msg) {
		Log.i(tag, msg);

		addToLog(new VCLogEntry(tag, msg, "i"));
	}

	public void e(String tag, String msg) {
		Log.e(tag, msg);

		addToLog(new VCLogEntry(tag, msg, "e"));
	}

	public void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);

		// The throwable goes only to the system log; the stored entry keeps just the tag and
		// message.
		addToLog(new VCLogEntry(tag, msg, "e"));
	}

	public void w(String tag, String msg) {
		Log.w(tag, msg);

		addToLog(new VCLogEntry(tag, msg, "w"));
	}

	public void d(String tag, String msg) {
		Log.d(tag, msg);

		addToLog(new VCLogEntry(tag, msg, "d"));
	}

	public void v(String tag, String msg) {
		Log.v(tag, msg);

		addToLog(new VCLogEntry(tag, msg, "v"));
	}

	public void shutDown() {
		logEntries.clear();
	}

	/**
	 * Entries come out newest first, because addToLog inserts at index 0; tag and message are
	 * trimmed in both formats.
	 */
	public String getLog(boolean html) {
		StringBuilder sb = new StringBuilder();

		for (VCLogEntry entry: logEntries) {
			if (html) {
				sb.append("<p><font color=\"" + getColor(entry.getLevel())
					+ "\">" + entry.getTag().trim() + ":</span><br>"
					+ entry.getMessage().trim() + "</font></p>");
			} else {
				sb.append(entry.getLevel().toUpperCase() + " " + entry.getTag().trim() + ":\n "
					+ entry.getMessage().trim() + "\n\n");
			}

		}

		return sb.toString();
	}

	public List<VCLogEntry> getLogEntries() {
		// Returns a copy, so callers can change the list without touching the stored log.
		return new ArrayList<VCLogEntry>(logEntries);
	}

	private void addToLog(VCLogEntry entry) {
		// The flag is unboxed here, so it must be non-null once any message is logged. New entries
		// go to the front; once the list passes 1000 the last, oldest one is dropped, e.g. the
		// 1001st entry brings the size to 1001 and the removal brings it back to 1000.
		if (manageOwnLog) {
			logEntries.add(0, entry);

			if (logEntries.size() > 1000) {
				logEntries.remove(logEntries.size() - 1);
			}
		}
	}

	private String getColor(String v) {
		switch (v) {
			case "e":
				return "red";
			case "d":
				return "#D3D3D3";
			case "w":
				return "orange";
			case "v":
				return "#D3D3D3";
			// Info entries ("i") and any other level fall through to white.
			default:
				return "white";
		}
	}
}
