/*
 * Robolectric tests run the app from launch through WelcomeActivity to MainActivity against the
 * StandInServer rule, using AppStart to launch, settle and follow. The first checks the device's
 * registration and the stored id, session and password. It then checks the home tab's latest
 * comics and that two logout events in a row reload the list without duplicates. The second
 * follows the home's title, search box and QQ icon. The third seeds a user under the device's UUID
 * so that registration is refused, and expects the message, no stored user id, and the start still
 * reaching MainActivity.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.b.b.DeviceInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.mainFragment.HomeFragment;
import com.garriren.vvdcomic.wedjet.BottomTabHost;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: from the launcher through the device account's registration to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void theStartRegistersTheDeviceAndOpensTheHomeTabWithTheLatestComics() throws Exception {
        Activity welcome = AppStart.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        // What the start keeps is checked as it hands over: the main screen's own start goes on
        // with the session at once.
        for (int i = 0; i < 200 && shadowOf(welcome).peekNextStartedActivity() == null; i++)
            AppStart.settle(Duration.ofMillis(100));
        // The registered user is looked up by the device's UUID, the same name the refused test
        // seeds.
        StandInData.User user = server.user(DeviceInfo.getUuid(RuntimeEnvironment.getApplication()));
        assertNotNull(user);
        assertEquals(user.userId, SharedPrefs.getString2("user_id"));
        assertEquals(user.sessionId, SharedPrefs.getString2(""));
        assertEquals(user.pwd, SharedPrefs.getString2("user_pwd"));

        Activity next = AppStart.follow(welcome, Duration.ofSeconds(20));
        assertEquals(MainActivity.class, next.getClass());
        BottomTabHost tabs = next.findViewById(R.id.myTabHost);
        UpdateCheckTest.waitFor(() -> AppStart.describe(next).contains("Paper Moon Cafe"));
        // Index 1 of the tab host is the home tab, where the start lands.
        assertEquals(1, tabs.getCurrentIndex());
        assertTrue(tabs.currentFragment instanceof HomeFragment);
        assertTrue(AppStart.describe(next).contains("Star Chaser"));

        // A logout and a second one while the first reload is on its way: the list holds each comic once.
        RecyclerView rows = tabs.currentFragment.getView().findViewById(R.id.mRecycleView);
        int shown = rows.getAdapter().getItemCount();
        // One extra comic makes a reload visible as a count of shown plus one.
        server.data().comics.add(ListScreensTest.extra(1));
        EventBus.getDefault().post(new LoginResult(-1, "", "", null));
        EventBus.getDefault().post(new LoginResult(-1, "", "", null));
        UpdateCheckTest.waitFor(() -> rows.getAdapter().getItemCount() != shown);
        // The extra settle lets the second reload land too; a count of exactly shown plus one
        // shows it added nothing twice.
        AppStart.settle(Duration.ofSeconds(5));
        assertEquals(shown + 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theHomesTitleSearchBoxAndQqIconLeadOn() throws Exception {
        Activity main = AppStart.follow(AppStart.launch(), Duration.ofSeconds(20));
        UpdateCheckTest.waitFor(() -> AppStart.describe(main).contains("Paper Moon Cafe"));
        View home = ((BottomTabHost) main.findViewById(R.id.myTabHost)).currentFragment.getView();
        home.findViewById(R.id.rl_title).performClick();
        // The title opens NewListActivity1, and the search box opens SearchActivity.
        assertEquals(NewListActivity1.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_qq_num).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The QQ icon copies the same number to the clipboard as the Me tab's entry.
        assertEquals("100200300", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aRefusedRegistrationShowsItsMessageAndTheStartGoesOn() throws Exception {
        // A user already named by the device's UUID makes the registration fail.
        StandInData.User taken = new StandInData.User();
        taken.userId = "20001";
        taken.loginName = DeviceInfo.getUuid(RuntimeEnvironment.getApplication());
        server.data().users.add(taken);

        Activity next = AppStart.follow(AppStart.launch(), Duration.ofSeconds(20));

        assertEquals(MainActivity.class, next.getClass());
        assertTrue(ShadowToast.showedToast("This user is already registered"));
        // After the refusal, no user id is kept, yet the start still opens the main screen.
        assertEquals("", SharedPrefs.getString2("user_id"));
    }
}
