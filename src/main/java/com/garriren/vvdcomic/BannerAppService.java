package com.garriren.vvdcomic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garriren.vvdcomic.util.DownloadUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Downloads the APK of an app that a banner promotes ("appurl", saved under the name of its
 * package "pkg"), keeps its download state in DownloadUtils, and hands the finished file to the
 * installer.
 */
public class BannerAppService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String pkg = intent.getStringExtra("pkg");
            final String path = DownloadUtils.getApkPath(this, pkg);
            DownloadUtils.setDownloadState(this, 1, pkg);
            new HttpUtils().download(intent.getStringExtra("appurl"), path, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> info) {
                    DownloadUtils.setDownloadState(BannerAppService.this, 2, pkg);
                    DownloadUtils.installApk(BannerAppService.this, path);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    DownloadUtils.setDownloadState(BannerAppService.this, 0, pkg);
                }
            });
        }
        return START_NOT_STICKY;
    }
}
