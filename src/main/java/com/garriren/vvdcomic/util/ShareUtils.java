/*
 * Builds share requests for WeChat, QQ and Qzone and hands them to the SDK objects the caller
 * supplies. WeChat gets a webpage message with a thumbnail scaled down to fit 90x90. QQ and Qzone
 * get Bundles of title, summary, target URL and image URL, and their results go to the given
 * IUiListener. The QQ methods cast the Context to Activity.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.garriren.vvdcomic.R;

import java.util.ArrayList;

public final class ShareUtils {
    public static void shareWebpageToWeChat(IWXAPI api, int type, Context context, Bitmap thumbnail, String webpageUrl, String title, String description) {
        // Without WeChat installed, the user gets a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.has_not_installed_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;

        // Scale the thumbnail so that it fits within 90x90
        int width = thumbnail.getWidth();
        int height = thumbnail.getHeight();
        float scaleWidth = 90.0f / width;
        float scaleHeight = 90.0f / height;
        // Uses the smaller of the two factors so both sides fit; for example, 180x90 gives 0.5
        // against 1.0, so 0.5 scales it to 90x45.
        if ((scaleWidth != 0.0f) && (scaleWidth <= scaleHeight)) {
            scaleHeight = scaleWidth;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleHeight, scaleHeight);

        // The thumbnail is drawn from the whole source bitmap through the matrix, with filtering
        // on.
        msg.setThumbImage(Bitmap.createBitmap(thumbnail, 0, 0, width, height, matrix, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Type 0 sends to a chat session; any other value posts to the timeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareToQq(Tencent mTencent, IUiListener listener, Context context, String picUrl, String targetUrl, String title, String content) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, picUrl);
        // The app name is a fixed string, and the extra int 0 is sent as the ext flag.
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "\u793a\u4f8b\u5e94\u7528");
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);
        mTencent.shareToQQ((Activity) context, params, listener);
    }


    public static void shareToQzone(Tencent mTencent, IUiListener listener, Context context, String picUrl, String targetUrl, String title, String content) {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // Qzone takes a list of image URLs, which here holds just picUrl.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(picUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        mTencent.shareToQzone((Activity) context, params, listener);
    }

}
