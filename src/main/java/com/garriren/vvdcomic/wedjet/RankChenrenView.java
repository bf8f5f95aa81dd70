/*
 * Hosts a three-page ViewPager under three text tabs. Each page is a ChenrenListFragment that gets
 * a string "tag" argument. The constructor only inflates the layout and finds the views. setup
 * must then run with a FragmentManager to create the pages, attach the adapter and page listener,
 * and make the tabs clickable. After that, a tab click jumps the pager to the matching page.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.ChenrenListFragment;
import com.garriren.vvdcomic.ui.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class RankChenrenView extends FrameLayout implements View.OnClickListener {

    TextView tabOne;

    TextView tabTwo;
    TextView tabThree;

    FrameLayout container;

    private ViewPager pager;


    List<BaseFragment2> fragments;

    public RankChenrenView(@NonNull Context context) {
        this(context, null);
    }


    public RankChenrenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankChenrenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listitem_rank_view, this);
        tabOne = (TextView) findViewById(R.id.tab_one);
        tabTwo = (TextView) findViewById(R.id.tab_two);
        tabThree = (TextView) findViewById(R.id.tab_three);
        container = (FrameLayout) findViewById(R.id.ll_container);
        pager = (ViewPager) findViewById(R.id.v_view_pager);
    }


    /**
     * Creates fresh fragments on every call, and each call adds one more page-change listener to
     * the pager.
     */
    public final void setup(FragmentManager fragmentManager) {


        ChenrenListFragment rankDay = new ChenrenListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("tag", "p1");
        rankDay.setArguments(bundle1);


        ChenrenListFragment rankWeek = new ChenrenListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("tag", "p2");
        rankWeek.setArguments(bundle2);


        ChenrenListFragment rankMonth = new ChenrenListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("tag", "p3");
        rankMonth.setArguments(bundle3);


        fragments = new ArrayList<BaseFragment2>();
        fragments.add(rankDay);
        fragments.add(rankWeek);
        // List order sets page order: "p1" is page 0, "p2" is page 1 and "p3" is page 2, matching
        // tab_one through tab_three in onClick.
        fragments.add(rankMonth);

        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so
        // switching tabs does not rebuild the other pages.
        pager.setOffscreenPageLimit(2);
        // The adapter and the listener are each given this view along with what they need.
        pager.setAdapter(new ChenrenPagerAdapter(this, fragmentManager));
        pager.addOnPageChangeListener(new ChenrenPageListener(this));

        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each tab maps to its page index.
        int position = -1;
        switch (v.getId()) {
            case R.id.tab_one:
                position = 0;
                break;
            case R.id.tab_two:
                position = 1;
                break;
            case R.id.tab_three:
                position = 2;
                break;
        }

        // Skips the call when that page is already showing. Passing false jumps straight to the
        // page without the sliding animation.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
        }
    }

}
