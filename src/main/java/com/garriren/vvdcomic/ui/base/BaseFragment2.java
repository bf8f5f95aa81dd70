package com.garriren.vvdcomic.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Fragment 的基类 (the tabs of BottomTabHost and the pages inside screens): binds the
 * @ViewInject fields to the created view, and refreshes the page when its tab is shown.
 */
public class BaseFragment2 extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.injectViews(this, view);
    }

    /**
     * Called by the tab host each time this fragment's tab is shown.
     */
    public void onTabShown() {
        refresh();
    }

    /**
     * Refreshes the page once its view exists; before that there is nothing to refresh.
     */
    protected final void lazyLoad() {
        if (getView() != null) {
            refresh();
        }
    }

    /**
     * Brings the page up to date; subclasses override it.
     */
    public void refresh() {
    }
}
