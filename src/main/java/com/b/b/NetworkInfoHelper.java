/*
 * Names the device's networks through the ConnectivityManager: Wi-Fi networks are reported by the
 * type name "WIFI" and others by their extra info string.
 */
package com.b.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public final class NetworkInfoHelper {
	Context context;

	public NetworkInfoHelper(Context c) {
		this.context = c;
	}

	/**
	 * Returns each distinct non-null name once, in the manager's order; a null network array
	 * yields an empty list.
	 */
	public final List<String> getNetworkNames() {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo[] netWorks = connectivityManager.getAllNetworkInfo();
		List<String> list = new ArrayList<String>();
		if (netWorks == null) {
			return list;
		}
		for (int q = 0; q < netWorks.length; q++) {
			NetworkInfo info = netWorks[q];
			String netWorkName = null;
			if (info.getTypeName().equals("WIFI")) {
				netWorkName = info.getTypeName();
			} else {
				netWorkName = info.getExtraInfo();
			}
			if ((netWorkName != null) && (!list.contains(netWorkName))) {
				list.add(netWorkName);

			}
		}
		return list;
	}

	public final String getActiveNetworkName() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Returns null when no network is active or the active one is unavailable, and may also
		// return null from getExtraInfo.
		if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable())) {
			if (activeNetworkInfo.getTypeName().equals("WIFI")) {
				return activeNetworkInfo.getTypeName();
			}
			return activeNetworkInfo.getExtraInfo();
		}
		return null;
	}
}
