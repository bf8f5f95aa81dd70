/*
 * Owns the single Volley request queue used by the app. init stops any previous queue and builds a
 * new one, choosing an HTTP stack by API level. createQueue places the disk cache at v_cache under
 * the cache storage directory and registers a CacheResetListener, so a media change leads
 * CacheRebuildTask to replace the cache and queue. diskCache, requestQueue and network are shared
 * with that task. request gives each request a retry policy and adds it to the current queue.
 */
package com.garriren.vvdcomic.net.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.garriren.vvdcomic.net.StorageMonitor;
import com.garriren.vvdcomic.util.ProxyUtils;

import java.io.File;
import java.net.Proxy;

public final class RequestManager {

	static DiskBasedCache diskCache;
	static RequestQueue requestQueue;
	static Network network;

	/**
	 * Stopping the old queue first keeps two queues from dispatching at the same time when init is
	 * called again.
	 */
	public static void init(Context paramContext) {
		if (requestQueue != null)
			requestQueue.stop();
		requestQueue = createQueue(paramContext);
	}

	private static RequestQueue createQueue(Context paramContext) {
		HttpStack stack;
		// HurlStack is based on HttpURLConnection and is used from API 9 upward.
		if (Build.VERSION.SDK_INT >= 9) {
			stack = new HurlStack();
		} else {
			// Older devices fall back to HttpClient with a package/version user agent
			String userAgent;
			try {
				String packageName = paramContext.getPackageName();
				userAgent = packageName + "/" + paramContext.getPackageManager()
						.getPackageInfo(packageName, 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				userAgent = "user-agent";
			}
			AndroidHttpClient client = AndroidHttpClient.newInstance(userAgent);
			Proxy proxy = ProxyUtils.getProxy();
			if (proxy != null) {
				client.getParams().setParameter("http.route.default-proxy",
						proxy);
			}
			stack = new HttpClientStack(client);
		}
		network = new BasicNetwork(stack);
		File cacheDir = new File(StorageMonitor.getStorageDir("cache"), "v_cache");
		diskCache = new DiskBasedCache(cacheDir);
		// Registering here ties each created queue to storage changes, so CacheRebuildTask can
		// later swap in a new cache and queue.
		StorageMonitor.addListener(new CacheResetListener());
		RequestQueue queue = new RequestQueue(diskCache, network);
		queue.start();
		return queue;
	}

	public static void request(Request request) {
		if (request != null) {
			// Each request gets a 5000 ms timeout, 1 retry and a backoff multiplier of 1.0, so the
			// retry waits 5000 + 5000 × 1.0 = 10000 ms.
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
			RequestQueue queue = requestQueue;
			// If init has not run yet, the request is dropped without an error.
			if (queue != null)
				queue.add(request);
		}
	}
}
