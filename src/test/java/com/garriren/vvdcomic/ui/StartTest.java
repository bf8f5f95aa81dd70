package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.b.b.DeviceInfo;
import com.garriren.vvdcomic.net.request.BaseInput;
import com.garriren.vvdcomic.stub.AppStart;
import com.garriren.vvdcomic.stub.StandInData;
import com.garriren.vvdcomic.stub.StandInServer;
import com.garriren.vvdcomic.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: from the launcher through the device account's registration to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void theStartRegistersTheDeviceAndOpensTheMainScreen() throws Exception {
        // MainActivity goes on with its own guest login and saved-account login, which write these
        // keys again, so each value is caught as it is saved.
        List<String> saved = new ArrayList<>();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("spdb", Context.MODE_PRIVATE);
        SharedPreferences.OnSharedPreferenceChangeListener listener = (p, key) -> saved.add(key + "=" + p.getAll().get(key));
        prefs.registerOnSharedPreferenceChangeListener(listener);
        Activity welcome = AppStart.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        Activity next = AppStart.follow(welcome, Duration.ofSeconds(20));

        assertEquals(MainActivity.class, next.getClass());
        StandInData.User user = server.user(DeviceInfo.getUuid(RuntimeEnvironment.getApplication()));
        assertNotNull(user);
        assertTrue(saved.contains("user_id=" + user.userId));
        assertTrue(saved.contains("=" + user.sessionId));
        assertTrue(saved.contains("user_pwd=" + user.pwd));
    }

    @Test
    public void aRefusedRegistrationShowsItsMessageAndTheStartGoesOn() throws Exception {
        StandInData.User taken = new StandInData.User();
        taken.userId = "20001";
        taken.loginName = DeviceInfo.getUuid(RuntimeEnvironment.getApplication());
        server.data().users.add(taken);

        Activity next = AppStart.follow(AppStart.launch(), Duration.ofSeconds(20));

        assertEquals(MainActivity.class, next.getClass());
        assertTrue(ShadowToast.showedToast("This user is already registered"));
        assertEquals("", SharedPrefs.getString2("user_id"));
    }
}
