/*
 * Signs a user in with an account and a password, or opens the registration screen. onClick checks
 * both fields, then sends the login request through RequestManager; the response lambda passes the
 * typed values on to onLoginResult. On success that method stores session values in SharedPrefs,
 * posts EventBus events, sends the "over_sea_login" broadcast, starts the care and good id fetches
 * and closes the screen. Every failure path only shows a toast. The EventBus registration made in
 * onCreate is undone in onDestroy, and a RegisterOkEvent also closes this screen.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.FavoriteUpdateEvent;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.RegisterOkEvent;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OverSeaLoginActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.tv_login, needClick = true)
    private TextView tv_login;
    @ViewInject(id = R.id.tv_register, needClick = true)
    private TextView tv_registe;
    @ViewInject(id = R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(id = R.id.et_number)
    private EditText et_num;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.LOGIN_PAGE, R.layout.activity_oversea_login);
        ThemeUtil.applyTheme(this, R.color.light_red_02);
        // Lets onEventRegisterOk receive RegisterOkEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onClick(View v) {
        // Only the register and login view ids act; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_register:
                ActivityNavigator.startActivityWithTransition(this, OverSeaRegisteActivity.class);
                break;
            case R.id.tv_login:
                // Trimmed, so leading or trailing spaces neither count toward the length check nor
                // reach the request.
                final String mail = et_num.getText().toString().trim();

                if (TextUtils.isEmpty(mail)) {
                    LogUtil.showToast(getResources().getString(R.string.write_account));
                    return;
                }
                // The account must be longer than 8 characters after trimming: 8 characters is
                // rejected and 9 passes.
                if (mail.length() <= 8) {
                    LogUtil.showToast(getResources().getString(R.string.write_right_account));
                    return;
                }
                final String pwd = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    LogUtil.showToast(getResources().getString(R.string.please_input_pwd));
                    return;
                }
                // The password follows the same rule. Each check returns early, so only the first
                // problem is shown and no request is sent.
                if (pwd.length() <= 8) {
                    LogUtil.showToast(getResources().getString(R.string.write_right_password));
                    return;
                }
                // Both values are final so the response lambda can hand them to onLoginResult for
                // storing.
                RequestManager.request(new ApiRequest<LoginNewRecord>(false, LoginNewRecord.Input.buildInput(mail, pwd),
                        (response) -> {
                            this.onLoginResult(mail, pwd, response);
                        },
                        this::onLoginError));

                break;
            default:
                break;
        }
    }
    private void onLoginResult(String mail, String pwd, LoginNewRecord response){
        // Success needs code 1000 and a non-null result, because this branch reads result fields;
        // a 1000 response with a null result shows the failure toasts.
        if (response != null && response.result!=null&& response.code == 1000) {

            LogUtil.showToast(getResources().getString(R.string.login_success));

            SharedPrefs.put("is_adult_local", Boolean.TRUE);

            // The login time in milliseconds marks the user as logged in.
            SharedPrefs.put("login_tag", System.currentTimeMillis());//登录标志

            SharedPrefs.put("user_account_type", "over_sea");
            SharedPrefs.put("user_account", mail);
            SharedPrefs.put("user_pwd", pwd);
            SharedPrefs.put("user_account_info", GsonHolder.getGson().toJson(response));

            EventBus.getDefault().post(new LoginResult(response));

            // user_id is written only when present, so an empty id leaves any earlier stored value
            // in place.
            if (!TextUtils.isEmpty(response.result.userId)) {
                SharedPrefs.put("user_id", response.result.userId);
            }
            if (!TextUtils.isEmpty(response.result.sessionId)) {
                SharedPrefs.put("", response.result.sessionId);
            }

            // FavoriteUpdateEvent is posted only for a positive count.
            if (response.result.updateFavoriteCartoonCount > 0) {
                EventBus.getDefault().post(new FavoriteUpdateEvent());
            }
            EventBus.getDefault().post(new IntHolder(0));
            Intent broadIntent = new Intent();
            broadIntent.setAction("over_sea_login");
            this.sendBroadcast(broadIntent);

            UserSessionHelper.fetchCareIds();
            UserSessionHelper.fetchGoodIds();

            // Closes the screen only after the prefs, events, broadcast and id fetches have been
            // started.
            this.finish();
        } else {
            // Failure messages are chosen in order: code 3008, then 3009, then the server's info
            // text, then the generic login_fail text. A response with code 3008 shows its message
            // even when info is set, and a null response gets login_fail.
            if (response != null && response.code == 3008) {
                LogUtil.showToast(getResources().getString(R.string.email_no_active));
                return;
            }
            if (response != null && response.code == 3009) {
                LogUtil.showToast(getResources().getString(R.string.login_exception_retry_later));
                return;
            }
            if (response != null && !TextUtils.isEmpty(response.info)) {
                LogUtil.showToast(response.info);
                return;
            }
            LogUtil.showToast(getResources().getString(R.string.login_fail));
        }
    }
    /**
     * Transport errors show the generic failure text and change no stored values.
     */
    private void onLoginError(VolleyError error){
        LogUtil.showToast(getResources().getString(R.string.login_fail));
    }

    /**
     * Delivered on the main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterOk(RegisterOkEvent registerOK) {
        // 注册成功后关闭登录页
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus keeps a reference to the destroyed activity and keeps
        // delivering RegisterOkEvent to it.
        EventBus.getDefault().unregister(this);
    }
}
