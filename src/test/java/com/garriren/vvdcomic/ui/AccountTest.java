/*
 * Drives the account screens under Robolectric against the StandInServer rule: each test builds an
 * activity or hosts a fragment, clicks its views, and polls with UpdateCheckTest.waitFor until the
 * asynchronous server reply has been handled. It then checks both sides of the result, the server
 * rule's user records and the values the app wrote to SharedPrefs. Sign-in results reach
 * SharedPrefs only when the flow completes, so tests that read login_userId or tokens first wait
 * for the screen to finish. The private helpers openShelf, name and type host the shelf fragment,
 * read its rows, and fill fragment text fields.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.GoogleInfoBean;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.ui.mainFragment.CollectInfoFragmentNew;
import com.garriren.vvdcomic.ui.mainFragment.UserCenterFragment;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.WxLoginHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account jobs: register and log in (LoginAndRegistActivity and the e-mail alternates), staying logged in, log out (SettingActivity), feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountTest {
    /**
     * A fresh rule per test gives each test its own seeded users; tests find them with user,
     * userById or userBySession and can change their fields directly.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void registerThenLogIn() throws Exception {
        // setup() runs the whole create/start/resume sequence, so the view pager and both
        // fragments' views exist before the first click.
        LoginAndRegistActivity activity = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
        // Switching to the register page posts work to the main looper; idling runs it so
        // registerFragment's view exists before type() looks up its fields.
        activity.findViewById(R.id.ll_login_to_zhanghu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity.registerFragment, R.id.et_num, "reader@example.com");
        type(activity.registerFragment, R.id.et_nikename, "Newbie");
        type(activity.registerFragment, R.id.et_pwd, "secret123");
        activity.registerFragment.getView().findViewById(R.id.bt_ok).performClick();
        // The seed's reader has that address.
        UpdateCheckTest.waitFor(() -> activity.getString(R.string.register_used).equals(ShadowToast.getTextOfLatestToast()));
        // An address absent from the seed lets registration succeed; on success the activity moves
        // its pager back to item 0, the login page, so the wait needs both the server record and
        // that page.
        type(activity.registerFragment, R.id.et_num, "new@mail.example");
        activity.registerFragment.getView().findViewById(R.id.bt_ok).performClick();
        UpdateCheckTest.waitFor(() -> server.user("new@mail.example") != null
                && activity.view_pager.getCurrentItem() == 0);
        // The nickname typed at registration is the one the server stored for the new user.
        assertEquals("Newbie", server.user("new@mail.example").nickName);

        // The login page is filled with the new account; a wrong password shows its message.
        TextView pwd = activity.loginFragment.getView().findViewById(R.id.et_pwd);
        assertEquals("secret123", pwd.getText().toString());
        pwd.setText("secret999");
        // Clearing the toast record makes the wait below see only the toast from this login
        // attempt, not the earlier register_used toast.
        ShadowToast.reset();
        activity.loginFragment.getView().findViewById(R.id.bt_ok).performClick();
        UpdateCheckTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.user_pwd_error), ShadowToast.getTextOfLatestToast());

        pwd.setText("secret123");
        activity.loginFragment.getView().findViewById(R.id.bt_ok).performClick();
        // A successful login finishes the activity with result code 1003, after the token,
        // nickname and account type have been saved.
        UpdateCheckTest.waitFor(activity::isFinishing);
        StandInData.User user = server.user("new@mail.example");
        assertEquals(1003, shadowOf(activity).getResultCode());
        assertEquals(user.accessToken, SharedPrefs.getString2("access_token"));
        assertEquals("Newbie", SharedPrefs.getString2("login_nickname"));
        // "zhanghao" is the account type this flow saves for address-and-password accounts; other
        // tests seed the same value to simulate such an account.
        assertEquals("zhanghao", SharedPrefs.getString2("user_account_type"));
    }

    /** From the Me tab's log-in button, Facebook's button signs in this installation's Facebook account. */
    @Test
    public void facebookButtonSignsInAndTheMeTabShowsTheName() throws Exception {
        // A bare FragmentActivity hosts the Me tab on its own; the controller is kept so the host
        // can be paused, resumed and destroyed later.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserCenterFragment me = new UserCenterFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        me.getView().findViewById(R.id.login_btn).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // LoginAndRegistActivity from that same intent.
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        LoginAndRegistActivity activity = Robolectric.buildActivity(LoginAndRegistActivity.class, next).setup().get();
        activity.findViewById(R.id.ll_login_to_fb).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        // Cycling the host through pause and resume lets the tab refresh after the sign-in, before
        // its name view is read.
        host.pause().resume();
        StandInData.User user = server.userById(SharedPrefs.getString2("login_userId"));
        // Facebook users are stored on the server with a thirdId prefixed "fb:".
        assertTrue(user.thirdId.startsWith("fb:"));
        assertEquals(user.accessToken, SharedPrefs.getString2("access_token"));
        assertEquals(user.nickName, ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());
        host.destroy(); // the tab leaves the event bus
    }

    /** Each provider has its own record and callback; the profile comes from its SDK. */
    @Test
    public void googleLineAndTwitterSignInMakeTheirUsers() throws Exception {
        // Each pass builds a new activity but shares the same SharedPrefs, so every assertion
        // reads what that pass's sign-in just wrote. For "line", for example, the expected thirdId
        // is "line:id-line" and the expected nickname is "Name line".
        for (String provider : new String[]{"google", "line", "twitter"}) {
            LoginAndRegistActivity activity = Robolectric.buildActivity(LoginAndRegistActivity.class).setup().get();
            GoogleInfoBean bean = new GoogleInfoBean();
            bean.personId = "id-" + provider;
            bean.personName = "Name " + provider;
            bean.idtoken = "token-" + provider;
            bean.tokenSecret = "secret-" + provider;
            if (provider.equals("google")) {
                // These static entry points take the profile bean that each provider's SDK
                // callback would otherwise supply.
                LoginAndRegistActivity.loginWithGoogle(activity, bean);
            } else if (provider.equals("line")) {
                LoginAndRegistActivity.loginWithLine(activity, bean);
            } else {
                LoginAndRegistActivity.loginWithTwitter(activity, bean);
            }
            UpdateCheckTest.waitFor(activity::isFinishing);
            StandInData.User user = server.userById(SharedPrefs.getString2("login_userId"));
            // The server forms thirdId as the provider name, a colon, then personId.
            assertEquals(provider + ":id-" + provider, user.thirdId);
            assertEquals(user.accessToken, SharedPrefs.getString2("access_token"));
            assertEquals(provider, SharedPrefs.getString2("user_account_type"));
            assertEquals("Name " + provider, SharedPrefs.getString2("login_nickname"));
        }
    }

    /** Nothing in the app opens LoginActivity (every sign-in button opens LoginAndRegistActivity): opened directly. */
    @Test
    public void qqSignInMakesTheUser() throws Exception {
        // The controller is kept so the screen can be destroyed once its sign-in has finished.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        activity.findViewById(R.id.tv_login_qq).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        screen.destroy();
        StandInData.User user = server.userById(SharedPrefs.getString2("login_userId"));
        // A QQ user's thirdId is "qq:" followed by whatever the flow saved under user_account.
        assertEquals("qq:" + SharedPrefs.getString2("user_account"), user.thirdId);
        assertEquals(user.sessionId, SharedPrefs.getString2(""));
        assertEquals("qq", SharedPrefs.getString2("user_account_type"));
    }

    @Test
    public void weChatSignInMakesTheUser() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        activity.findViewById(R.id.tv_login_wx).performClick();
        // WeChat answers with a sign-in code, which its callback screen (absent from the sources) hands on so.
        WxLoginHelper.requestWxLogin(activity.handler, "wx-app", "wx-secret", "c0de", "authorization_code");
        UpdateCheckTest.waitFor(activity::isFinishing);
        screen.destroy();
        StandInData.User user = server.userById(SharedPrefs.getString2("login_userId"));
        // The server derives a unionid from the code "c0de" as "union-c0de"; it becomes both the
        // thirdId suffix and the value saved under "unionid".
        assertEquals("wx:union-c0de", user.thirdId);
        assertEquals(user.sessionId, SharedPrefs.getString2(""));
        assertEquals("wx", SharedPrefs.getString2("user_account_type"));
        assertEquals("union-c0de", SharedPrefs.getString2("unionid"));
    }

    @Test
    public void staleTokenIsRenewedAndTheShelfLoads() throws Exception {
        // Seeds the prefs as if the seeded reader had signed in with an account, using the
        // server's current tokens.
        StandInData.User reader = server.user("reader@example.com");
        SharedPrefs.put("user_account_type", "zhanghao");
        SharedPrefs.put("access_token", reader.accessToken);
        SharedPrefs.put("refresh_token", reader.refreshToken);
        SharedPrefs.put("login_userId", reader.userId);
        reader.accessToken = "renewed-elsewhere"; // the saved token has run out on the server
        // The first shelf sends the outdated token, which makes the app renew it with the refresh
        // token; the wait ends once the saved access_token equals the server's current one.
        GridView stale = openShelf();
        UpdateCheckTest.waitFor(() -> server.user("reader@example.com").accessToken.equals(SharedPrefs.getString2("access_token")));
        // The shelf opened with the outdated token does not reload after the renewal, so it keeps
        // only its add tile.
        assertEquals(1, stale.getAdapter().getCount()); // the empty shelf's add tile
        // Every openShelf call builds a new host and fragment, so this shelf loads again with the
        // renewed token and lists the reader's two comics.
        GridView shelf = openShelf();
        UpdateCheckTest.waitFor(() -> shelf.getAdapter().getCount() == 2);
        assertEquals("Star Chaser", name(shelf, 0));
        assertEquals("Iron Garden", name(shelf, 1));
    }

    /** What reloginSavedAccount (called on 3006/3007) does for each saved account type. */
    @Test
    public void savedAccountsSignInAgainTheirOwnWay() throws Exception {
        // Only the fields the qq branch reads are seeded; relogin must yield a session that the
        // server maps back to "qq:QQOPENID".
        SharedPrefs.put("user_account_type", "qq");
        SharedPrefs.put("user_account", "QQOPENID");
        SharedPrefs.put("access_token", "qq-token");
        UserSessionHelper.reloginSavedAccount();
        UpdateCheckTest.waitFor(() -> server.userBySession(SharedPrefs.getString2("")) != null);
        assertEquals("qq:QQOPENID", server.userBySession(SharedPrefs.getString2("")).thirdId);

        // Prefs left over from the qq block stay in place; only the type and unionid change, so
        // this checks that the wx branch builds its thirdId from unionid.
        SharedPrefs.put("user_account_type", "wx");
        SharedPrefs.put("unionid", "union-7");
        UserSessionHelper.reloginSavedAccount();
        UpdateCheckTest.waitFor(() -> server.userBySession(SharedPrefs.getString2("")) != null);
        assertEquals("wx:union-7", server.userBySession(SharedPrefs.getString2("")).thirdId);

        // An account's refresh token the server no longer knows: its message shows, the tokens stay.
        SharedPrefs.put("user_account_type", "zhanghao");
        // Because access_token is still "qq-token" from the first block, the final assertion shows
        // that a refused refresh leaves the saved tokens untouched.
        SharedPrefs.put("refresh_token", "refresh-gone");
        ShadowToast.reset();
        UserSessionHelper.reloginSavedAccount();
        UpdateCheckTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the server's own error message text, not a string resource.
        assertEquals("refresh token unknown", ShadowToast.getTextOfLatestToast());
        assertEquals("qq-token", SharedPrefs.getString2("access_token"));
    }

    /** Nothing in the app opens OverSeaLoginActivity (only the manifest names it): opened directly. */
    @Test
    public void overseaRegisterFromTheLoginScreenThenLogIn() throws Exception {
        // Built with a controller so it can be destroyed after the registration closes it.
        ActivityController<OverSeaLoginActivity> login = Robolectric.buildActivity(OverSeaLoginActivity.class).setup();
        login.get().findViewById(R.id.tv_register).performClick();
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(OverSeaRegisteActivity.class.getName(), next.getComponent().getClassName());
        OverSeaRegisteActivity register = Robolectric.buildActivity(OverSeaRegisteActivity.class, next).setup().get();
        ((TextView) register.findViewById(R.id.et_name)).setText("far@mail.example");
        ((TextView) register.findViewById(R.id.et_pwd)).setText("secret1234");
        ((TextView) register.findViewById(R.id.et_pwd_again)).setText("secret4321");
        // Mismatched passwords are rejected on the device, before any request, so the toast can be
        // checked at once without waiting.
        register.findViewById(R.id.tv_login).performClick();
        assertEquals(register.getString(R.string.pwd_again_not_equale), ShadowToast.getTextOfLatestToast());
        ((TextView) register.findViewById(R.id.et_pwd_again)).setText("secret1234");
        register.findViewById(R.id.tv_login).performClick();
        // With matching passwords the registration request runs; on success the register screen
        // finishes and also finishes the login screen that opened it.
        UpdateCheckTest.waitFor(register::isFinishing);
        assertTrue(login.get().isFinishing()); // the registration closes the login screen too
        login.destroy();
        StandInData.User user = server.user("far@mail.example");
        assertEquals(user.sessionId, SharedPrefs.getString2(""));
        // Registering from these screens saves the account type "over_sea".
        assertEquals("over_sea", SharedPrefs.getString2("user_account_type"));

        // A second, fresh login screen, so the login path is tested separately from the
        // registration path.
        ActivityController<OverSeaLoginActivity> again = Robolectric.buildActivity(OverSeaLoginActivity.class).setup();
        OverSeaLoginActivity activity = again.get();
        ((TextView) activity.findViewById(R.id.et_number)).setText("far@mail.example");
        ((TextView) activity.findViewById(R.id.et_pwd)).setText("secret9999");
        ShadowToast.reset();
        activity.findViewById(R.id.tv_login).performClick();
        UpdateCheckTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A wrong password here produces the generic retry-later message, not a password-specific
        // one.
        assertEquals(activity.getString(R.string.login_exception_retry_later), ShadowToast.getTextOfLatestToast());
        SharedPrefs.put("", "");
        ((TextView) activity.findViewById(R.id.et_pwd)).setText("secret1234");
        activity.findViewById(R.id.tv_login).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        again.destroy();
        assertEquals(server.user("far@mail.example").sessionId, SharedPrefs.getString2(""));
        // A successful login saves the typed address under user_account.
        assertEquals("far@mail.example", SharedPrefs.getString2("user_account"));
    }

    /** MainActivity.onResume signs the saved account in again once 30 minutes have passed since the last time. */
    @Test
    public void theMainScreenSignsInAgainAfterHalfAnHour() throws Exception {
        StandInData.User reader = server.user("reader@example.com");
        SharedPrefs.put("user_account_type", "zhanghao");
        SharedPrefs.put("access_token", reader.accessToken);
        SharedPrefs.put("refresh_token", reader.refreshToken);
        SharedPrefs.put("login_userId", reader.userId);
        // Launching MainActivity signs the seeded account in once; the settle below lets that
        // finish, and the refresh token it leaves becomes the baseline.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(Duration.ofSeconds(1)); // the launch signs in and marks the time
        String refresh = SharedPrefs.getString2("refresh_token");

        // 29 minutes is below the 30-minute threshold, so resuming must neither renew the refresh
        // token nor rewrite login_tag.
        long shortly = System.currentTimeMillis() - 29 * 60 * 1000L;
        SharedPrefs.put("login_tag", shortly);
        main.pause().resume();
        AppStart.settle(Duration.ofSeconds(1));
        assertEquals(refresh, SharedPrefs.getString2("refresh_token"));
        assertEquals(shortly, SharedPrefs.getLong2("login_tag"));

        // 31 minutes is past the threshold: resuming signs in again, which replaces the refresh
        // token and sets login_tag to the current time, hence the under-one-minute check.
        SharedPrefs.put("login_tag", System.currentTimeMillis() - 31 * 60 * 1000L);
        main.pause().resume();
        UpdateCheckTest.waitFor(() -> !refresh.equals(SharedPrefs.getString2("refresh_token")));
        assertEquals(server.user("reader@example.com").accessToken, SharedPrefs.getString2("access_token"));
        assertTrue(System.currentTimeMillis() - SharedPrefs.getLong2("login_tag") < 60 * 1000L);
        main.destroy();
    }

    @Test
    public void logOutAfterConfirming() {
        // Seeding a signed-in account makes SettingActivity show its log-out view, tv_login.
        SharedPrefs.put("user_account_type", "zhanghao");
        SharedPrefs.put("login_nickname", "Newbie");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tv_login.getVisibility());
        activity.tv_login.performClick();
        // The click only opens a confirmation dialog; nothing changes until its tvAllow button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAllow).performClick();
        // Logging out resets the account type to "over_sea" rather than clearing it, empties the
        // nickname and hides tv_login.
        assertEquals("over_sea", SharedPrefs.getString2("user_account_type"));
        assertEquals("", SharedPrefs.getString2("login_nickname"));
        assertEquals(View.GONE, activity.tv_login.getVisibility());
    }

    @Test
    public void sendFeedbackAndAskForAComic() throws Exception {
        // The default page sends general feedback; its commit finishes the activity once the
        // server accepts it.
        RetroActionActivity activity = Robolectric.buildActivity(RetroActionActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_desc)).setText("Pages load slowly");
        activity.findViewById(R.id.tv_commit).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);

        activity = Robolectric.buildActivity(RetroActionActivity.class).setup().get();
        // The fb_rb_1 radio button switches to the comic-request page, which the activity adds
        // under the tag "tag_22"; idling the looper lets that transaction run.
        activity.findViewById(R.id.fb_rb_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("tag_22");
        type(page, R.id.et_desc, "Moon Garden");
        page.getView().findViewById(R.id.tv_commit).performClick();
        UpdateCheckTest.waitFor(activity::isFinishing);
        // The server keeps suggestions in the order they arrive: the feedback is stored as
        // "content", and the request as "bookName".
        assertEquals("Pages load slowly", server.suggestions().get(0).get("content"));
        assertEquals("Moon Garden", server.suggestions().get(1).get("bookName"));
    }

    /**
     * Each call hosts a new CollectInfoFragmentNew in a new activity, so the shelf's load runs
     * again with whatever token is saved at that moment.
     */
    private static GridView openShelf() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectInfoFragmentNew fragment = new CollectInfoFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.listview);
    }

    private static String name(GridView shelf, int position) {
        // Builds a fresh row view from the adapter rather than reading laid-out children, so rows
        // can be read without a layout pass.
        return ((TextView) shelf.getAdapter().getView(position, null, shelf).findViewById(R.id.tv_name)).getText().toString();
    }

    private static void type(Fragment page, int id, String text) {
        // Fails early if the fragment has no view yet, and the check after setText confirms the
        // field accepted the text.
        assertNotNull(page.getView());
        ((TextView) page.getView().findViewById(id)).setText(text);
        assertTrue(((TextView) page.getView().findViewById(id)).getText().length() > 0);
    }
}
