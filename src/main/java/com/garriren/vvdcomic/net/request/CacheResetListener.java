/*
 * On a media state change, rebuilds the request cache on a new background thread rather than on
 * the broadcast thread.
 */
package com.garriren.vvdcomic.net.request;

import com.garriren.vvdcomic.net.MediaStateListener;

final class CacheResetListener implements MediaStateListener {
	
	@Override
	public final void onMediaStateChanged() {
		new Thread(new CacheRebuildTask(this)).start();
	}
}
