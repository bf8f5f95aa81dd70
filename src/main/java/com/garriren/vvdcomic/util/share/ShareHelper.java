/*
 * Builds the tracked share link for the app or for a cartoon page and opens the share dialog with
 * it. The dialog's chosen index comes back to a handler that checks the network and passes the
 * share to a channel. The app share reports its LINE result to the caller's ShareCallback. The
 * cartoon share routes its LINE result to ShareToastCallback, which grants the share coins.
 */
package com.garriren.vvdcomic.util.share;

import android.app.Activity;

import com.b.b.AppInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.dialog.ShareDialogHelper;
import com.garriren.vvdcomic.util.NetworkUtil;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.net.URLEncoder;

public final class ShareHelper {

    public static void share(final Activity activity, final ShareCallback shareCallback) {
        String appUrl = "";
        try {
            appUrl = URLEncoder.encode("https://www.reader-site.example"+"/ch/index.html?campain=app&share=app", "utf-8");
        } catch (Exception ignored) {
        }
        // The link also carries the user id stored under login_userId and the app id from AppInfo.
        String url = "https://share.reader-site.example" + "/share?url=" + appUrl + "&uid=" + SharedPrefs.getString2("login_userId") + "&appid=" + AppInfo.getAppId(activity);
        ShareDialogHelper.showShareDialog(activity, url, new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                // url and shareCallback are captured here, so each dialog choice uses the link
                // built for this call.
                handleShareChoice(activity,url,shareCallback,index);
            }
        });
    }

    private static void handleShareChoice(Activity activity, String url, ShareCallback shareCallback, int index) {
        // Without a connection only a toast is shown, and no channel is started.
        if (!NetworkUtil.isConnected(activity)) {
            LogUtil.showToast(activity.getResources().getString(R.string.no_network));
            return;
        }
        String title = activity.getResources().getString(R.string.share_title);
        String description = activity.getResources().getString(R.string.share_description);
        // 按所选的分享方式处理
        switch (index) {
            case 0:
                new LineShareResultCallback(activity, shareCallback);
                ShareLogger.logShare(url, "", title, description);
                break;
            case 1:
                break;
            case 2:
                // The result arrives later through LineShareHelper.onActivityResult. That drives
                // ShareResultCallback, which passes it on to the caller's ShareCallback.
                LineShareHelper.shareText(url, title, new ShareResultCallback(activity, shareCallback));
                break;
            case 3:
                LinkShareHelper.share(activity, url, title, description);
                break;
        }
    }

    public static void shareCartoon(final Activity activity, String cartoonName, final String description, String cover, String cartoonId, final int cartoonType) {
        String whereFrom;
        // Type 1 links to the part detail page and other types to the detail page; both carry the
        // same campaign parameters.
        if (cartoonType == 1 ) {
            whereFrom = "https://www.reader-site.example/ch/part/detail.html?cartoonId="+cartoonId+"&campain=app&share=app";
        } else {
            whereFrom = "https://www.reader-site.example/ch/detail.html?cartoonId="+cartoonId+"&campain=app&share=app";
        }

        String realUrl = "";
        try {
            realUrl = URLEncoder.encode(whereFrom, "utf-8");
        } catch (Exception ignored) {
        }

        final String auth = "https://share.reader-site.example" + "/share?url=" + realUrl + "&uid=" + SharedPrefs.getString2("login_userId") + "&appid=" + AppInfo.getAppId(activity);
        final String finalCover = cover;
        final String finalCartoonName = cartoonName;
        ShareDialogHelper.showShareDialog(activity, auth, new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                handlePartShareChoice(activity,finalCartoonName,finalCover,cartoonType,auth,description,index);
            }
        });
    }

    private static void handlePartShareChoice(Activity activity,
                                              String finalCartoonName,
                                              String finalCover,
                                              int cartoonType,
                                              String auth,
                                              String description,
                                              int index) {
        if (!NetworkUtil.isConnected(activity)) {
            LogUtil.showToast(activity.getResources().getString(R.string.no_network));
            return;
        }
        // Example: the cartoon name Foo gives the title "Foo-" followed by the share_info string.
        String title = finalCartoonName + "-" + activity.getResources().getString(R.string.share_info);
        // The cover URL is rewritten by RouteUtil.replaceDomain for the cartoon type before
        // sharing.
        String cover = RouteUtil.replaceDomain(finalCover, cartoonType);
        switch (index) {
            case 0:
                new GoldShareCallback(activity);
                ShareLogger.logShare(auth, cover, title, description);
                break;
            case 1:
                break;
            case 2:
                // There is no ShareCallback here. On success ShareToastCallback requests share
                // info, and GoldRewardCallback adds the coins.
                LineShareHelper.shareText(auth, title, new ShareToastCallback(activity));
                break;
            case 3:
                LinkShareHelper.share(activity, auth, title, description);
                break;

        }
    }
}
