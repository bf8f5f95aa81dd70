package com.garriren.vvdcomic.ui;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.b.b.AppInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CheckVersionRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.DownloadUtils;
import com.garriren.vvdcomic.util.MessageDialogs;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 检查更新: asks the version service whether a newer version exists, offers it in a dialog,
 * downloads the APK (ApkDownloadCallback) and hands it to the installer.
 */
public class BaseDownLoadActivity extends BaseActivity {

    int downloadState = DownloadState.FINISHED;
    /** The user asked for the check, so the download's progress is shown. */
    boolean showDialog;
    /** The negative button of the update dialog ends the app. */
    boolean exitApp;
    String apkDir;
    String apkName;
    private String apkUrl;

    Dialog downloadDialog;
    ProgressBar progressBar;
    TextView tvProgress;
    TextView tvSize;
    final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    final DecimalFormat sizeFormat = new DecimalFormat("0.00");

    /**
     * @param type 0 for the check at start, which says nothing when there is no newer version;
     *             1 when the user asked, who is told that the version is the newest.
     */
    public final void checkUpdate(int type) {
        RequestManager.request(new ApiRequest<CheckVersionRecord>(false,
                CheckVersionRecord.Input.buildInput(AppInfo.getAppId(this), AppInfo.getVersionName(this)),
                record -> onVersionChecked(record, type),
                error -> {
                    if (type == 1) {
                        LogUtil.showToast(getString(R.string.net_error));
                    }
                }));
    }

    private void onVersionChecked(CheckVersionRecord record, int type) {
        if (record != null && record.appInfo != null && record.appInfo.needUpdate == 1) {
            apkUrl = record.appInfo.apkUrl;
            showDialog = type == 1;
            MessageDialogs.showDialog(this, getString(R.string.shifouupdate), record.appInfo.version,
                    getString(R.string.startdownload), getString(R.string.quxiao),
                    new BaseDownLoadClickListener(this));
        } else if (type == 1) {
            LogUtil.showToast(getString(R.string.dangqianzuixin));
        }
    }

    final void startDownload() {
        apkDir = getExternalFilesDir("apk").getAbsolutePath();
        apkName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
        downloadState = DownloadState.LOADING;
        new HttpUtils().download(apkUrl, new File(apkDir, apkName).getAbsolutePath(), new ApkDownloadCallback(this));
    }

    /**
     * Shows the download's progress when the user asked for the update and it is running.
     */
    final void showProgress() {
        if (!showDialog || downloadState != DownloadState.LOADING) {
            return;
        }
        downloadDialog = new Dialog(this, R.style.dialog);
        downloadDialog.setContentView(R.layout.download_progress_layout);
        downloadDialog.setCancelable(false);
        progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progress_bar);
        tvProgress = (TextView) downloadDialog.findViewById(R.id.tv_progress);
        tvSize = (TextView) downloadDialog.findViewById(R.id.tv_size);
        downloadDialog.show();
    }

    final void installApk(File apk) {
        DownloadUtils.installApk(this, apk.getAbsolutePath());
    }
}
