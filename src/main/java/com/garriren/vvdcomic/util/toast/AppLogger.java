/*
 * Writes tagged messages to the Android log at error or debug level, filtered by a global on
 * switch and a minimum level character. It can also append each message to a text file named for
 * the day. error and debug both go through write, which picks the Log method and then, if file
 * logging is on, passes the same message to appendToFile. All settings are static fields shared by
 * every caller.
 */
package com.garriren.vvdcomic.util.toast;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简单的APP日志输出工具
 */
public final class AppLogger {

    /**
     * tag
     */
    public static String tag = "main";


    /**
     * With enabled true and level 'v', every message reaches Log, and file output stays off unless
     * fileLogging is set.
     */
    private static Boolean enabled = true;
    private static Boolean fileLogging = false;
    /**
     * 'v' lets every level through; a level such as 'e' admits only error messages, and anything
     * not admitted falls through to Log.v.
     */
    private static char level = 'v';


    private static String logDir = "/sdcard/";
    private static int logCount = 0;
    private static String logFileName = "Log.txt";

    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS"
    );

    private static SimpleDateFormat dayFormat = new SimpleDateFormat(
            "yyyy-MM-dd"
    );

	/**
     * 输出错误日志
     *
     * @param tag 标签
	 * @param msg 日志内容
	 */
	public static void error(String tag, String msg) {
        write(tag, msg, 'e');
	}

    /**
     * 日志输出
     *
     * @param tag 标签
	 * @param msg 日志内容
	 * @param mylevel 日志等级
	 */
	private static void write(String tag, String msg, char mylevel) {
		if(enabled) {
			if('e' == mylevel && ('e'==level || 'v'==level)) {
				Log.e(tag, msg);
			} else if('w' == mylevel && ('w'==level || 'v'==level)) {
                Log.w(tag, msg);
            } else if('d' == mylevel && ('d'==level || 'v'==level)) {
                Log.d(tag, msg);
            } else if('i' == mylevel && ('d'==level || 'v'==level)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }

			if (fileLogging) {
			    appendToFile(String.valueOf(mylevel), tag, msg);
			}
		}
	}

    /**
     * 将日志追加写入当天的日志文件
     * @param logLevel 日志级别
     * @param tag 标签
     * @param msg 日志内容
     */
	private static void appendToFile(String logLevel, String tag, String msg) {
		Date now = new Date();
		String data = dayFormat.format(now);
		// Fields are separated by four spaces in the order timestamp, level letter, tag, message.
		String finalMessage = timeFormat.format(now) + "    " + logLevel + "    " + tag + "    " + msg;

		// The file name is the day string followed by Log.txt, so each day starts a new file in
		// logDir.
		File myFile = new File(logDir, data+logFileName);
		try {
			// Append mode adds one line per call; an IOException is printed and the message is
			// lost, but the error does not propagate to the caller.
			FileWriter fileWriter = new FileWriter(myFile, true);
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(finalMessage);
			bufferedWriter.newLine();
			bufferedWriter.close();
			fileWriter.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}

    /**
     * 输出调试日志
     *
     * @param tag 标签
	 * @param msg 日志内容
	 */
	public static void debug(String tag, String msg) {
        write(tag, msg, 'd');
	}
}
