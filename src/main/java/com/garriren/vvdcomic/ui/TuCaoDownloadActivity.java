package com.garriren.vvdcomic.ui;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.DownloadUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The reader's base: the state of an APK download (ApkDownloadCallback2 reports into it) and
 * the hand-off of the finished APK to the installer.
 */
public class TuCaoDownloadActivity extends BaseActivity {

    int downloadState = DownloadState.FINISHED;
    /** The progress dialog is showing. */
    boolean progressVisible;
    String apkFileName;

    Dialog progressDialog;
    ProgressBar progressBar;
    TextView percentView;
    TextView sizeView;
    final NumberFormat percentFormat = NumberFormat.getPercentInstance();
    final DecimalFormat sizeFormat = new DecimalFormat("0.00");

    static void installApk(TuCaoDownloadActivity activity, File apk) {
        DownloadUtils.installApk(activity, apk.getAbsolutePath());
    }
}
