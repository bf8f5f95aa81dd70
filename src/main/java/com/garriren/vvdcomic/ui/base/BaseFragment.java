package com.garriren.vvdcomic.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Fragment 的基类 (the tabs of ChenRenBottomTabHost): binds the @ViewInject fields to the
 * created view, and refreshes the page when its tab is selected.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.injectViews(this, view);
    }

    /**
     * Called by the tab host each time this fragment's tab is shown.
     */
    public void onTabSelected() {
        refreshView();
    }

    /**
     * Brings the page up to date; subclasses override it.
     */
    public void refreshView() {
    }
}
