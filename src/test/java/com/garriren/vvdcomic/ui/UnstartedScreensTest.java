/*
 * Checks that eight activities are declared in the app's manifest, then builds each one through
 * Robolectric and drives its views: the toolbar subtitle, the image screen's hand-off to the third
 * screen, the list adapter's rows, the popup's two ways to close, and the transparent screen's
 * delayed finish. Each screen except ThirdActivity is created by open, with no intent.
 * ThirdActivity is built from the intent the image screen started, so it gets whatever extras that
 * intent carries.
 */
package com.garriren.vvdcomic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The screens that nothing in the app starts: registered, they open and do what their code does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp")
public class UnstartedScreensTest {

    @Test
    public void theUnstartedScreensAreRegisteredOpenAndDoWhatTheirCodeDoes() throws Exception {
        // getActivityInfo looks up each class by its ComponentName in the package's manifest, and
        // this loop runs before any screen is built.
        Class<?>[] screens = { TestActivity.class, ViewActivity.class, ScaleActivity.class, ImgActivity.class,
                ThirdActivity.class, FreshActivity.class, PopDialogActivity.class, TouMingActivity1.class };
        for (Class<?> screen : screens)
            assertNotNull(screen + " is not registered", BaseApplication.getContext().getPackageManager()
                    .getActivityInfo(new ComponentName(BaseApplication.getContext(), screen), 0));

        TestActivity test = open(TestActivity.class);
        assertEquals("Test", ((TextView) test.findViewById(R.id.toolbar_subtitle)).getText().toString());
        assertFalse(open(ViewActivity.class).isFinishing());
        assertFalse(open(ScaleActivity.class).isFinishing());

        // The image screen leads on to the third one.
        ImgActivity img = open(ImgActivity.class);
        // The image is tapped before the button, so its handler runs first; nothing about that
        // click is asserted beyond it not throwing.
        img.findViewById(R.id.imgView).performClick();
        img.findViewById(R.id.btnThird).performClick();
        // getNextStartedActivity removes the started intent from the shadow's queue, and the third
        // screen is then built from that same intent.
        Intent third = shadowOf(img).getNextStartedActivity();
        assertEquals(ThirdActivity.class.getName(), third.getComponent().getClassName());
        ThirdActivity timing = Robolectric.buildActivity(ThirdActivity.class, third).setup().get();
        // Tapping option2 runs the third screen's choice handler; no outcome is asserted.
        timing.findViewById(R.id.option2).performClick();

        // The pinned-section list shows twenty numbered days.
        ListView days = open(FreshActivity.class).findViewById(R.id.listview);
        assertEquals(20, days.getAdapter().getCount());
        // Position 3 is the fourth row, and its text is the index followed by the day string, so
        // rows count from 0: row 3 reads "3" plus that string.
        TextView fourth = days.getAdapter().getView(3, null, days).findViewById(R.id.text);
        assertEquals("3" + days.getContext().getString(R.string.day), fourth.getText().toString());

        // The ad popup closes from its close button and from the back key.
        PopDialogActivity popup = open(PopDialogActivity.class);
        popup.findViewById(R.id.rl_pop_close).performClick();
        assertTrue(popup.isFinishing());
        // A second instance is needed because the first one is already finishing.
        PopDialogActivity again = open(PopDialogActivity.class);
        // onKeyDown is called directly instead of being dispatched, so only the activity's own
        // back-key handling is exercised.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());

        // The transparent screen ignores the back key and closes itself after a second.
        TouMingActivity1 clear = open(TouMingActivity1.class);
        // A true return means the activity consumed the back key, and it stays open.
        assertTrue(clear.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(clear.isFinishing());
        // Advancing the main looper's clock by one second runs the tasks posted with delays up to
        // one second, including the screen's self-close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clear.isFinishing());
    }

    /**
     * setup drives the new activity through create, start, post-create, resume and visible, and
     * returns the live instance.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }
}
