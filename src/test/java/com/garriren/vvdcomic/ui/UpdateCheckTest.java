/*
 * Drives BaseDownLoadActivity's checkUpdate against the server rule, whose reported version each
 * test sets first. A higher version shows a dialog whose retry button starts an install intent,
 * and an equal version shows only a toast. The answer arrives off the main thread, so waitFor
 * alternates running the main looper with short real sleeps until the outcome appears.
 * UserJobsTest reuses waitFor.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.stub.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The update check against the version service's stand-in (the app is version 1.0). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UpdateCheckTest {
    @Rule
    public final StandInServer server = StandInServer.rule();

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // The version is set before the activity is built, so the check made below sees 2.0.0
        // against the app's 1.0.
        server.data().appVersion.put("version", "2.0.0");
        BaseDownLoadActivity activity = Robolectric.buildActivity(BaseDownLoadActivity.class).setup().get();
        // The argument is 0 here and 1 in sameVersionAsksNothing; the dialog path is asserted only
        // for 0 and the toast only for 1.
        activity.checkUpdate(0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.shifouupdate), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The dialog's message shows the server's version string unchanged.
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear(); // another test's folders may be kept
        dialog.findViewById(R.id.tv_retry).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // This is the standard APK MIME type, so the started intent asks to install the downloaded
        // package.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void sameVersionAsksNothing() throws Exception {
        server.data().appVersion.put("version", "1.0");
        BaseDownLoadActivity activity = Robolectric.buildActivity(BaseDownLoadActivity.class).setup().get();
        activity.checkUpdate(1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.dangqianzuixin), ShadowToast.getTextOfLatestToast());
        // With matching versions, no dialog may appear at all; the toast is the only answer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Runs the main thread until the request's answer has been handled. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The ten-second deadline uses nanoTime, which is monotonic, so wall-clock changes cannot
        // stretch or cut it.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end)
                throw new AssertionError("no answer from the server");
            // Each round advances the looper by 50 ms to run posted callbacks, then sleeps 10 ms
            // of real time so the network thread can deliver its reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }
}
