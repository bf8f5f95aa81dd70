/*
 * Builds a rolling banner: the constructor inflates view_auto_roll into this FrameLayout, finds
 * the pager, title text and dots container, wires the pager to an adapter, a touch listener and a
 * page-change listener, then builds a gesture detector. Each helper object is created in a field
 * initializer with this passed in, so it can reach package-visible fields such as pages, titleText
 * and autoRollEnabled. Those initializers run before the constructor body, so the helpers exist
 * while viewPager, titleText and dotsContainer are still null until inflation finishes.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;

import java.util.List;

public class AutoRollLayout extends FrameLayout {
    /**
     * Static, so one Handler, bound to the looper of the thread that first loads this class, is
     * shared by every instance.
     */
    static Handler handler = new Handler();
    Runnable rollTask = new AutoRollTask(this);
    PagerAdapter pagerAdapter = new AutoRollAdapter(this);
    ViewPager viewPager;
    TextView titleText;
    LinearLayout dotsContainer;
    List<? extends TitleProvider> pages;
    MarkerInterface pageScrollHelper;
    boolean autoRollEnabled;
    GestureDetector gestureDetector;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new AutoRollPageListener(this);
    private View.OnTouchListener touchListener = new AutoRollTouchListener(this);
    private GestureDetector.OnGestureListener gestureListener = new AutoRollGestureListener(this);

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = inflate(context, R.layout.view_auto_roll, this);
        viewPager = (ViewPager) view.findViewById(R.id.vp_view);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        dotsContainer = (LinearLayout) view.findViewById(R.id.ly_dots_container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnTouchListener(touchListener);
        this.viewPager.setOnPageChangeListener(pageChangeListener);
        gestureDetector = new GestureDetector(context, gestureListener);

    }

    /**
     * Adds no behavior; every touch goes through the standard FrameLayout dispatch to the pager
     * and its touch listener.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
