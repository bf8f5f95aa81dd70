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

import java.util.ArrayList;
import java.util.List;

/** The reader's page list asks for the neighbouring chapter when pulled past its ends. */
@RunWith(RobolectricTestRunner.class)
public class ZoomAdvancedListViewTest {
    private final List<String> asked = new ArrayList<>();
    private ZoomAdvancedListView listView;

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

        pull(100, 400);
        pull(100, 400);
        listView.chapterLoaded = true;
        pull(400, 100);
        listView.loadComplete = true;
        listView.setPullEnabled(false);
        pull(400, 100);
        listView.setPullEnabled(true);
        pull(400, 360);
        pull(400, 100);
        assertEquals("[previous, next, next]", asked.toString());
    }
}
