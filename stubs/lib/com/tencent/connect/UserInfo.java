package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK's UserInfo (the SDK is not served by a registry; there is no QQ
 * server to ask): the profile of the signed-in stand-in account, named "QQ user" with no gender
 * or picture, reported on the main thread; without a token the SDK's "not signed in" error.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.getAccessToken() == null || token.getOpenId() == null) {
                listener.onError(new UiError(100030, "not signed in", null));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("msg", "").put("nickname", "QQ user")
                        .put("gender", "").put("figureurl_qq_2", ""));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }
}
