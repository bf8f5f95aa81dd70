/*
 * QQ and WeChat sign-in. QQ: the SDK's sign-in goes to QQAuthListener, which stores the openid
 * and token (saveQQAuth) and asks for the profile, which QQLoginListener hands to the handler.
 * WeChat: the button asks WeChat for a sign-in code; WxLoginHelper turns the code into token,
 * openid, unionid and profile and sends them to the handler. Either way the handler ends in
 * thirdLogin, which signs in to the app's server and posts the LoginResult the user screen shows.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.QQUserBean;
import com.garriren.vvdcomic.model.WxInfoBean;
import com.garriren.vvdcomic.model.record.LoginRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tv_login_qq, needClick = true)
    private TextView tv_login_qq;
    @ViewInject(id = R.id.tv_login_wx, needClick = true)
    private TextView tv_login_wx;

    final Handler handler = new LoginHandler(this);
    private final QQAuthListener qqAuthListener = new QQAuthListener(this);
    String openId;
    String accessToken;
    /** The WeChat account's unionid. */
    String wxCode;
    QQUserBean qqUser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.LOGIN_PAGE, R.layout.activity_login);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_qq:
                BaseApplication.tencent.login(this, "all", qqAuthListener);
                break;
            case R.id.tv_login_wx:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "vvdcomic_login";
                BaseApplication.wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    /** 11101 is the QQ SDK's sign-in request code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
    }

    final void saveQQAuth(JSONObject json) {
        openId = json.optString("openid");
        accessToken = json.optString("access_token");
        BaseApplication.tencent.setOpenId(openId);
        BaseApplication.tencent.setAccessToken(accessToken, json.optString("expires_in"));
        SharedPrefs.put("user_pf", json.optString("pf"));
    }

    final void requestQQUserInfo() {
        new UserInfo(this, BaseApplication.tencent.getQQToken()).getUserInfo(new QQLoginListener(this));
    }

    /** type 0 is QQ (the profile is qqUser), 1 is WeChat with its profile; flag is the type. */
    final void thirdLogin(final int type, final WxInfoBean wxInfo) {
        LoadingDialog.show(this, getString(R.string.srl_header_loading));
        String unionId = type == 1 ? wxCode : "";
        String pf = type == 0 ? SharedPrefs.getString2("user_pf") : "";
        RequestManager.request(new ApiRequest<>(false,
                LoginRecord.Input.buildInput(openId, accessToken, unionId, String.valueOf(type), pf),
                record -> onThirdLogin(type, type == 0 ? qqUser : wxInfo, record),
                this::onThirdLoginError));
    }

    private void onThirdLogin(int type, Object user, LoginRecord record) {
        LoadingDialog.dismiss();
        if (record == null || record.code != 1000 || record.result == null) {
            LogUtil.showToast(getResources().getString(R.string.login_fail));
            return;
        }
        // The saved account is what UserSessionHelper signs in with again later.
        SharedPrefs.put("user_account_type", type == 0 ? "qq" : "wx");
        SharedPrefs.put("user_account", openId);
        SharedPrefs.put("access_token", accessToken);
        if (type == 1) {
            SharedPrefs.put("unionid", wxCode);
        }
        SharedPrefs.put("login_userId", record.result.userId);
        SharedPrefs.put("", record.result.sessionId);
        EventBus.getDefault().post(new LoginResult(type, "", "", user));
        UserSessionHelper.fetchCareIds();
        UserSessionHelper.fetchGoodIds();
        LogUtil.showToast(getResources().getString(R.string.login_success));
        setResult(1003);
        finish();
    }

    private void onThirdLoginError(VolleyError error) {
        LoadingDialog.dismiss();
        LogUtil.showToast(getResources().getString(R.string.login_fail));
    }

    /** WxLoginHelper reports a failed WeChat step with an empty result (code -2). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginResult event) {
        if (event.code == -2) {
            LogUtil.showToast(getResources().getString(R.string.login_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
