/*
 * Hosts a three-page ViewPager under three text tabs. Each page is a RankListFragment that gets an
 * int "tag" argument. The constructor only inflates the layout and finds the views. setup must
 * then run with a FragmentManager to build the pages, attach the adapter and page listener, and
 * enable the tabs. After that, a tab click jumps the pager to the matching page.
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
import com.garriren.vvdcomic.ui.RankListFragment;
import com.garriren.vvdcomic.ui.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class RankView extends FrameLayout implements View.OnClickListener {

    TextView tabOne;

    TextView tabTwo;
    TextView tabThree;

    FrameLayout container;

    private ViewPager pager;


    List<BaseFragment2> fragments;

    public RankView(@NonNull Context context) {
        this(context, null);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.listitem_rank_view, this);
        tabOne = (TextView) findViewById(R.id.tab_one);
        tabTwo = (TextView) findViewById(R.id.tab_two);
        tabThree = (TextView) findViewById(R.id.tab_three);
        container = (FrameLayout) findViewById(R.id.ll_container);
        pager = (ViewPager) findViewById(R.id.v_view_pager);
    }


    /**
     * Creates new fragments on every call, and each call also adds another page-change listener to
     * the pager.
     */
    public final void setup(FragmentManager fragmentManager) {


            RankListFragment rankDay = new RankListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("tag", 5);
            rankDay.setArguments(bundle1);


            RankListFragment rankWeek = new RankListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("tag", 6);
            rankWeek.setArguments(bundle2);


            RankListFragment rankMonth = new RankListFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("tag", 2);
            rankMonth.setArguments(bundle3);


            fragments = new ArrayList<BaseFragment2>();
            fragments.add(rankDay);
            fragments.add(rankWeek);
            // List order is page order: tag 5 is page 0, tag 6 is page 1 and tag 2 is page 2.
            // These match tab_one, tab_two and tab_three in onClick.
            fragments.add(rankMonth);

            // With three pages, a limit of 2 keeps all of them alive from any page, so switching
            // tabs does not rebuild the pages off screen.
            pager.setOffscreenPageLimit(2);
            // The adapter and the listener are each given this view.
            pager.setAdapter(new RankPagerAdapter(this, fragmentManager));
            pager.addOnPageChangeListener(new RankPageListener(this));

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

        // No call is made when the page is already current. false switches pages without the
        // sliding animation.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
        }
    }

}
