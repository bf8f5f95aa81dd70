/*
 * Shows the welcome layout while a switch request runs, stores the adult flag it returns, and
 * makes sure a user account exists before moving on. Whether that request succeeds or fails, a
 * logged-in user continues at once and anyone else is registered with the device UUID and a fresh
 * random password. Every outcome ends in rejectIfDisabled, which after 1500 ms opens MainActivity
 * and finishes this screen.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.b.b.DeviceInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LoginNewRecord;
import com.garriren.vvdcomic.model.record.RegisterRecord;
import com.garriren.vvdcomic.model.record.SwitchRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.security.SecureRandom;

public class WelcomeActivity extends BaseActivity {

  @ViewInject(id = R.id.ll_root)
  private RelativeLayout ll_root;
  public boolean isAdult = false;

  /**
   * Returns 16 lowercase hex characters made from 8 SecureRandom bytes.
   */
  private static String generatePassword() {
    byte[] bytes = new byte[8];
    new SecureRandom().nextBytes(bytes);
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Masking to 0..255 keeps %02x at two digits; e.g. byte -1 prints "ff" and byte 10 prints
      // "0a".
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }

  /**
   * Finishing removes the welcome screen from the back stack after MainActivity starts.
   */
  private void initViews() {
    startActivity(new Intent(this, MainActivity.class));
    overridePendingTransition(R.anim.fade_in, 0);
    finish();
  }

  private void showErrorAndContinue(VolleyError error) {
    LogUtil.showToast(getResources().getString(R.string.zhuceshibai));
    rejectIfDisabled();
  }

  private void handleSwitchRecord(SwitchRecord record) {
    // True only for a non-null record with s == 1.
    SharedPrefs.put("is_adult", (record != null && record.s == 1));
    if (UserSessionHelper.isLoggedIn()) {
      rejectIfDisabled();
    } else {
      // No logged-in user: register an account bound to this device
      String deviceId = DeviceInfo.getUuid(this);
      String password = generatePassword();
      register(deviceId, password);
    }
  }

  /**
   * The callback captures the sent account and password so a success can save exactly those.
   */
  private void register(final String account, final String password) {
    RequestManager.request(
        new ApiRequest<RegisterRecord>(false, RegisterRecord.Input.buildInput(account, password),
            (record) -> handleRegisterResult(account, password, record),
            (error) -> showErrorAndContinue(error)));
  }

  private void handleRegisterResult(String account, String password, RegisterRecord result) {
    // Success needs code 1000 and a result body; 3000 and 4000 get their own messages, anything
    // else the server info or a generic failure text.
    if (result != null
        && result.result != null
        && result.code == 1000) {
      LogUtil.showToast(getResources().getString(R.string.zhucechenggong));
      LoginNewRecord loginRecord = new LoginNewRecord();
      loginRecord.result = result.result;
      // Stores the login time, the account type "over_sea" that CartoonUserClickListener checks,
      // the credentials and the serialized login record.
      SharedPrefs.put("is_adult_local", true);
      SharedPrefs.put("login_tag", System.currentTimeMillis());
      SharedPrefs.put("user_account_type", "over_sea");
      SharedPrefs.put("user_account", account);
      SharedPrefs.put("user_pwd", password);
      SharedPrefs.put("user_account_info"
          , (GsonHolder.getGson().toJson(loginRecord)));
      if (!TextUtils.isEmpty(loginRecord.result.userId))
        SharedPrefs.put("user_id", loginRecord.result.userId);
      if (!TextUtils.isEmpty(loginRecord.result.sessionId))
        SharedPrefs.put("", loginRecord.result.sessionId);
      UserSessionHelper.fetchCareIds();
      UserSessionHelper.fetchGoodIds();
    } else if (result != null
        && result.code == 3000) {
      LogUtil.showToast(getResources().getString(R.string.canshuyichang));
    } else if (result != null
        && result.code == 4000) {
      LogUtil.showToast(getResources().getString(R.string.yonghuyizhuce));
    } else {
      LogUtil.showToast((result == null
          || TextUtils.isEmpty(result.info)) ? getResources().getString(R.string.zhuceshibai) :
          result.info);
    }
    // Reached on every branch, so even a failed registration moves on to MainActivity.
    rejectIfDisabled();
  }

  private void rejectIfDisabled() {
    // Posting to a view runs initViews on the main thread after 1500 ms, keeping this layout on
    // screen meanwhile.
    ll_root.postDelayed(this::initViews, 1500);
  }

  /**
   * Failed switch request: adult mode is stored as false, then the same login-or-register choice
   * as handleSwitchRecord.
   */
  private void handleSwitchError(VolleyError error) {
    SharedPrefs.put("is_adult", false);
    if (UserSessionHelper.isLoggedIn()) {
      rejectIfDisabled();
    } else {
      String deviceId = DeviceInfo.getUuid(this);
      String password = generatePassword();
      register(deviceId, password);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setThemeAndContent(ActivityFlags.HOME, R.layout.activity_welcome);
    ThemeUtil.applyTheme(this, R.color.status_bar);
    animateFinish = false;
    RequestManager.request(
        new ApiRequest<SwitchRecord>(false, SwitchRecord.Input.buildInput(this),
            this::handleSwitchRecord, this::handleSwitchError));
  }
}
