/*
 * Receives the progress and outcome of an APK download and reflects them on the owning
 * TuCaoDownloadActivity. onStart marks the state as loading and shows toasts. onLoading updates
 * the progress bar, percent and size text while the progress UI is visible. onSuccess and
 * onFailure mark the state finished, close the dialog and hand the file to
 * TuCaoDownloadActivity.installApk. The activity's downloadState, progressVisible flag, widgets
 * and formats are shared state written from here.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.io.File;

final class ApkDownloadCallback2 extends RequestCallBack<File> {
    /**
     * Directory the download lands in; the APK is found inside it under the activity's
     * apkFileName.
     */
    private final File apkFile;

    ApkDownloadCallback2(final TuCaoDownloadActivity activity, File apkFile) {
        this.activity = activity;
        this.apkFile = apkFile;
    }

    private final TuCaoDownloadActivity activity;

    @Override
    public void onFailure(HttpException e, String s) {
        // Even on failure, a file already present at the expected path is recorded and installed;
        // the failure toast appears only when no such file exists.
        activity.downloadState = DownloadState.FINISHED;
        if (activity.progressVisible) {
            activity.progressDialog.dismiss();
        }

        File file = new File(apkFile, activity.apkFileName);
        if (file.exists()) {
            SharedPrefs.put("apk_absolute_path_1", file.getAbsolutePath());

            TuCaoDownloadActivity.installApk(activity, file);
            if (activity.progressVisible) {

            }
        } else {
            // failure
            LogUtil.showToast(activity.getResources().getString(R.string.get_down_failure));
            LogUtil.errorIfEnabled("down", "app下载中...");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.downloadState = DownloadState.LOADING;
        LogUtil.showToast(activity.getResources().getString(R.string.start_down));
        LogUtil.showToast(activity.getResources().getString(R.string.get_down_wait));
        LogUtil.errorIfEnabled("down", "app下载中...");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        activity.downloadState = DownloadState.LOADING;
        LogUtil.errorIfEnabled("down", "app下载中...");
        if (activity.progressVisible) {
            // The bar works in raw bytes, so max and progress both take byte counts cast to int.
            activity.progressBar.setMax((int) total);
            activity.progressBar.setProgress((int) current);
            activity.percentView.setText(activity.percentFormat.format((float)current/total));
            String apkLength = activity.sizeFormat.format(total/1024d/1024d)+"MB";
            String currentDownloadSize;
            // Below 1024 KiB the downloaded amount is shown in KB, else in MB: 524,288 bytes gives
            // 512 and so KB, while 1,048,576 gives 1024 and so MB.
            if (current/1024 < 1024) {
                currentDownloadSize = activity.sizeFormat.format(current/1024d)+"KB";
            } else {
                currentDownloadSize = activity.sizeFormat.format(current/1024d/1024d)+"MB";
            }
            // The text shows the total size first, then the downloaded amount.
            activity.sizeView.setText(apkLength+"/"+currentDownloadSize);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        activity.downloadState = DownloadState.FINISHED;
        if (activity.progressVisible) {
            activity.progressDialog.dismiss();
        }

        LogUtil.showToast(activity.getResources().getString(R.string.down_finished));

        LogUtil.errorIfEnabled("down", "app下载中...");

        File file = new File(apkFile, activity.apkFileName);
        // The absolute path is saved under apk_absolute_path_1 before installing, as in the
        // failure branch.
        SharedPrefs.put("apk_absolute_path_1", file.getAbsolutePath());

        TuCaoDownloadActivity.installApk(activity, file);
        if (activity.progressVisible) {

        }
    }
}
