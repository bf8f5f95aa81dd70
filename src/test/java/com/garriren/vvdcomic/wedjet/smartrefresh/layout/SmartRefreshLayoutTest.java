/*
 * Puts a ListView inside a SmartRefreshLayout in a started activity, and counts the calls to its
 * refresh and load-more listeners. The tests drive it with vertical drags and with the layout's
 * finish and autoRefresh methods. The counts show when a new refresh or load may start: only after
 * the previous one is finished, and for load-more, not while the layout is marked as having no
 * more data.
 */
package com.garriren.vvdcomic.wedjet.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The pull gestures of SmartRefreshLayout, as the list screens set it up. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    /**
     * setUp builds a fresh layout before each test, and JUnit makes a new instance of the class,
     * so both counters start at 0.
     */
    private SmartRefreshLayout layout;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        layout.addView(new ListView(activity));
        activity.setContentView(layout);
        layout.setupLayout();
        layout.setOnRefreshListener(refreshLayout -> refreshes++);
        layout.setOnLoadMoreListener(refreshLayout -> loads++);
        // Runs pending main-thread work before the first drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One DOWN, four equal MOVEs and an UP. For example, drag(100, 500) moves in steps of 100
     * through y = 200, 300, 400 and 500. The one-second idle afterwards lets what the release
     * started run before the counts are read.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        float step = (toY - fromY) / 4;
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastTheHeaderRefreshesOnceUntilFinished() {
        // A 40 px pull must not refresh, while the 400 px pulls below do.
        drag(100, 140);
        assertEquals("a short pull springs back", 0, refreshes);
        // The second full pull comes while the first refresh has not been finished, so the count
        // stays at 1; it rises again only after finishRefresh.
        drag(100, 500);
        drag(100, 500);
        assertEquals("a second pull while refreshing", 1, refreshes);
        layout.finishRefresh();
        drag(100, 500);
        assertEquals(2, refreshes);
    }

    @Test
    public void pullUpAtTheEndLoadsMoreUntilNoMoreData() {
        // An upward drag over the empty list asks to load more.
        drag(500, 100);
        assertEquals(1, loads);
        layout.finishLoadMore();
        drag(500, 100);
        assertEquals(2, loads);
        // Once the layout is marked as having no more data, pulls up load nothing until
        // resetNoMoreData clears the mark.
        layout.finishLoadMoreWithNoMoreData();
        drag(500, 100);
        assertEquals("no more data", 2, loads);
        layout.resetNoMoreData();
        drag(500, 100);
        assertEquals(3, loads);
    }

    @Test
    public void autoRefreshStartsAfterItsDelayOnceTheLastRefreshEnded() {
        // With a delay of 200, the refresh has not fired at 100 ms and has fired by 300 ms.
        layout.autoRefresh(200, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, refreshes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, refreshes);
        // An autoRefresh while a refresh is still running adds nothing, even after a full second;
        // after finishRefresh(true) the same call refreshes.
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("still refreshing", 1, refreshes);
        layout.finishRefresh(true);
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, refreshes);
    }
}
