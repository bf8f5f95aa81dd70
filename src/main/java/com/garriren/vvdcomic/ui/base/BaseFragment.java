package com.garriren.vvdcomic.ui.base;

/**
 * Fragment 的基类 of the ChenRenBottomTabHost tabs, which announces a shown tab as
 * onTabSelected.
 */
public class BaseFragment extends BaseFragment2 {

    /**
     * Called by the tab host each time this fragment's tab is shown.
     */
    public void onTabSelected() {
        onTabShown();
    }
}
