package com.net.http;

import android.content.Context;

import com.sdk.service.paylog.PayLogRecord;
import com.sdk.service.paylog.PayLogResponse;
import com.sdk.service.paylog.PayLogUploadRequest;

import java.io.IOException;

/**
 * Stand-in for the maker's HTTP helper library: the statistics server's address and the
 * requests sent to it, each on a thread of its own. The setting vvdcomic.server points the
 * address at another server.
 */
public final class ServerRequests {
	public static final int REQUEST_PAY_LOG = 1;
	public static String baseUrl = System.getProperty("vvdcomic.server", "https://sdk.backend.example") + "/";

	public static void sendRequest(final ResponseCallback callback, PayLogRecord record, Context context,
			String packageIdMd5, String ssoid) {
		final GetRequest request = new PayLogUploadRequest(record, context, packageIdMd5, ssoid);
		new Thread(() -> {
			PayLogResponse response = new PayLogResponse();
			try {
				int status = request.send(response);
				callback.onMPHttpClientResponse(REQUEST_PAY_LOG, 0, status, response);
			} catch (IOException e) {
				callback.onMPHttpClientResponse(REQUEST_PAY_LOG, 1, 0, null);
			}
		}).start();
	}
}
