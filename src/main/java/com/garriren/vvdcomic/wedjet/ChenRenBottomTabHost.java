/*
 * Simpler bottom navigation bar: one tab view per title, each mapped by the same index to one of
 * four fragments, switched inside R.id.main_container by hiding the current fragment and showing
 * or adding the selected one. setup must run before any tap, since it fills the fragment list,
 * binds the click listeners and shows fragment 0, which also sets currentFragment for the
 * comparison in selectTab. There is no saved-state handling, no middle placeholder and no badge,
 * so tab index, view index and fragment index are the same number.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.ui.base.AppRuntimeException;
import com.garriren.vvdcomic.ui.base.BaseFragment;
import com.garriren.vvdcomic.ui.home.GoldCartoonListFragment;
import com.garriren.vvdcomic.ui.home.HomeFragment;
import com.garriren.vvdcomic.ui.home.LastUpdateFragment;
import com.garriren.vvdcomic.ui.home.VipCartoonListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChenRenBottomTabHost extends LinearLayout {
    public static String TAB_KEY = "tab";
    public List<BaseFragment> fragments = new ArrayList<>();
    public Fragment currentFragment;
    private LinearLayout tabContainer;
    private List<View> tabViews = new ArrayList<View>();
    private List<String> titles;
    private List<Integer> iconResIds;
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private LayoutInflater inflater;
    private int currentIndex = 0;

    public ChenRenBottomTabHost(Context context) {
        this(context, null);
    }

    public ChenRenBottomTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChenRenBottomTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With this as root, inflate returns the root itself, so tabContainer is the host and tab
        // views are added straight to it.
        tabContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tab_container, this);
    }

    private void onTabClicked(int index, View view) {
        selectTab(index);
    }

    private void bindTabClicks() {
        for (int i = 0; i < tabViews.size(); i++) {
            final int v_i = i;
            tabViews.get(i).setOnClickListener((view) -> onTabClicked(v_i, view));
        }
    }

    /**
     * A tap on the tab already shown returns early; otherwise the current fragment is hidden and
     * the new one is shown if the manager holds it, or added with its class name as tag.
     */
    private synchronized void selectTab(int index) {
        Fragment fragment = fragments.get(index);
        if (currentFragment.equals(fragment)) return;


        FragmentTransaction transaction;
        if (fragment.isAdded()) {
            Log.e("sss", "isAdded");
            transaction = fragmentManager.beginTransaction().hide(currentFragment).show(fragment);
        } else {
            Log.e("sss", "notAdded.fragment.getClass().getName()=" + fragment.getClass().getName());
            transaction = fragmentManager.beginTransaction().hide(currentFragment).add(containerId, fragment, fragment.getClass().getName());
        }
        // commit throws IllegalStateException if the host state is already saved; highlight and
        // fields are updated before onTabSelected, so the fragment is notified after the switch.
        transaction.commit();
        updateTabSelection(index);
        currentFragment = fragment;
        currentIndex = index;
        ((BaseFragment)fragment).onTabSelected();
    }

    /**
     * Selects the text and icon of the view at index and clears every other view.
     */
    private void updateTabSelection(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).findViewById(R.id.text_tab).setSelected(index == i);
            tabViews.get(i).findViewById(R.id.img_tab).setSelected(index == i);
        }
    }

    public final void setup(FragmentManager fragmentManager, List<String> titles, List<Integer> iconResIds) {
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.main_container;
        this.titles = titles;
        this.iconResIds = iconResIds;

        // setup creates new instances every time, in the order home, VIP list, gold list, last
        // update; titles and icons must be given in that same order.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new VipCartoonListFragment());
        fragments.add(new GoldCartoonListFragment());
        fragments.add(new LastUpdateFragment());
        if (null == this.titles || null == this.iconResIds || null == this.fragments || 0 == this.titles.size() || 0 == this.iconResIds.size() || 0 == this.fragments.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_invalid));
        if (this.iconResIds.size() != this.titles.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_image_invalid));

        this.tabViews.clear();
        tabContainer.removeAllViews();
        // Each view uses chen_ren_bottom_tab_item with width 0 and weight 1, so the tabs split the
        // bar equally.
        for (int i = 0; i < this.titles.size(); i++) {
            View tabItemView = inflater.inflate(R.layout.chen_ren_bottom_tab_item, null);
            tabViews.add(tabItemView);
            ImageView tabImageView = (ImageView) tabItemView.findViewById(R.id.img_tab);
            TextView tabTitle = (TextView) tabItemView.findViewById(R.id.text_tab);
            tabImageView.setImageResource(iconResIds.get(i));
            tabTitle.setText(titles.get(i));
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            tabContainer.addView(tabItemView, layoutParams);
        }
        tabContainer.invalidate();

        // Listeners are bound once all views are in tabViews.
        bindTabClicks();

        Log.e("main", "null != bundle.showFirstTab");
            // Starts on fragment 0 with commitAllowingStateLoss, which does not throw if the host
            // already saved its state; the isAdded branch shows rather than re-adds a fragment the
            // manager already holds.
            currentFragment = this.fragments.get(0);
            (currentFragment.isAdded()
                    ? fragmentManager.beginTransaction().show(currentFragment)
                    : fragmentManager.beginTransaction().add(containerId, currentFragment, currentFragment.getClass().getName()))
                    .commitAllowingStateLoss();
            updateTabSelection(0);
            currentIndex = 0;
    }

}
