package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: register and log in (LoginAndRegistActivity), log out (SettingActivity), feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(BaseInput.SERVER_PROPERTY);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginAndRegistActivity activity = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        activity.findViewById(R.id.ll_login_to_zhanghu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity.registerFragment, R.id.et_num, "new@mail.example");
        type(activity.registerFragment, R.id.et_nikename, "Newbie");
        type(activity.registerFragment, R.id.et_pwd, "secret123");
        activity.registerFragment.getView().findViewById(R.id.bt_ok).performClick();
        UpdateCheckTest.waitFor(() -> server.user("new@mail.example") != null
                && activity.view_pager.getCurrentItem() == 0);
        assertEquals("Newbie", server.user("new@mail.example").nickName);

        // The login page is filled with the new account; a wrong password shows its message.
        TextView pwd = activity.loginFragment.getView().findViewById(R.id.et_pwd);
        assertEquals("secret123", pwd.getText().toString());
        pwd.setText("secret999");
        ShadowToast.reset();
        activity.loginFragment.getView().findViewById(R.id.bt_ok).performClick();
        UpdateCheckTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.user_pwd_error), ShadowToast.getTextOfLatestToast());

        pwd.setText("secret123");
        activity.loginFragment.getView().findViewById(R.id.bt_ok).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        StandInData.User user = server.user("new@mail.example");
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertEquals(user.accessToken, SharedPrefs.getString2("access_token"));
        assertEquals("Newbie", SharedPrefs.getString2("login_nickname"));
        assertEquals("zhanghao", SharedPrefs.getString2("user_account_type"));
    }

    @Test
    public void facebookSignInMakesTheUser() throws Exception {
        LoginAndRegistActivity activity = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        FBInfoBean bean = new FBInfoBean();
        bean.id = "10203";
        bean.name = "Fay";
        bean.token = "fb-token";
        LoginAndRegistActivity.loginWithFacebook(activity, bean);
        UpdateCheckTest.waitFor(activity::isFinishing);
        StandInData.User user = server.userById(SharedPrefs.getString2("login_userId"));
        assertEquals("fb:10203", user.thirdId);
        assertEquals(user.accessToken, SharedPrefs.getString2("access_token"));
        assertEquals("fb", SharedPrefs.getString2("user_account_type"));
        assertEquals("Fay", SharedPrefs.getString2("login_nickname"));
    }

    @Test
    public void logOutAfterConfirming() {
        SharedPrefs.put("user_account_type", "zhanghao");
        SharedPrefs.put("login_nickname", "Newbie");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tv_login.getVisibility());
        activity.tv_login.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        assertEquals("over_sea", SharedPrefs.getString2("user_account_type"));
        assertEquals("", SharedPrefs.getString2("login_nickname"));
        assertEquals(View.GONE, activity.tv_login.getVisibility());
    }

    @Test
    public void sendFeedbackAndAskForAComic() throws Exception {
        RetroActionActivity activity = Robolectric.buildActivity(RetroActionActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_desc)).setText("Pages load slowly");
        activity.findViewById(R.id.tv_commit).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);

        activity = Robolectric.buildActivity(RetroActionActivity.class).setup().get();
        activity.findViewById(R.id.fb_rb_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("tag_22");
        type(page, R.id.et_desc, "Moon Garden");
        page.getView().findViewById(R.id.tv_commit).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        assertEquals("Pages load slowly", server.suggestions().get(0).get("content"));
        assertEquals("Moon Garden", server.suggestions().get(1).get("bookName"));
    }

    private static void type(Fragment page, int id, String text) {
        assertNotNull(page.getView());
        ((TextView) page.getView().findViewById(id)).setText(text);
        assertTrue(((TextView) page.getView().findViewById(id)).getText().length() > 0);
    }
}
