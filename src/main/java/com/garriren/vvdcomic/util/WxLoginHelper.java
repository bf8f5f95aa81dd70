/*
 * Runs a three-step login over ApiRequest calls: exchange appId, secret and code for a token,
 * verify that token, then fetch the user's profile. Each response handler parses its jsonHeader
 * with Gson and, on success, starts the next request. A missing field, non-zero errcode or network
 * error instead posts a LoginResult event on the default EventBus. Results reach the caller as
 * Handler messages: 1 carries the token and 2 the openid, then 5 the unionid and 4 the WxInfoBean.
 * The handler, token and openid sit in static fields, so a new login overwrites them.
 */
package com.garriren.vvdcomic.util;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.model.WxInfoBean;
import com.garriren.vvdcomic.model.WxTokenBean;
import com.garriren.vvdcomic.model.WxTokenVerifyBean;
import com.garriren.vvdcomic.model.record.GetWxTokenRecord;
import com.garriren.vvdcomic.model.record.VerifyTokenRecord;
import com.garriren.vvdcomic.model.record.WxUserInfoRecord;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.util.json.GsonHolder;

import org.greenrobot.eventbus.EventBus;

public final class WxLoginHelper {
    /**
     * Set by requestWxLogin and used by the later steps to deliver messages to the caller.
     */
    private static Handler handler;
    private static String openId;
    private static String accessToken;

    private static void postLoginFailEvent() {
        EventBus eventBus = EventBus.getDefault();
        LoginResult event = new LoginResult();
        eventBus.post(event);
    }

    private static void onTokenReceived(Handler handler, GetWxTokenRecord getWxTokenRecord) {
        if ((getWxTokenRecord == null) || (TextUtils.isEmpty(getWxTokenRecord.jsonHeader))) {
            postLoginFailEvent();
            return;
        }
        String jsonStr = getWxTokenRecord.jsonHeader;
        WxTokenBean wxTokenBean = GsonHolder.getGson().fromJson(jsonStr, WxTokenBean.class);
        if ((wxTokenBean == null) || (TextUtils.isEmpty(wxTokenBean.access_token))) {
            postLoginFailEvent();
            return;
        }
        // Kept in statics because the verify and profile requests both need them.
        accessToken = wxTokenBean.access_token;
        openId = wxTokenBean.openid;
        RequestManager.request(new ApiRequest<>(
                true,
                VerifyTokenRecord.Input.buildInput(accessToken, openId),
                record -> onTokenVerified(record),
                error -> onVerifyError(error)));
        // Messages 1 and 2 go out right after the verify request is queued, before its answer, so
        // the caller gets the token even if verification later fails.
        handler.obtainMessage(1, accessToken).sendToTarget();
        handler.obtainMessage(2, openId).sendToTarget();
    }

    public static void requestWxLogin(Handler handler, String appId, String secret, String code, String grantType) {
        // Must be stored before the request so onUserInfoReceived can reach the handler later.
        WxLoginHelper.handler = handler;
        RequestManager.request(new ApiRequest<>(
                true,
                GetWxTokenRecord.Input.buildInput(appId, secret, code, grantType),
                record -> onTokenReceived(handler, record),
                error -> onWxTokenError(error)));
    }

    private static void onUserInfoError(VolleyError volleyError) {
        postLoginFailEvent();
    }

    private static void onTokenVerified(VerifyTokenRecord verifyTokenRecord) {
        if ((verifyTokenRecord == null) || (TextUtils.isEmpty(verifyTokenRecord.jsonHeader))) {
            postLoginFailEvent();
            return;
        }
        String jsonHeader = verifyTokenRecord.jsonHeader;
        WxTokenVerifyBean wxTokenVerifyBean = GsonHolder.getGson().fromJson(jsonHeader, WxTokenVerifyBean.class);
        // Only errcode 0 counts as a valid token; a missing body or any other code ends the login
        // as failed.
        if ((wxTokenVerifyBean == null) || (wxTokenVerifyBean.errcode != 0)) {
            postLoginFailEvent();
            return;
        }
        RequestManager.request(new ApiRequest<>(
                true,
                WxUserInfoRecord.Input.buildInput(accessToken, openId),
                record -> onUserInfoReceived(record),
                error -> onUserInfoError(error)));
    }

    private static void onUserInfoReceived(WxUserInfoRecord wxUserInfoRecord) {
        if ((wxUserInfoRecord == null) || (TextUtils.isEmpty(wxUserInfoRecord.jsonHeader))) {
            postLoginFailEvent();
            return;
        }
        String json = wxUserInfoRecord.jsonHeader;
        WxInfoBean wxInfoBean = GsonHolder.getGson().fromJson(json, WxInfoBean.class);
        // A profile without a nickname is treated as failure; message 5 with the unionid is sent
        // before message 4.
        if ((wxInfoBean != null) && (!TextUtils.isEmpty(wxInfoBean.nickname))) {
            handler.obtainMessage(5, wxInfoBean.unionid).sendToTarget();
            handler.obtainMessage(4, wxInfoBean).sendToTarget();
            return;
        }
        postLoginFailEvent();
    }

    private static void onVerifyError(VolleyError volleyError) {
        postLoginFailEvent();
    }

    private static void onWxTokenError(VolleyError volleyError) {
        postLoginFailEvent();
    }
}
