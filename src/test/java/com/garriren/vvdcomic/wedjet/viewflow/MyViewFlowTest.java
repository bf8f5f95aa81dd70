/*
 * Puts a MyViewFlow with a CircleFlowIndicator and a BannerAdapter of three banners into an
 * activity. It moves the main looper's clock forward to drive the auto-flow timer, then stops the
 * timer and sends synthetic touches. It checks the selected position, the indicator's current dot,
 * the wrap from the last banner to the first, a swipe to the next banner, and that a tap reports
 * the shown position to the click listener.
 */
package com.garriren.vvdcomic.wedjet.viewflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page banner: it flows by itself, wraps around, and its dots and clicks follow it. */
@RunWith(RobolectricTestRunner.class)
public class MyViewFlowTest {

    @Test
    public void bannerFlowsWrapsAndReportsTheShownBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        MyViewFlow flow = new MyViewFlow(activity);
        CircleFlowIndicator indicator = new CircleFlowIndicator(activity);
        // The flow is 400 x 200 px, the same size passed to BannerAdapter.
        root.addView(flow, 400, 200);
        root.addView(indicator);
        activity.setContentView(root);
        List<String> banners = Arrays.asList("a", "b", "c");
        List<Integer> clicked = new ArrayList<>();

        flow.setFlowIndicator(indicator);
        flow.setAdapter(new BannerAdapter(activity, banners, 400, 200, null));
        flow.setSelection(0);
        flow.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        flow.startAutoFlowTimer();

        // The asserts fit one step about every three seconds: one step after 3100 ms moves
        // position 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, flow.getSelectedItemPosition());
        assertEquals(1, indicator.current);
        // 9100 ms in all gives three steps from 0, and 3 among three banners wraps back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals("wraps to the first banner", 0, flow.getSelectedItemPosition());

        // Stopping the timer keeps it from moving the banner during the touch checks.
        flow.stopAutoFlowTimer();
        long t = SystemClock.uptimeMillis();
        // DOWN at x = 300 and UP at x = 100, 50 ms later, is a 200 px swipe to the left.
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("a swipe to the left shows the next banner", 1, flow.getSelectedItemPosition());
        // DOWN and UP at the same point make a tap. The listener gets position 1, the banner shown
        // after the swipe.
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 200, 100, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals(Arrays.asList(1), clicked);
        assertEquals(1, indicator.current);
    }
}
