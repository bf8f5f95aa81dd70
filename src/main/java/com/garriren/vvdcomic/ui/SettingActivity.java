/*
 * Settings screen with two entries. About opens AboutUsActivity. Log-out shows a message dialog
 * and hands the confirm step to LogoutClickListener. Whether the log-out entry appears is decided
 * once, in onCreate, from the stored account type.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.AlertDialogs;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;

/**
 * 设置: opens "about us", and logs out after the confirm button of a message dialog
 * (LogoutClickListener). The log-out entry shows only for a signed-in account type.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tv_about, needClick = true)
    private TextView tv_about;
    @ViewInject(id = R.id.tv_login, needClick = true)
    TextView tv_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.DEFAULT, R.layout.activity_setting);
        setTitle(getResources().getString(R.string.setting));
        // An empty type (no saved account) or "over_sea" hides log-out. The "qq" and "wx" types
        // that LoginActivity saves make it visible.
        String type = SharedPrefs.getString2("user_account_type");
        // Visibility is set only here, so it does not change while this screen stays open.
        tv_login.setVisibility(TextUtils.isEmpty(type) || "over_sea".equals(type) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (view.getId() == R.id.tv_login) {
            // Nothing is cleared at this point; logging out waits on the dialog.
            AlertDialogs.showMessageDialog(this, getString(R.string.log_out_confirm), new LogoutClickListener(this));
        }
    }
}
