/*
 * Starts an APK download when it receives a message whose what is 1, and ignores every other
 * message. It records download state 1, then asks xUtils to fetch the service's downloadUrl to a
 * path derived from downloadName. DownloadCallback reports the outcome back through this handler's
 * service.
 */
package com.garriren.vvdcomic;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.garriren.vvdcomic.util.DownloadUtils;

final class DownloadHandler extends Handler {
	final BannerAppService service;

	DownloadHandler(BannerAppService bannerappservice) {
		super();
		service = bannerappservice;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			DownloadUtils.setDownloadState(service, 1, service.downloadName);
			HttpUtils httputils = new HttpUtils();
			httputils.download(service.downloadUrl, DownloadUtils.getApkPath(service, service.downloadName),
					new DownloadCallback(this));
		}
	}
}
