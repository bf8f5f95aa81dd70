/*
 * Checks two asynchronous network paths against the server supplied by a JUnit rule: an image URL
 * is loaded into an ImageView through ImageLoader, and a file is sent with UploadUtil, after which
 * its stored bytes are read back from the server's data. Neither result is ready when the call
 * returns, so each test polls with waitFor. waitFor drains the main looper between short sleeps
 * until its condition holds or it gives up.
 */
package com.garriren.vvdcomic.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.stub.StandInServer;
import com.qiniu.android.http.ResponseInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Images from the server through Glide, and the avatar to it through Qiniu's SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteImageTest {
    /**
     * Each test gets its own server: address() is the base of the URLs below, and data().uploads
     * keeps what was uploaded, by key.
     */
    @Rule
    public final StandInServer server = StandInServer.rule();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls at most 500 times with a 20 ms sleep, so it gives up after roughly 10 s. Idling the
     * main looper on each round lets callbacks posted to the main thread by background work run.
     * The final assert fails the test if the condition never came true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void coverLoadsThroughGlideIntoItsView() throws Exception {
        ImageView cover = new ImageView(activity);
        cover.setLayoutParams(new ViewGroup.LayoutParams(90, 120));
        ImageLoader.loadImage(activity, server.address() + "/img/cover3.png", R.drawable.pic_empty, cover);
        // The placeholder is 48 px square; the served cover is 90 x 120.
        waitFor(() -> cover.getDrawable() != null && cover.getDrawable().getIntrinsicHeight() == 120);
        assertEquals(90, cover.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void avatarUploadsUnderItsKey() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // UploadUtil takes a file path, so the classpath resource is copied to a temporary file;
        // bytes is kept to compare with what the server received.
        byte[] bytes = Files.readAllBytes(new File(getClass().getResource("/standin/img/head.png").toURI()).toPath());
        Files.write(picture.toPath(), bytes);
        // A one-element array lets the lambda hand out the result, since a local variable captured
        // by a lambda must be effectively final.
        ResponseInfo[] answer = new ResponseInfo[1];
        // The prefix "head/" and the name "a1.png" are expected to form the key "head/a1.png",
        // which the asserts below look up.
        UploadUtil.upload(picture.getPath(), "head/", "a1.png", (key, info, response) -> answer[0] = info);
        waitFor(() -> answer[0] != null);
        // The response's toString is the failure message, so a rejected upload shows what the
        // server answered.
        assertTrue(answer[0].toString(), answer[0].isOK());
        assertNotNull(server.data().uploads.get("head/a1.png"));
        assertArrayEquals(bytes, server.data().uploads.get("head/a1.png"));
    }
}
