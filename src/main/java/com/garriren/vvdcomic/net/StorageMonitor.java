package com.garriren.vvdcomic.net;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.garriren.vvdcomic.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the storage root: the app's external files dir while media is mounted, else its internal
 * files dir. MediaMountReceiver refreshes it and tells the listeners when media changes.
 */
public final class StorageMonitor {
	static final List<MediaStateListener> listeners = new ArrayList<>();
	private static File storageRoot;

	public static void addListener(MediaStateListener listener) {
		listeners.add(listener);
	}

	public static void refreshStorage(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		storageRoot = dir != null ? dir : context.getFilesDir();
	}

	/**
	 * The first call picks the root and registers the receiver for media changes.
	 */
	public static String getStorageDir(String name) {
		if (storageRoot == null) {
			Context context = BaseApplication.getContext();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addDataScheme("file");
			context.registerReceiver(new MediaMountReceiver(), filter);
			refreshStorage(context);
		}
		File dir = new File(storageRoot, name);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
