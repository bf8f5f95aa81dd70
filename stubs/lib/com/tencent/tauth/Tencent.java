package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ Connect SDK's Tencent (the SDK is not served by a registry; there is no QQ
 * app to hand the share to): a share to QQ or Qzone is taken as done and reported complete to
 * the app's listener on the main thread; a result that comes back to an activity reports
 * completion, or cancel when it was cancelled. A sign-in signs in this installation's stand-in QQ
 * account (an openid made once and kept) with a fresh access token.
 */
public class Tencent {

    private final String appId;
    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_stand_in", Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", openId).put("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expires_in", "7776000").put("pf", "openmobile_android");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        complete(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        complete(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onComplete(new JSONObject());
        }
        return true;
    }

    private static void complete(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject()));
    }
}
