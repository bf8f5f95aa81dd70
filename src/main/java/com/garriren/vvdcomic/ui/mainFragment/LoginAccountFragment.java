/*
 * Collects an email-style account and password, checks them locally, and sends them through
 * RequestManager as a LoginNewRecord input, with the outcome reported to a LoginCallback the
 * caller supplies. A successful reply saves the account, password, tokens, user id and the whole
 * record as JSON in SharedPrefs, and restoreSavedAccount later reads these back into the two
 * fields. The confirm button does not log in by itself: it only reports index 0 to
 * loginTypeListener, so whoever owns that listener decides when to call login.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.share.IndexCallback;
import com.garriren.vvdcomic.util.share.LoginCallback;
import com.garriren.vvdcomic.util.toast.LogUtil;

public final class LoginAccountFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Set by the owning screen; onClick checks it for null before each call.
     */
    public IndexCallback loginTypeListener;
    @ViewInject(id = R.id.et_num)
    private EditText et_num;
    @ViewInject(id = R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(id = R.id.bt_ok, needClick = true)
    private TextView bt_ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment machinery attaches the view itself.
        View inflate = inflater.inflate(R.layout.fragment_login_account, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 账号登录
     */
    public void login(final LoginCallback loginCallback) {
        // Each check that fails shows one toast and returns before the dialog or request, so
        // loginCallback gets no call at all when input is rejected.
        final String account = et_num.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            LogUtil.showToast(getResources().getString(R.string.user_phone_empty));
            return;
        }

        // The only format rule is that the trimmed account contains an @, so "a@" passes.
        if (!account.contains("@")) {
            LogUtil.showToast(getResources().getString(R.string.email_format_error));
            return;
        }


        final String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            LogUtil.showToast(getResources().getString(R.string.user_pwd_empty));
            return;
        }

        // Length is counted after trimming: "  abcd1234  " becomes 8 characters and passes, while
        // 16 characters fail.
        if (!(pwd.length() >= 8 && pwd.length() <= 15)) {
            LogUtil.showToast(getResources().getString(R.string.user_pwd_lenght));
            return;
        }

        // Both response handlers dismiss this first, so it closes on every outcome.
        LoadingDialog.show(getActivity(), getActivity().getString(R.string.loading));
        // Neither handler checks loginCallback for null, so callers must pass a non-null callback.
        RequestManager.request(new ApiRequest<>(false, LoginNewRecord.Input.buildInput(account, pwd),
                etask -> onLoginResponse(account, pwd, loginCallback, etask),
                error -> onLoginError(loginCallback, error)));
    }

    private void onLoginError(LoginCallback loginCallback, VolleyError error) {
        LoadingDialog.dismiss();
        loginCallback.onFailure();
        LogUtil.showToast(getResources().getString(R.string.no_net));
    }

    private void onLoginResponse(String account, String pwd, LoginCallback loginCallback, LoginNewRecord result) {
        LoadingDialog.dismiss();
        // Code 1000 is the only success path; a null result falls through to the last branch and
        // shows no_net.
        if (result != null && result.code == 1000) {
            // The password is stored as trimmed text, which is what restoreSavedAccount puts back
            // into et_pwd.
            SharedPrefs.put("user_account_type", "zhanghao");
            SharedPrefs.put("user_account", account);
            SharedPrefs.put("user_pwd", pwd);
            SharedPrefs.put("access_token", result.accessToken);
            SharedPrefs.put("refresh_token", result.refreshToken);
            SharedPrefs.put("login_userId", result.userId);
            SharedPrefs.put("user_account_info", GsonHolder.getGson().toJson(result));
            loginCallback.onSuccess(result);
        } else if (result != null && result.code == 3008) {
            // Codes 3008 and 3009 each show a fixed local string instead of the server text.
            loginCallback.onFailure();
            LogUtil.showToast(getResources().getString(R.string.user_account_invalid));
        } else if (result != null && result.code == 3009) {
            loginCallback.onFailure();
            LogUtil.showToast(getResources().getString(R.string.user_pwd_error));
        } else {
            loginCallback.onFailure();
            // Prefers the server's info message and falls back to no_net when it is missing or
            // empty.
            if (result != null && !TextUtils.isEmpty(result.info)) {
                LogUtil.showToast(result.info);
            } else {
                LogUtil.showToast(getResources().getString(R.string.no_net));
            }
        }
    }

    public void restoreSavedAccount() {
        // Each field is filled only when its saved value is non-empty; otherwise its current text
        // is left as it is.
        if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account"))) {
            et_num.setText(SharedPrefs.getString2("user_account"));
        }
        if (!TextUtils.isEmpty(SharedPrefs.getString2("user_pwd"))) {
            et_pwd.setText(SharedPrefs.getString2("user_pwd"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // Reports index 0 instead of calling login directly.
                if (loginTypeListener != null) {
                    loginTypeListener.onIndexChanged(0);
                }
                break;
        }
    }


}
