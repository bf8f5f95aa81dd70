package com.garriren.vvdcomic;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Downloads the APK of an app that a banner promotes ("appurl", saved under the name of its
 * package "pkg"), keeps its download state in DownloadUtils, and hands the finished file to the
 * installer. The download itself runs through DownloadHandler and DownloadCallback, which read
 * downloadUrl and downloadName.
 */
public class BannerAppService extends Service {

    String downloadUrl;
    String downloadName;
    private final Handler handler = new DownloadHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            downloadUrl = intent.getStringExtra("appurl");
            downloadName = intent.getStringExtra("pkg");
            handler.sendEmptyMessage(1);
        }
        return START_NOT_STICKY;
    }
}
