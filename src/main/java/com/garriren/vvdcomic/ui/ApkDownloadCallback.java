/*
 * Reports the progress and outcome of an APK download back to a BaseDownLoadActivity, whose fields
 * it reads and writes directly. onStart and onLoading set downloadState to LOADING, and onLoading
 * also drives the progress bar and text views when showDialog is set. onSuccess and onFailure set
 * it to FINISHED, close the dialog if shown, save the APK's absolute path under
 * "apk_absolute_path" and hand the file to installApk. onFailure does this only when the file
 * already exists on disk.
 */
package com.garriren.vvdcomic.ui;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.io.File;

final class ApkDownloadCallback extends RequestCallBack<File> {

    /**
     * Owning activity; supplies apkDir, apkName, the two number formats and the dialog views
     * updated below.
     */
    final BaseDownLoadActivity activity;

    ApkDownloadCallback(BaseDownLoadActivity act) {
        activity = act;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        activity.downloadState = DownloadState.FINISHED;
        if (activity.showDialog) {
            activity.downloadDialog.dismiss();
        }
        // A failed request still installs when a file already exists at apkDir/apkName; only when
        // there is no file does the user see the update_failure toast.
        final File apk = new File(activity.apkDir, activity.apkName);
        if (apk.exists()) {
            SharedPrefs.put("apk_absolute_path", apk.getAbsolutePath());
            activity.installApk(apk);
            if (activity.showDialog) {
                activity.finish();
            }
        } else {
            LogUtil.showToast(activity.getResources().getString(R.string.update_failure));
            LogUtil.errorIfEnabled("down", "app下载中...");
        }
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        activity.downloadState = DownloadState.LOADING;
        LogUtil.errorIfEnabled("down" , "app下载中...");
        if (activity.showDialog) {
            activity.progressBar.setMax((int) total);
            activity.progressBar.setProgress((int) current);
            activity.tvProgress.setText(activity.percentFormat.format(((float) current) / ((float) total)));
            // Total size in megabytes, e.g. 5,242,880 bytes / 1024 / 1024 = 5 before sizeFormat.
            // The current size stays in KB below 1024 KB and switches to MB above: 524,288 bytes
            // gives 512 KB, while 2,097,152 bytes is 2048 KB and so shows as 2 MB. The label reads
            // total/current.
            String apkSize = activity.sizeFormat.format(((((double) total) / 1024.0d) / 1024.0d)) + "MB";
            String currentSize = current / 1024 < 1024 ? activity.sizeFormat.format(((double) current) / 1024.0d)+"KB" : activity.sizeFormat.format((((double) current) / 1024.0d) / 1024.0d)+"MB";
            activity.tvSize.setText((apkSize + "/") + currentSize);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.downloadState = DownloadState.LOADING;
        LogUtil.showToast(activity.getResources().getString(R.string.update_start));
        LogUtil.showToast(activity.getResources().getString(R.string.update_plz_waiting));
        LogUtil.errorIfEnabled("down" , "app下载中...");
    }

    @Override
    public final void onSuccess(ResponseInfo<File> info) {
        activity.downloadState = DownloadState.FINISHED;
        if (activity.showDialog) {
            activity.downloadDialog.dismiss();
        }
        LogUtil.showToast(activity.getResources().getString(R.string.update_success));
        LogUtil.errorIfEnabled("down" , "app下载中...");
        // The path is rebuilt from apkDir and apkName rather than taken from info, and its
        // absolute form is saved in SharedPrefs before installApk runs.
        File apk = new File(activity.apkDir, activity.apkName);
        SharedPrefs.put("apk_absolute_path", apk.getAbsolutePath());
        activity.installApk(apk);
        // The activity is finished only when the dialog was shown; otherwise it stays open after
        // the install starts.
        if (activity.showDialog) {
            activity.finish();
        }
    }
}
