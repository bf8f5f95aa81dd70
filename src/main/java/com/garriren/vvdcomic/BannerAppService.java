package com.garriren.vvdcomic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads the APK of an app that a banner promotes ("appurl", saved under the name of its
 * package "pkg"), and hands the download to DownloadHandler, which keeps its state in DownloadUtils and
 * hands the finished file to the installer.
 */
public class BannerAppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The package name the APK is saved and tracked under, and its address; DownloadHandler reads both. */
    String downloadName;
    String downloadUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            downloadName = intent.getStringExtra("pkg");
            downloadUrl = intent.getStringExtra("appurl");
            new DownloadHandler(this).sendEmptyMessage(1);
        }
        return START_NOT_STICKY;
    }
}
