/*
 * Shows the registration form. When register is called, it checks the entered email, nickname and
 * password before sending them to the server. A loading dialog stays up while the request runs;
 * the response or error handler dismisses it and reports the outcome through the caller's
 * LoginCallback and a toast. On success the account and password are stored in shared preferences,
 * and the server result is passed on wrapped in a login record. A tap on the OK button only asks
 * the listener to switch to index 6 and does not itself register.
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
import com.garriren.vvdcomic.model.record.RegisterRecord;
import com.garriren.vvdcomic.model.record.RegisterRecord.InputZhanghao;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.share.IndexCallback;
import com.garriren.vvdcomic.util.share.LoginCallback;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;

public final class RegisterFragment extends BaseFragment2 implements View.OnClickListener {

  /**
   * Set by the host; while it is null, taps on the OK button do nothing.
   */
  public IndexCallback listener;
  @ViewInject(id = R.id.bt_ok, needClick = true)
  private TextView bt_ok;
  @ViewInject(id = R.id.et_num)
  private EditText et_num;
  @ViewInject(id = R.id.et_pwd)
  private EditText et_pwd;
  @ViewInject(id = R.id.et_nikename)
  private EditText et_nikename;

  /**
   * Every network error fails the same way, with the generic failure message; the error itself is
   * not read.
   */
  private void handleRegisterError(LoginCallback callback, VolleyError error) {
    LoadingDialog.dismiss();
    callback.onFailure();
    LogUtil.showToast(getResources().getString(R.string.register_failed));
  }

  /**
   * Code 1000 counts as success. Codes 3000 and 4000 fail with their own messages. Any other code,
   * or a null record, fails with the server's info text when it is non-empty, else the generic
   * failure message.
   */
  private void handleRegisterResponse(String nickname, String account, String pwd,
      LoginCallback callback, RegisterRecord record) {
    LoadingDialog.dismiss();
    if ((record != null) && (record.code == 1000)) {
      LogUtil.showToast(getResources().getString(R.string.register_succ));
      LoginNewRecord loginRecord = new LoginNewRecord();
      // Only the result is copied over; the new login record's other fields keep their defaults.
      loginRecord.result = record.result;
      SharedPrefs.put("user_account", account);
      SharedPrefs.put("user_pwd", pwd);
      callback.onSuccess(loginRecord);
      return;
    }
    if ((record != null) && (record.code == 3000)) {
      callback.onFailure();
      LogUtil.showToast(getResources().getString(R.string.register_used));
      return;
    }
    if ((record != null) && (record.code == 4000)) {
      callback.onFailure();
      LogUtil.showToast(getResources().getString(R.string.no_vip));
      return;
    }
    callback.onFailure();
    if ((record != null) && (!TextUtils.isEmpty(record.info))) {
      LogUtil.showToast(record.info);
      return;
    }
    LogUtil.showToast(getResources().getString(R.string.register_failed));
  }

  /**
   * Checks run in order and stop at the first failure with a toast, all on trimmed input: the
   * account is non-empty and contains "@", the nickname has 4 to 15 characters, and the password
   * has 8 to 15. For example, a 7-character password is rejected; no request is sent and the
   * callback is never called.
   */
  public final void register(LoginCallback callback) {
    String account = this.et_num.getText().toString().trim();
    if (TextUtils.isEmpty(account)) {
      LogUtil.showToast(getResources().getString(R.string.input_right_account));
      return;
    }
    if (!account.contains("@")) {
      LogUtil.showToast(getResources().getString(R.string.input_right_email));
      return;
    }
    String nickname = this.et_nikename.getText().toString().trim();
    if (TextUtils.isEmpty(nickname)) {
      LogUtil.showToast(getResources().getString(R.string.input_right_account));
      return;
    }
    if ((nickname.length() < 4) || (nickname.length() > 15)) {
      LogUtil.showToast(getResources().getString(R.string.input_right_nickname));
      return;
    }
    String pwd = this.et_pwd.getText().toString().trim();
    if (TextUtils.isEmpty(pwd)) {
      LogUtil.showToast(getResources().getString(R.string.please_input_pwd));
      return;
    }
    if ((pwd.length() < 8) || (pwd.length() > 15)) {
      LogUtil.showToast(getResources().getString(R.string.pwd_length));
      return;
    }
    LoadingDialog.show(getActivity(), getActivity().getString(R.string.registering));
    // The response lambda captures the checked values so the success path can store them.
    RequestManager.request(new ApiRequest<RegisterRecord>(false,
        InputZhanghao.buildInput(account, pwd, nickname, account),
        record -> handleRegisterResponse(nickname, account, pwd, callback, record),
        error -> handleRegisterError(callback, error)));
  }

  @Override
  public final void onClick(View view) {
    // Ignores clicks from any other view, and all clicks while no listener is set.
    if ((view.getId() != R.id.bt_ok) || (listener == null)) {
      return;
    }
    listener.onIndexChanged(6);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  @SuppressLint("InflateParams")
  @Nullable
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_register, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
