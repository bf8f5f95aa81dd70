/*
 * Requests a pay token from the app's API for a purchase attempt. It reports failures to the given
 * b_2 listener as -3 when the request errors, and as -4 for a null record or a non-zero code.
 */
package com.garriren.vvdcomic.util.pay;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.google.callbacks.b_2;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.GetPayTokenRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.LoadingDialog;

public final class PayTokenFetcher {

	String itemId;
	Activity activity;
	private String payload;
	static PayTokenFetcher instance;
	b_2 helper;

	/**
	 * Lazily created shared instance. Each requestToken replaces the stored listener and activity,
	 * so a late result from an earlier request reaches the newest listener.
	 */
	public static PayTokenFetcher getInstance() {
		if (instance == null) {
			instance = new PayTokenFetcher();

		}
		return instance;
	}

	public void requestToken(final Activity ctx, String itemId, String payload, b_2 listener) {
		this.helper = listener;
		this.activity = ctx;
		this.itemId = itemId;
		this.payload = payload;
		LoadingDialog.show(ctx, ctx.getString(R.string.dialog_loading_message));
		GetPayTokenRecord.Input input = GetPayTokenRecord.Input.buildInput();

		ApiRequest<GetPayTokenRecord> getPayTokenRequest = new ApiRequest<GetPayTokenRecord>(false, input, record -> onTokenReceived(ctx, payload, record), error -> onTokenError(error));
		RequestManager.request(getPayTokenRequest);
	}

	private void onTokenReceived(Activity ctx, String payload, GetPayTokenRecord record) {
		if (record != null && record.code == 0) {
			// success: nothing further is done here
		} else {
			// The loading dialog shown in requestToken is closed before the listener hears of the
			// failure.
			LoadingDialog.dismiss();
			helper.a(-4);
		}
	}

	private void onTokenError(VolleyError error) {
		LoadingDialog.dismiss();
		helper.a(-3);
	}
}
