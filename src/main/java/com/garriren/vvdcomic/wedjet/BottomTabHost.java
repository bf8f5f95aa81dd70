/*
 * Bottom navigation bar that builds tab views from parallel title and icon lists and swaps four
 * fragments inside R.id.main_container by hiding the current one and showing or adding the chosen
 * one. setup must run first: it fills the fragment list, inflates the tabs, binds clicks and shows
 * the starting fragment, and only after that are fragmentManager and currentFragment set for
 * selectTab. Tab view 2 is a launcher slot with no fragment, so view positions and fragment
 * positions differ by one past the middle; selectTab and updateTabSelection convert between them.
 * The is_adult preference picks the second fragment and decides whether the middle slot is
 * visible.
 */
package com.garriren.vvdcomic.wedjet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.ui.JiFenActivity;
import com.garriren.vvdcomic.ui.base.AppRuntimeException;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.mainFragment.CollectInfoFragmentNew;
import com.garriren.vvdcomic.ui.mainFragment.HomeFragment;
import com.garriren.vvdcomic.ui.mainFragment.HomeFragment2;
import com.garriren.vvdcomic.ui.mainFragment.MainFragment;
import com.garriren.vvdcomic.ui.mainFragment.UserCenterFragment;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomTabHost extends LinearLayout {
    /**
     * setup reads the fragment index to restore from this key of the saved Bundle.
     */
    public static String TAB_KEY = "tab";
    /**
     * Four fragments in fragment-index order: 0 collect info, 1 home, 2 main, 3 user center; tab
     * views map onto these with the middle slot skipped.
     */
    public List<BaseFragment2> fragments = new ArrayList<>();
    public Fragment currentFragment;
    private LinearLayout tabContainer;
    private List<View> tabViews = new ArrayList<View>();
    private List<String> titles;
    private List<Integer> iconResIds;
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private LayoutInflater inflater;
    private ListenerMarker tabSelectListener;
    /**
     * Holds a fragment index, not a tab view index: for the fourth fragment it is 3 while the
     * highlighted view is at 4.
     */
    private int currentIndex = 0;
    private TextView badgeText;
    private int badgeTab;
    private int hiddenTab;
    /**
     * Static, so the badge frame is shared by all instances and the last setup that builds a
     * badged tab overwrites it.
     */
    private static FrameLayout selectedTabFrame;
    private Bundle savedState;

    public BottomTabHost(Context context) {
        this(context, null);
    }

    public BottomTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With this as root, inflate returns the root itself, so tabContainer is this same
        // LinearLayout and tab views are added directly to it.
        tabContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tab_container, this);
    }

    private void onTabClicked(int index, View view) {
        selectTab(index);
    }

    private void bindTabClicks() {
        for (int i = 0; i < tabViews.size(); i++) {
            // Copies the loop counter into an effectively final local so the lambda can capture
            // it; each listener keeps its own tab view index.
            final int v_i = i;
            tabViews.get(i).setOnClickListener((view) -> onTabClicked(v_i, view));
        }
    }

    /**
     * Takes a tab view index, as passed by the click listeners and setCurrentTab.
     */
    private synchronized void selectTab(int index) {
        // 预留出中间空位给弹出按钮空出位置
        if (index == 2) {
            // The middle slot opens JiFenActivity and returns, leaving the current fragment and
            // the highlight unchanged.
            context.startActivity(new Intent(context, JiFenActivity.class));
            return;
        }
        // Converts the view index to a fragment index by closing the gap at 2: view 3 becomes
        // fragment 2 and view 4 becomes fragment 3, while views 0 and 1 keep their numbers.
        index = (index > 2) ? index-1 : index;

        Fragment fragment = fragments.get(index);
        // Tapping the tab already shown does nothing; this comparison needs currentFragment, which
        // only setup assigns.
        if (currentFragment.equals(fragment)) return;


        FragmentTransaction transaction;
        // A fragment the manager already holds, from an earlier switch or from recreation, is only
        // unhidden; otherwise it is added with its class name as tag, the same tag setup uses with
        // findFragmentByTag to reuse it.
        if (fragment.isAdded()) {
            Log.e("sss", "isAdded");
            transaction = fragmentManager.beginTransaction().hide(currentFragment).show(fragment);
        } else {
            Log.e("sss", "notAdded.fragment.getClass().getName()=" + fragment.getClass().getName());
            transaction = fragmentManager.beginTransaction().hide(currentFragment).add(containerId, fragment, fragment.getClass().getName());
        }
        // commit throws IllegalStateException if the host has already saved its state; setup uses
        // commitAllowingStateLoss for its first show instead.
        transaction.commit();
        // Highlight, current fragment and index are all updated before onTabShown, so the fragment
        // is notified only after the host has switched.
        updateTabSelection(index);
        currentFragment = fragment;
        currentIndex = index;
        ((BaseFragment2)fragment).onTabShown();
    }

    /**
     * Takes a fragment index and maps it back to a view index by reopening the gap at 2: fragment
     * 2 highlights view 3 and fragment 3 highlights view 4. The loop selects text and icon of just
     * that view and clears the rest, so the middle slot is never highlighted.
     */
    private void updateTabSelection(int index) {
        // 预留出中间空位给弹出按钮空出位置
        index = (index > 1) ? index+1 : index;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).findViewById(R.id.text_tab).setSelected(index == i);
            tabViews.get(i).findViewById(R.id.img_tab).setSelected(index == i);
        }
    }

    /**
     * Returns the fragment index, so it differs from the tab view position for the last two
     * fragments.
     */
    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Bounds are checked against the title count, so the argument is a tab view index; passing 2
     * launches JiFenActivity just like a tap.
     */
    public final void setCurrentTab(int index) {
        if (index < 0 || index > titles.size() - 1)
            throw new AppRuntimeException("要展示的tab不存在");
        selectTab(index);
    }

    public final void setOnTabSelectListener(ListenerMarker listener) {
        this.tabSelectListener = listener;
    }

    /**
     * bundle is the host's saved state, or null on a first launch; it decides between creating
     * fresh fragments and reusing ones the FragmentManager restored.
     */
    public final void setup(Bundle bundle, FragmentManager fragmentManager, List<String> titles, List<Integer> iconResIds) {
        this.savedState = bundle;
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.main_container;
        this.titles = titles;
        this.iconResIds = iconResIds;
        // Both are reset to -1 here, which marks no tab as badged or hidden and passes the range
        // checks below.
        this.badgeTab = -1;
        this.hiddenTab = -1;

        fragments.clear();
        // The is_adult flag changes only the second fragment, HomeFragment2 versus HomeFragment,
        // and further down whether the middle slot is visible.
        if (SharedPrefs.getBoolean2("is_adult")) {
            if (null == savedState) {
                fragments.add(new CollectInfoFragmentNew());
                fragments.add(new HomeFragment2());
                fragments.add(new MainFragment());
                fragments.add(new UserCenterFragment());
            } else {
                // After recreation the manager may already hold these fragments under their
                // class-name tags; reusing them keeps one instance of each in the container, and
                // any never added before are created fresh.
                Fragment viewFragment = fragmentManager.findFragmentByTag(CollectInfoFragmentNew.class.getName());
                if (null == viewFragment) viewFragment = new CollectInfoFragmentNew();
                Fragment deploymentFragment = fragmentManager.findFragmentByTag(HomeFragment2.class.getName());
                if (null == deploymentFragment) deploymentFragment = new HomeFragment2();
                Fragment appFragment = fragmentManager.findFragmentByTag(MainFragment.class.getName());
                if (null == appFragment) appFragment = new MainFragment();
                Fragment systemFragment = fragmentManager.findFragmentByTag(UserCenterFragment.class.getName());
                if (null == systemFragment) systemFragment = new UserCenterFragment();

                fragments.add((BaseFragment2) viewFragment);
                fragments.add((BaseFragment2) deploymentFragment);
                fragments.add((BaseFragment2) appFragment);
                fragments.add((BaseFragment2) systemFragment);
            }
        } else {
            if (null == savedState) {
                fragments.add(new CollectInfoFragmentNew());
                fragments.add(new HomeFragment());
                fragments.add(new MainFragment());
                fragments.add(new UserCenterFragment());
            } else {
                Fragment viewFragment = fragmentManager.findFragmentByTag(CollectInfoFragmentNew.class.getName());
                if (null == viewFragment) viewFragment = new CollectInfoFragmentNew();
                Fragment deploymentFragment = fragmentManager.findFragmentByTag(HomeFragment.class.getName());
                if (null == deploymentFragment) deploymentFragment = new HomeFragment();
                Fragment appFragment = fragmentManager.findFragmentByTag(MainFragment.class.getName());
                if (null == appFragment) appFragment = new MainFragment();
                Fragment systemFragment = fragmentManager.findFragmentByTag(UserCenterFragment.class.getName());
                if (null == systemFragment) systemFragment = new UserCenterFragment();

                fragments.add((BaseFragment2) viewFragment);
                fragments.add((BaseFragment2) deploymentFragment);
                fragments.add((BaseFragment2) appFragment);
                fragments.add((BaseFragment2) systemFragment);
            }
        }


        // The fragment list was filled just above, so only null or empty titles or icons can fail
        // here; titles may outnumber fragments because the middle slot has none.
        if (null == this.titles || null == this.iconResIds || null == this.fragments || 0 == this.titles.size() || 0 == this.iconResIds.size() || 0 == this.fragments.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_invalid));
        // Titles and icons are parallel lists, both read with the same index i in the loop below.
        if (this.iconResIds.size() != this.titles.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_image_invalid));
        if (this.badgeTab >= this.titles.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_unread_invalid));
        if (this.hiddenTab >= this.titles.size())
            throw new AppRuntimeException(BaseApplication.getInstance().getString(R.string.tab_hidden_invalid));

        this.tabViews.clear();
        tabContainer.removeAllViews();
        // Builds one view per title; with five titles, view 2 is the launcher slot and views 0, 1,
        // 3 and 4 map to fragments 0 to 3.
        for (int i = 0; i < this.titles.size(); i++) {
            View tabItemView = null;
            // The middle slot uses tab_empty_item with a fixed 95dp height and weight 1, gets no
            // icon from the list, and is GONE for non-adult users, so the other tabs share the
            // full width.
            if (i == 2) {
                tabItemView = inflater.inflate(R.layout.tab_empty_item, null);
                tabViews.add(tabItemView);
                tabItemView.findViewById(R.id.img_tab);
                TextView tabTitle = (TextView) tabItemView.findViewById(R.id.text_tab);
                tabTitle.setText(titles.get(i));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, UiUtils.dpToPx(95), 1f);
                tabContainer.addView(tabItemView, layoutParams);
                if (SharedPrefs.getBoolean2("is_adult")) {
                    tabItemView.setVisibility(VISIBLE);
                } else {
                    tabItemView.setVisibility(GONE);
                }
            } else {
                tabItemView = inflater.inflate(R.layout.tab_item, null);
                tabViews.add(tabItemView);
                ImageView tabImageView = (ImageView) tabItemView.findViewById(R.id.img_tab);
                TextView tabTitle = (TextView) tabItemView.findViewById(R.id.text_tab);
                tabImageView.setImageResource(iconResIds.get(i));
                tabTitle.setText(titles.get(i));
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                tabContainer.addView(tabItemView, layoutParams);
                if (badgeTab == i) {
                    selectedTabFrame = (FrameLayout) tabItemView.findViewById(R.id.frame_unread);
                    badgeText = (TextView) tabItemView.findViewById(R.id.text_unread);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedTabFrame.getLayoutParams();
                    // Places the badge relative to screen width on a 720-wide base: a 1080 px wide
                    // screen gives 1080 * 80 / 720 = 120 px.
                    params.leftMargin = ScreenUtil.getScreenWidth() * 80 / 720;
                    selectedTabFrame.setLayoutParams(params);
                }
                // INVISIBLE keeps the slot's width in the row, unlike the GONE used for the middle
                // slot.
                if (hiddenTab == i) {
                    tabItemView.setVisibility(INVISIBLE);
                }
            }
        }
        tabContainer.invalidate();

        // Listeners are bound only after every tab view is in tabViews, because bindTabClicks
        // walks that list.
        bindTabClicks();

        Log.e("main", "null != bundle.showFirstTab");
        if (null != savedState) {
            // getInt returns 0 when the key is absent, which restores fragment 0; the value is a
            // fragment index and is range-checked against the four fragments.
            int lastTab = savedState.getInt(TAB_KEY);
            Log.e("main", "null != bundle.lastTab=" + lastTab);
            if (lastTab >= 0 && lastTab < this.fragments.size()) {
                // commitAllowingStateLoss lets this first show run even if the host state was
                // already saved; updateTabSelection then maps the fragment index to its view, so a
                // stored 3 highlights view 4.
                currentFragment = this.fragments.get(lastTab);
                (currentFragment.isAdded()
                        ? fragmentManager.beginTransaction().show(currentFragment)
                        : fragmentManager.beginTransaction().add(containerId, currentFragment, currentFragment.getClass().getName()))
                        .commitAllowingStateLoss();
                updateTabSelection(lastTab);
                currentIndex = lastTab;
            }
        } else {
            Log.e("main", "null == bundle.lastTab");
            // With no saved state the bar opens on fragment 1, the home fragment, highlighted at
            // view 1.
            currentFragment = this.fragments.get(1);
            (currentFragment.isAdded()
                    ? fragmentManager.beginTransaction().show(currentFragment)
                    : fragmentManager.beginTransaction().add(containerId, currentFragment, currentFragment.getClass().getName()))
                    .commitAllowingStateLoss();
            updateTabSelection(1);
            currentIndex = 1;
        }

    }

}
