/*
 * Receives the result of an APK download started by DownloadHandler. It logs progress as it
 * arrives. On failure it shows a toast and records download state 0 for the service's download
 * name. On success it records state 2 and passes the saved file path to the installer. Both
 * outcomes read the service through the handler that created this callback.
 */
package com.garriren.vvdcomic;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garriren.vvdcomic.util.DownloadUtils;

import java.io.File;

final class DownloadCallback extends RequestCallBack<File> {

	final DownloadHandler handler;

	DownloadCallback(DownloadHandler downloadhandler) {
		super();
		handler = downloadhandler;
	}

	@Override
	public final void onFailure(HttpException httpexception, String s) {
		Log.d("main", (new StringBuilder("onFailure..msg==")).append(
				s.toString()).toString());
		// The toast and the state update use the service as Context, so they need no activity to
		// be running.
		Toast.makeText(handler.service, "下载失败", Toast.LENGTH_SHORT).show();
		DownloadUtils
				.setDownloadState(handler.service, 0, handler.service.downloadName);
	}

	@Override
	public final void onLoading(long total, long current, boolean flag) {
		Log.d("main", (new StringBuilder("onLoading..total==")).append(total)
				.append(",current=").append(current).append(",,isUploading=")
				.append(flag).toString());
	}

	@Override
	public final void onSuccess(ResponseInfo<File> responseinfo) {
		Log.d("main", (new StringBuilder("onSuccess..responseInfo==")).append(
				responseinfo.result.getPath()).toString());
		DownloadUtils
				.setDownloadState(handler.service, 2, handler.service.downloadName);
		// Installation uses the path of the file xUtils actually wrote, not one rebuilt from the
		// download name.
		DownloadUtils
				.installApk(handler.service, responseinfo.result.getPath());
	}
}
