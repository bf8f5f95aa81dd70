/*
 * Reacts to storage media broadcasts. Every broadcast with an action first refreshes
 * StorageMonitor's storage state. Mounted, removed, unmounted and bad-removal actions then notify
 * each listener registered in StorageMonitor.listeners.
 */
package com.garriren.vvdcomic.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaMountReceiver extends BroadcastReceiver {
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			// Storage is refreshed before the action check, so it also happens for actions that do
			// not notify listeners.
			StorageMonitor.refreshStorage(context);
			int type = -1;
			if (action.equals("android.intent.action.MEDIA_MOUNTED")) {
				type = 0;
			} else if (action.equals("android.intent.action.MEDIA_REMOVED")) {
				type = 1;
			} else if (action.equals("android.intent.action.MEDIA_UNMOUNTED")) {
				type = 2;
			} else if (action.equals("android.intent.action.MEDIA_BAD_REMOVAL")) {
				type = 3;
			}
			// type only filters the broadcast and is not passed on; for example MEDIA_REMOVED
			// gives 1 and notifies, while an unknown action leaves -1 and notifies no one.
			if (type >= 0) {
				int size = StorageMonitor.listeners.size();
				if (size > 0) {
					for (MediaStateListener listener : StorageMonitor.listeners) {
						listener.onMediaStateChanged();
					}
				}
			}

		}

	}
}
