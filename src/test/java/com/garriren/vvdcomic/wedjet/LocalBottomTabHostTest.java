/*
 * Registers the test itself on the default EventBus and records each PageSpan, PageWindow or
 * PageRange it receives as a string. It then taps buttons of LocalBottomTabHost in modes 0 and 1,
 * and of LocalBottomTabHostNew. The expected list ties each bar and mode to the event type it
 * posts and to that event's start and end. Finally it checks that setSelectSize adds a count to
 * the first button's label.
 */
package com.garriren.vvdcomic.wedjet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.garriren.vvdcomic.util.PageRange;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The edit bars tell the list being edited which of their buttons was tapped. */
@RunWith(RobolectricTestRunner.class)
public class LocalBottomTabHostTest {
    private final List<String> posted = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Three titles and three icons, so each bar has children at indexes 0 to 2.
     */
    private final List<String> titles = Arrays.asList("Delete", "Detail", "Top");
    private final List<Integer> icons = Arrays.asList(android.R.drawable.ic_delete,
            android.R.drawable.ic_menu_info_details, android.R.drawable.arrow_up_float);

    /**
     * EventBus chooses the handler by the parameter type, so each of the three overloads catches
     * one event class.
     */
    @Subscribe
    public void on(PageSpan event) {
        posted.add("span " + event.start + " " + event.end);
    }

    @Subscribe
    public void on(PageWindow event) {
        posted.add("window " + event.start + " " + event.end);
    }

    @Subscribe
    public void on(PageRange event) {
        posted.add("range " + event.start + " " + event.end);
    }

    @After
    public void tearDown() {
        // The default bus is shared by every test in the process, so the subscriber is removed
        // once the test ends.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void tappedButtonIsPostedForTheListInEdit() {
        EventBus.getDefault().register(this);
        LocalBottomTabHost host = new LocalBottomTabHost(activity);
        host.setup(null, titles, icons);
        // Mode 0 gives a PageSpan and mode 1 a PageWindow. In every expected string the start is 3
        // and the end is the tapped child's index (1, 0, then 2).
        host.setMode(0);
        host.getChildAt(1).performClick();
        host.setMode(1);
        host.getChildAt(0).performClick();
        LocalBottomTabHostNew hostNew = new LocalBottomTabHostNew(activity);
        hostNew.initTabs(null, titles, icons);
        hostNew.getChildAt(2).performClick();
        assertEquals(Arrays.asList("span 3 1", "window 3 0", "range 3 2"), posted);

        // A count of 2 shows as "Delete(2)", and 0 brings back the bare title.
        host.setSelectSize(2);
        assertEquals("Delete(2)", ((TextView) host.getChildAt(0)).getText().toString());
        host.setSelectSize(0);
        assertEquals("Delete", ((TextView) host.getChildAt(0)).getText().toString());
    }
}
