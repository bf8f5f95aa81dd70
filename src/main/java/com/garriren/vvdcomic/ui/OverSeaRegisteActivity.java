/*
 * Collects an account name and a password entered twice, checks them locally, and sends a
 * registration request whose successful reply is turned straight into a signed-in session.
 * doRegiste runs the checks and either shows one toast for the first failed check or sends the
 * request through RequestManager. The request callbacks lead to handleRegisterResult or
 * onRegisterError. On success the session is written into SharedPrefs, announced through EventBus
 * and a broadcast, followed by two UserSessionHelper fetches, and the screen closes.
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
import com.garriren.vvdcomic.model.record.RegisterRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.RegisterOkEvent;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class OverSeaRegisteActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.et_pwd)
    private EditText et_pwd;

    @ViewInject(id = R.id.et_pwd_again)
    private EditText et_pwd_again;

    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    /**
     * onClick starts registration when the clicked view has this id.
     */
    @ViewInject(id = R.id.tv_login, needClick = true)
    private TextView tv_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.activity_overseaaccount_registe);
        setTitle(getResources().getString(R.string.register));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_login:
                doRegiste();
                break;
        }
    }

    /**
     * Checks run in this order: name empty, name length, password empty, confirmation empty,
     * match, password length. Only the first failing check sets message, and when every check
     * passes the method returns early so no toast is shown.
     */
    private void doRegiste() {
        String message;
        // Every field is trimmed before it is checked, so a name made only of spaces counts as
        // empty.
        String account = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            message = getResources().getString(R.string.name_empty);
        } else {

            // The bound is strict: an 8-character name such as abcdefgh is rejected and a
            // 9-character name passes.
            if (account.length() > 8) {

                String pwd = et_pwd.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {

                    String pwdAgain = et_pwd_again.getText().toString().trim();
                    if (!TextUtils.isEmpty(pwdAgain)) {

                        if (pwd.equals(pwdAgain)) {

                            // The password has the same strict bound as the name and needs at
                            // least 9 characters. This is checked only after both entries match.
                            if (pwd.length() > 8) {
                                // The lambdas capture account and pwd, so the success handler
                                // stores the exact values that were sent.
                                RequestManager.request(new ApiRequest<>(false,
                                        RegisterRecord.Input.buildInput(account, pwd),
                                        record ->
                                                handleRegisterResult(account, pwd, record),
                                        error ->
                                                onRegisterError(error)));
                                return;
                            } else {
                                message = getResources().getString(R.string.pwd_demand_error);
                            }
                        } else {
                            message = getResources().getString(R.string.pwd_again_not_equale);
                        }
                    } else {
                        message = getResources().getString(R.string.pwd_empty);
                    }
                } else {
                    message = getResources().getString(R.string.pwd_empty);
                }
            } else {
                message = getResources().getString(R.string.name_demand_error);
            }
        }
        LogUtil.showToast(message);
    }

    /**
     * The VolleyError detail is not used, so every network failure gives the same toast.
     */
    private void onRegisterError(VolleyError error) {

        LogUtil.showToast(getResources().getString(R.string.net_error_register));
    }

    /**
     * Success needs a non-null record, a non-null result and code 1000. Anything else goes to the
     * error branch, which picks a message for code 3000, then for 4000, then shows the server's
     * info text, and otherwise shows a generic network error.
     */
    private void handleRegisterResult(String username, String pwd, RegisterRecord record) {

        if (record != null && record.result != null && record.code == 1000) {

            LogUtil.showToast(getResources().getString(R.string.register_success));

            // 注册成功后按已登录处理
            LoginNewRecord loginNewRecord = new LoginNewRecord();
            // Only result is copied. The LoginNewRecord is then serialized into user_account_info
            // and posted inside LoginResult.
            loginNewRecord.result = record.result;
            SharedPrefs.put("is_adult_local", true);
            SharedPrefs.put("login_tag", System.currentTimeMillis());
            SharedPrefs.put("user_account_type",
                    "over_sea");

            SharedPrefs.put("user_account", username);
            SharedPrefs.put("user_pwd", pwd);

            SharedPrefs.put("user_account_info", GsonHolder.get().toJson(loginNewRecord));

            EventBus.getDefault().post(new LoginResult(loginNewRecord));


            // user_id is written only when the reply holds a non-empty id. Otherwise any earlier
            // stored value stays in place.
            if (!TextUtils.isEmpty(loginNewRecord.result.userId)) {
                SharedPrefs.put("user_id", loginNewRecord.result.userId);
            }

            if (!TextUtils.isEmpty(loginNewRecord.result.sessionId)) {
                SharedPrefs.put("", loginNewRecord.result.sessionId);
            }


            EventBus.getDefault().post(new IntHolder(0));

            /**
             * 发现登陆状态改变了
             */
            Intent intent = new Intent();
            // Receivers registered for this action learn that the login state changed.
            intent.setAction("over_sea_login");
            OverSeaRegisteActivity.this.sendBroadcast(intent);

            UserSessionHelper.fetchCareIds();
            UserSessionHelper.fetchGoodIds();

            EventBus.getDefault().post(new RegisterOkEvent());
            finish();

        } else {
            if (record != null && record.code == 3000) {
                LogUtil.showToast(getResources().getString(R.string.register_name_used));

            } else if (record != null && record.code == 4000) {
                LogUtil.showToast(getResources().getString(R.string.register_name_apple_error));

            } else if (record != null && !TextUtils.isEmpty(record.info)) {
                LogUtil.showToast(record.info);

            } else {
                LogUtil.showToast(getResources().getString(R.string.net_error_register));
            }

        }
    }
}
