/*
 * Sets up a bottom tab host, taking tab titles from a string array resource and pairing them with
 * four fixed icons.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.ChenRenBottomTabHost;

import java.util.Arrays;
import java.util.List;

public class ChenRenMainActivity extends BaseActivity {


    @ViewInject(id = R.id.modelTabHost)
    private ChenRenBottomTabHost myTabHost;

    /**
     * Static, and reassigned from the string array on every onCreate.
     */
    private static List<String> tabTitles;

    /**
     * The icons are matched to tabTitles by position, so the string array must list titles in the
     * same order.
     */
    private static final List<Integer> tabIcons = Arrays.asList(
            R.drawable.chenren_tab1,
            R.drawable.chenren_tab2,
            R.drawable.chenren_tab3,
            R.drawable.chenren_tab4);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme(ActivityFlags.NO_TITLE_BAR);
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.chenren_bottom_tab));
        myTabHost.setup(getSupportFragmentManager(), tabTitles, tabIcons);
    }

}
