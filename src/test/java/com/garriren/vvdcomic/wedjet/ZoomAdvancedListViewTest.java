/*
 * Drives ZoomAdvancedListView with synthetic touch streams built by MotionEvent.obtain and sent
 * through dispatchTouchEvent. The first test makes one-finger pulls down and up while changing the
 * chapterLoaded and loadComplete fields and the pull-enabled switch, then checks which
 * PageNavigationListener calls resulted. The second test pinches with two pointers and reads the
 * scale field after the main looper has been idled.
 */
package com.garriren.vvdcomic.wedjet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The reader's page list asks for the neighbouring chapter when pulled past its ends. */
@RunWith(RobolectricTestRunner.class)
public class ZoomAdvancedListViewTest {
    /**
     * Listener calls in order, compared at the end as the list's toString.
     */
    private final List<String> asked = new ArrayList<>();
    private ZoomAdvancedListView listView;

    /**
     * One DOWN, a single MOVE and an UP at x = 100, so the whole distance is covered in one move;
     * pull(100, 400) is a 300 px pull downward.
     */
    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullPastAnEndAsksForOneChapterAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ZoomAdvancedListView(activity);
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();
        listView.setOnZoomListener(new PageNavigationListener() {
            @Override
            public void onPreviousChapter() {
                asked.add("previous");
            }

            @Override
            public void onNextChapter() {
                asked.add("next");
            }
        });

        // Of these two identical downward pulls, only one may ask for the previous chapter,
        // because the final list holds a single "previous".
        pull(100, 400);
        pull(100, 400);
        // The fields are written directly between pulls to change how the next pull is handled.
        listView.chapterLoaded = true;
        pull(400, 100);
        listView.loadComplete = true;
        // The upward pull made while pulling is disabled is bracketed by these two calls.
        listView.setPullEnabled(false);
        pull(400, 100);
        listView.setPullEnabled(true);
        // A 40 px pull comes before a 300 px one. Taken with the pulls above, the six pulls must
        // give exactly three calls, in the asserted order.
        pull(400, 360);
        pull(400, 100);
        assertEquals("[previous, next, next]", asked.toString());
    }

    /** Two fingers from {@code from} px apart to {@code to} px apart, about the point (300, 300). */
    private void pinch(float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The multi-pointer overload of obtain needs an id and a tool type for each pointer, here
        // 0 and 1 as fingers.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 300, 0));
        // The pointer index 1, shifted into the action's index bits, marks the second pointer as
        // the one going down. The event lists both pointers at the starting span.
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, fingers(from), 0, 0, 1, 1, 0, 0, 0, 0));
        // Ten moves change the span in equal steps. For example, from 200 to 900 at step 5 the
        // span is 550, with fingers at x 25 and 575.
        for (int step = 1; step <= 10; step++)
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + step * 20, MotionEvent.ACTION_MOVE, 2, ids,
                    fingers(from + (to - from) * step / 10), 0, 0, 1, 1, 0, 0, 0, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, fingers(to), 0, 0, 1, 1, 0, 0, 0, 0));
        // The last UP is at 300 - to / 2, the x of pointer 0 at the final span, so the remaining
        // finger lifts where it stood.
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, 300 - to / 2, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Two pointers on the line y = 300, span px apart and centred on x = 300, each with pressure
     * and size 1.
     */
    private static MotionEvent.PointerCoords[] fingers(float span) {
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = 300 + (i == 0 ? -span / 2 : span / 2);
            at[i].y = 300;
            at[i].pressure = 1;
            at[i].size = 1;
        }
        return at;
    }

    @Test
    public void aPinchZoomsUpToThreeTimesAndSpringsBackFromBelowNormal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ZoomAdvancedListView(activity);
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();
        // The span grows from 200 to 900, 4.5 times, yet the scale must read 3, so zoom stops at
        // three times.
        pinch(200, 900);
        assertEquals(3f, listView.scale, 0.01f);
        // A third of that would leave it at 0.83.
        pinch(900, 250);
        assertEquals(1f, listView.scale, 0.01f);
    }
}
