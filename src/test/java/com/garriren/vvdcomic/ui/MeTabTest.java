/*
 * Robolectric tests drive UserCenterFragment and check the toasts, dialogs, clipboard, preferences
 * and next started activity that its clicks produce. Most tests host the fragment alone in a bare
 * FragmentActivity; the share test reaches it inside MainActivity. Tests that need the network
 * start a StandInServer and point BaseInput.SERVER_PROPERTY at its address. Every test must leave
 * an activity in host, because stop destroys it without a null check and then clears the server
 * and the property. Helpers lay lists out by hand so that their rows exist, and idle runs the main
 * looper's queued work before anything is read.
 */
package com.garriren.vvdcomic.ui;

import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.dialog.ShareDialog;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.ui.mainFragment.UserCenterFragment;
import com.garriren.vvdcomic.util.ActivityResultEvent;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.choosePic.PickerActivity;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.wedjet.BottomTabHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;


/** The Me tab (UserCenterFragment): the route grid, nickname and avatar, night mode, share and update, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeTabTest {
    /**
     * Set only by tests that send requests; it stays null otherwise, which stop allows for.
     */
    private StandInServer server;
    /**
     * Holds the activity built last, by open or by the share test; stop destroys this one only, so
     * a test that built two would leave the first alive.
     */
    private ActivityController<? extends FragmentActivity> host;

    /**
     * Runs after each test. Clearing the property means a later test in the same JVM does not
     * build requests against this stopped server's address.
     */
    @After
    public void stop() {
        host.destroy(); // the tab leaves the event bus
        if (server != null) {
            server.stop();
        }
        System.clearProperty(BaseInput.SERVER_PROPERTY);
    }

    /**
     * Of the three saved routes, only the two outside area 1 reach the grid. With every route
     * marked default, the tab starts on Line B at position 1.
     */
    @Test
    public void routeGridSwitchesTheDomainOfRequests() {
        // The route list as MainActivity stores it from getRouteDomain.do: area 1 (18+) is not offered.
        RouteUtil.saveRoutes(RuntimeEnvironment.getApplication(), "{\"routes\":["
                + "{\"routeName\":\"Line A\",\"domain\":\"a.example\",\"defaultRoute\":true,\"routeArea\":0},"
                + "{\"routeName\":\"Line 18\",\"domain\":\"adult.example\",\"defaultRoute\":true,\"routeArea\":1},"
                + "{\"routeName\":\"Line B\",\"domain\":\"b.example\",\"defaultRoute\":true,\"routeArea\":2}]}");
        UserCenterFragment me = open();
        RecyclerView grid = me.getView().findViewById(R.id.recycle3);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Line B", routeName(me));
        assertTrue(route(grid, 1).isSelected());

        // idle runs whatever the click posted, so the label and the selection are settled before
        // they are read.
        route(grid, 0).performClick();
        idle();
        assertEquals("Line A", routeName(me));
        assertTrue(route(grid, 0).isSelected());
        assertFalse(route(grid, 1).isSelected());
        assertEquals("https://a.example/client/" + CommentListRecord.URL_END,
                CommentListRecord.Input.buildInput("10", "", "7").getRequestUrl());
    }

    /**
     * Signs in as the reader first, so the rename reaches the server account and the stored
     * nickname.
     */
    @Test
    public void changeTheNickname() throws Exception {
        UserCenterFragment me = openAsReader();
        TextView name = me.getView().findViewById(R.id.tv_name);
        // An empty name is refused before it is sent.
        enterName(name, "");
        assertEquals(me.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());

        enterName(name, "Night Owl");
        // The rename goes through the server, so the test waits for the label instead of idling
        // once.
        UpdateCheckTest.waitFor(() -> "Night Owl".contentEquals(name.getText()));
        assertEquals("Night Owl", server.user("reader@example.com").nickName);
        assertEquals("Night Owl", SharedPrefs.getString2("login_nickname"));
    }

    /**
     * Runs the avatar flow from the head tap through the picker. The picker's result is delivered
     * by hand, and the uploaded bytes, the user's head path and the stored head URL are then
     * checked.
     */
    @Test
    public void changeTheAvatar() throws Exception {
        UserCenterFragment me = openAsReader();
        me.getView().findViewById(R.id.iv_head).performClick();
        // The first action of the dialog is the one that starts PickerActivity, as the next line
        // asserts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvFirstAction).performClick();
        next(me.getActivity(), PickerActivity.class);
        // The picker's answer, as MainActivity.onActivityResult hands it on to the tab.
        File picture = File.createTempFile("avatar", ".png");
        Files.copy(getClass().getResourceAsStream("/standin/img/head.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent picked = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture.getPath())));
        // Posted on the default EventBus, which the open tab listens on until stop destroys its
        // host.
        EventBus.getDefault().post(new ActivityResultEvent(0, Activity.RESULT_OK, picked));
        UpdateCheckTest.waitFor(() -> server.user("reader@example.com").head.startsWith("head/"));
        String head = server.user("reader@example.com").head;
        assertTrue(head.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.data().uploads.get(head));
        // The stored URL ends with /img/ plus the same head path that the server recorded.
        UpdateCheckTest.waitFor(() -> SharedPrefs.getString2("login_headurl").endsWith("/img/" + head));
    }

    @Test
    public void entriesOpenQrCodeSettingsAndAboutUsAndCopyTheQqNumber() {
        UserCenterFragment me = open();
        me.getView().findViewById(R.id.tv_qr_code).performClick();
        // next both asserts the target and returns its intent, so the screen can be built from
        // that intent and its own setup run.
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, next(me.getActivity(), QRActivity.class)).setup().get();
        assertEquals("QR code", ((TextView) qr.findViewById(R.id.toolbar_subtitle)).getText().toString());

        me.getView().findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(me.getActivity(), SettingActivity.class)).setup().get();
        settings.findViewById(R.id.tv_about).performClick();
        next(settings, AboutUsActivity.class);

        me.getView().findViewById(R.id.tv_listen).performClick();
        ClipboardManager clipboard = (ClipboardManager) me.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_listen copies this number to the clipboard and confirms with the have_got toast.
        assertEquals("100200300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(me.getString(R.string.have_got), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nightModeCarriesToTheNextScreen() {
        UserCenterFragment me = open();
        View night = me.getView().findViewById(R.id.tv_night);
        // One click turns night mode on and marks the entry selected; the second click later in
        // the test turns both off.
        night.performClick();
        assertTrue(night.isSelected());
        me.getView().findViewById(R.id.tv_qr_code).performClick();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, next(me.getActivity(), QRActivity.class)).setup().get();
        // The mask isolates the night bits, because uiMode also packs the UI type into the same
        // int.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, qr.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        night.performClick();
        assertFalse(night.isSelected());
        me.getView().findViewById(R.id.tv_qr_code).performClick();
        qr = Robolectric.buildActivity(QRActivity.class, next(me.getActivity(), QRActivity.class)).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, qr.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /** Logged out, login and register open the sign-in screen on their page, and follows and feedback open it too. */
    @Test
    public void accountEntriesOpenSignInUntilLoggedIn() {
        UserCenterFragment me = open();
        me.getView().findViewById(R.id.register_btn).performClick();
        LoginAndRegistActivity signIn = Robolectric.buildActivity(LoginAndRegistActivity.class,
                next(me.getActivity(), LoginAndRegistActivity.class)).setup().get();
        // Register opens the sign-in screen on page 1 with tv_tab3 selected; login opens it on
        // page 0 with tv_tab1.
        assertEquals(1, signIn.view_pager.getCurrentItem());
        assertTrue(signIn.findViewById(R.id.tv_tab3).isSelected());
        me.getView().findViewById(R.id.login_btn).performClick();
        signIn = Robolectric.buildActivity(LoginAndRegistActivity.class,
                next(me.getActivity(), LoginAndRegistActivity.class)).setup().get();
        assertEquals(0, signIn.view_pager.getCurrentItem());
        assertTrue(signIn.findViewById(R.id.tv_tab1).isSelected());
        me.getView().findViewById(R.id.tv_care).performClick();
        next(me.getActivity(), LoginAndRegistActivity.class);
        me.getView().findViewById(R.id.tv_report).performClick();
        next(me.getActivity(), LoginAndRegistActivity.class);

        // The same fragment is clicked again without a reload, so the logged-in check happens at
        // click time.
        SharedPrefs.put("access_token", "token");
        me.getView().findViewById(R.id.tv_care).performClick();
        next(me.getActivity(), CaresActivity.class);
        me.getView().findViewById(R.id.tv_report).performClick();
        next(me.getActivity(), RetroActionActivity.class);
    }

    /** The Me tab's share and update entries call on MainActivity, its host in the app. */
    @Test
    public void shareTheAppAndCheckForAnUpdateFromTheMeTab() throws Exception {
        ReflectionHelpers.setStaticField(ShareDialog.class, "dialog", null); // another test's dialog may be left
        server = StandInServer.start();
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
        // The permission is granted before MainActivity starts, so it runs with storage access
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        host = main;
        BottomTabHost tabs = main.get().findViewById(R.id.myTabHost);
        // MainActivity fills the tab host on its own schedule, so the test waits until there is a
        // current fragment with a view.
        UpdateCheckTest.waitFor(() -> !tabs.fragments.isEmpty() && tabs.currentFragment.getView() != null);
        // Child 4 of the tab host is the Me tab, as the next wait confirms.
        tabs.getChildAt(4).performClick();
        UpdateCheckTest.waitFor(() -> tabs.currentFragment instanceof UserCenterFragment && tabs.currentFragment.getView() != null);
        View me = tabs.currentFragment.getView();

        // Clearing old toasts lets the wait below react only to the update check's answer.
        ShadowToast.reset();
        me.findViewById(R.id.tv_update).performClick();
        UpdateCheckTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.get().getString(R.string.dangqianzuixin), ShadowToast.getTextOfLatestToast());

        me.findViewById(R.id.tv_share).performClick();
        // The share dialog lists its targets in share_list, with QQ first.
        LinearLayout targets = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        assertEquals("QQ", ((TextView) targets.getChildAt(0)).getText().toString());
        targets.getChildAt(0).performClick();
        idle();
        assertEquals(main.get().getString(R.string.qq_share_completed), ShadowToast.getTextOfLatestToast());
        // ShareDialog keeps its dialog in a static field, so it is dismissed here so that it does
        // not reach a later test.
        ShareDialog.dismiss();
    }

    /**
     * Starts the server and stores the reader's token, user id and the zhanghao account type
     * before the tab opens. It returns only after tv_name shows Reader, which means the profile
     * has loaded from the server.
     */
    private UserCenterFragment openAsReader() throws InterruptedException {
        server = StandInServer.start();
        System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
        SharedPrefs.put("", "session-reader");
        SharedPrefs.put("access_token", server.user("reader@example.com").accessToken);
        SharedPrefs.put("login_userId", server.user("reader@example.com").userId);
        SharedPrefs.put("user_account_type", "zhanghao");
        UserCenterFragment me = open();
        TextView name = me.getView().findViewById(R.id.tv_name);
        UpdateCheckTest.waitFor(() -> "Reader".contentEquals(name.getText()));
        return me;
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists on return, and idle then runs
     * what its start posted. The new activity replaces whatever host held.
     */
    private UserCenterFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserCenterFragment fragment = new UserCenterFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * A RecyclerView creates no rows without a layout pass. Measuring at 1080 wide and at most
     * 2000 high, then laying out, creates holders for the visible positions. Each call lays out
     * again, so a call after a click reads rows rebound since the last one.
     */
    private static View route(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each started screen must be
     * taken exactly once, in order, or a later call gets an older intent.
     */
    private static Intent next(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the name and confirms the dialog's field with this text. */
    private static void enterName(TextView name, String text) {
        name.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by walking the dialog's views instead of by an id.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null if there is none.
     * The instanceof check in the loop condition ends the loop at once for views that are not
     * groups.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the current route label shown by the tab.
     */
    private static String routeName(UserCenterFragment me) {
        return ((TextView) me.getView().findViewById(R.id.tv_xianlu22)).getText().toString();
    }

    /**
     * Runs every task that is due on the main looper, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
