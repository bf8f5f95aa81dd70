package com.garriren.vvdcomic.util.pay;

import android.app.Activity;

import com.google.callbacks.b_2;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.LoadingDialog;

/**
 * Stores the listener and activity and shows the loading dialog; it never calls the listener, so
 * the dialog stays up until another path dismisses it.
 */
public final class PayStarter {

	Activity activity;
	final String sampleName = "TrivialDrive";
	String publicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	b_2 billingHelper;
	final int requestCode = 10001;

	// Keeps the listener and shows the loading dialog; no billing setup is started here.
	public void start(Activity activity, b_2 listener) {
		this.billingHelper = listener;
		this.activity = activity;
		LoadingDialog.show(activity, activity.getString(R.string.dialog_loading_message));
	}

}
