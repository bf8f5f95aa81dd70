/*
 * Rebuilds RequestManager's disk cache after a storage change. It points a new DiskBasedCache at
 * v_cache under the current cache storage directory. If a request queue already exists, it stops
 * that queue and starts a new one over the new cache and the shared network.
 */
package com.garriren.vvdcomic.net.request;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.garriren.vvdcomic.net.StorageMonitor;

import java.io.File;

final class CacheRebuildTask implements Runnable {
	
	final CacheResetListener listener;

	CacheRebuildTask(CacheResetListener cacherebuildlistener) {
		listener = cacherebuildlistener;
	}

	@Override
	public final void run() {
		File file = new File(StorageMonitor.getStorageDir("cache"), "v_cache");
		RequestManager.diskCache = new DiskBasedCache(file);
		// When no queue exists yet, only the cache is replaced, and a later createQueue builds its
		// own.
		if (RequestManager.requestQueue != null) {
			RequestManager.requestQueue.stop();
			// Replace the stopped queue so later requests are still dispatched
			RequestManager.requestQueue = new RequestQueue(RequestManager.diskCache, RequestManager.network);
			RequestManager.requestQueue.start();
		}
	}
}
