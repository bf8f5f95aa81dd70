/*
 * Builds AboutUsActivity and checks the toolbar's subtitle, the page's version text and the back
 * button together for a screen that uses the shared toolbar layout.
 */
package com.garriren.vvdcomic.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.ui.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen in the toolbar mode: its page sits under the toolbar, which names it and goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    @Test
    public void toolbarScreenShowsTitleAndPageAndGoesBack() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About us", ((TextView) activity.findViewById(R.id.toolbar_subtitle)).getText().toString());
        // The label joins a fixed prefix with the app's version name, 1.0.
        assertEquals("Version : 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // The back button finishes the activity; isFinishing turns true at once, before any
        // destroy has run.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
