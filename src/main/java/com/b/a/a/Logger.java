/*
 * Static logging helper that sends messages to the Android log and also appends each one to a
 * daily text file. The public error and debug methods both go through log, which checks the global
 * switches and level before handing off to writeToFile.
 */
package com.b.a.a;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {
	public static String tag = "main";
	private static Boolean debugEnabled;
	private static Boolean fileLogEnabled;
	private static char level;
	private static String logDir;
	@SuppressWarnings("unused")
	private static int logCounter;
	private static String logFileName;
	private static SimpleDateFormat timeFormat;
	private static SimpleDateFormat dateFormat;

	static {
		debugEnabled = true;
		fileLogEnabled = true;
		// 'v' lets every message level through the console filter in log.
		level = 'v';
		logDir = "/sdcard/";
		logCounter = 0;
		logFileName = "Log.txt";
		timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	public static void logError(String tag, String msg) {
		log(tag, msg, 'e');
	}

	private static void log(String tag, String msg, char level) {
		if (debugEnabled) {
			// A message goes to Log.e, w, d or i only when its level passes that branch's check
			// against the configured level, which 'v' always passes; anything unmatched still
			// prints through Log.v.
			if (('e' == level) && (('e' == Logger.level) || ('v' == Logger.level))) {
				Log.e(tag, msg);
			} else if (('w' == level) && (('w' == Logger.level) || ('v' == Logger.level))) {
				Log.w(tag, msg);
			} else if (('d' == level) && (('d' == Logger.level) || ('v' == Logger.level))) {
				Log.d(tag, msg);
			} else if (('i' == level) && (('d' == Logger.level) || ('v' == Logger.level))) {
				Log.i(tag, msg);
			} else {
				Log.v(tag, msg);
			}

			// The file write is not gated by the level filter, so every message is appended while
			// both switches are on.
			if (fileLogEnabled) {
				writeToFile(String.valueOf(level), tag, msg);
			}
		}
	}

	private static synchronized void writeToFile(String level, String tag, String msg) {
		Date currentTime = new Date();
		String dateString = dateFormat.format(currentTime);
		String timeString = timeFormat.format(currentTime);
		String content = timeString + "    " + level + "    " + tag + "    " + msg;
		// One file per day: the yyyy-MM-dd date is prefixed to the base name inside logDir.
		File file = new File(logDir, dateString + logFileName);
		FileWriter fileWriter = null;
		try {
			fileWriter = new FileWriter(file, true);
			BufferedWriter bw = new BufferedWriter(fileWriter);
			bw.write(content);
			bw.newLine();
			bw.close();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void logDebug(String tag, String msg) {
		log(tag, msg, 'd');
	}
}
