/*
 * Swaps two fragments in one container from a radio group: it hides the current fragment, then
 * shows or adds the target. init must run before any tab change. It reuses fragments the
 * FragmentManager already holds under "tag_21" and "tag_22" or creates new ones, picks the
 * starting tab, and only then registers the check listener. currentFragment is the shared state
 * that each switch hides and then replaces.
 */
package com.garriren.vvdcomic.wedjet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.feedback.FeedbackFragment;
import com.garriren.vvdcomic.ui.feedback.SecondTabFragment;

public class RetroActionHost  extends LinearLayout {

    private Activity activity;
    private int containerId;
    private FragmentManager fragmentManager;

    private Fragment fragmentOne;
    private Fragment fragmentTwo;

    public RetroActionHost(Context context) {
        this(context, null);
    }

    public RetroActionHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetroActionHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_feedback_base, this);
        this.tabGroup = (RadioGroup) findViewById(R.id.fb_radioGroup);
    }

    private RadioGroup tabGroup;

    private Fragment currentFragment;

    private int currentTab = 0;

    /**
     * Only fb_rb_0 selects the first fragment; any other checked id selects the second. A fragment
     * not yet added is added under its tag so that init can find it by that tag later. A fragment
     * that is already added is only shown.
     */
    private void switchTab(RadioGroup group, int checkedId) {
        if (checkedId == R.id.fb_rb_0) {

            Fragment target = fragmentOne;

            FragmentTransaction transaction;
            if (target.isAdded()) {
                transaction = fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(target);
            } else {
                transaction = fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .add(containerId, target, "tag_21");
            }
            transaction.commit();

            // Set after the commit so the next switch hides this fragment.
            currentTab = 0;
            currentFragment = fragmentOne;
        } else {
            Fragment target = fragmentTwo;

            FragmentTransaction transaction;
            if (target.isAdded()) {
                transaction = fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .show(target);
            } else {
                transaction = fragmentManager.beginTransaction()
                        .hide(currentFragment)
                        .add(containerId, target, "tag_22");
            }
            transaction.commit();

            currentTab = 1;
            currentFragment = fragmentTwo;
        }
    }

    public final void init(Activity activity, FragmentManager fragmentManager, Bundle savedInstanceState) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        containerId = R.id.fb_fl_container;

        final String tag_d1 = "tag_21";
        // After recreation the manager may still hold the fragment under this tag. Reusing it
        // keeps a second copy out of the container.
        fragmentOne = this.fragmentManager.findFragmentByTag(tag_d1);
        if (fragmentOne == null) {
            fragmentOne = new FeedbackFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag_d1);
            fragmentOne.setArguments(bundle);
        }

        final String tag_d2 = "tag_22";
        fragmentTwo = this.fragmentManager.findFragmentByTag(tag_d2);
        if (fragmentTwo == null) {
            fragmentTwo = new SecondTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag", tag_d2);
            fragmentTwo.setArguments(bundle);
        }

        // On restore, "tab" reads as 0 when the key is absent. A value outside 0..1 leaves
        // currentTab and currentFragment as they were. No transaction is committed in this branch,
        // so fragments the manager already holds keep their state.
        if (savedInstanceState != null) {
            int tab = savedInstanceState.getInt("tab");
            if (tab >= 0 && tab < 2) {
                currentTab = tab;
                currentFragment = tab == 0 ? fragmentOne : fragmentTwo;
                ((RadioButton) tabGroup.getChildAt(tab)).setChecked(true);
            }
        } else {
            currentTab = 0;
            currentFragment = fragmentOne;
            FragmentTransaction transaction;
            // First start: the first fragment is added under "tag_21" unless it is already added,
            // in which case it is only shown.
            if (!currentFragment.isAdded()) {
                transaction = this.fragmentManager.beginTransaction()
                        .add(containerId, currentFragment, tag_d1);
            } else {
                transaction = this.fragmentManager.beginTransaction()
                        .show(currentFragment);
            }
            transaction.commit();
            ((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
        }
        // Registered last so the setChecked calls above do not run switchTab.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> switchTab(group, checkedId));
    }
}
