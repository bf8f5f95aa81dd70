/*
 * Hosts the main page: a search button, the adult-content switch, a loading overlay and a
 * ViewPager of content columns. onCreateView binds the views and registers for EventBus events and
 * for the over_sea_login and over_sea_out broadcasts; onDestroy releases both. Column tabs arrive
 * as ItemPageState events, which either install a new TabPagerAdapter with the given names or
 * switch the page. FilterEvent stores status, type and category filters, and XianLuEvent redraws
 * the current columns.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.SearchActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.cartoonSelectFragment.SelectorFragmentPage;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.FilterEvent;
import com.garriren.vvdcomic.util.ItemPageState;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.XianLuEvent;
import com.garriren.vvdcomic.wedjet.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment2 implements View.OnClickListener {
    //ui相关区
    private SwitchButton adultSwitch;
    private TextView searchButton;
    private View adultSwitchLayout;
    private FrameLayout loadingLayout;
    SelectorFragmentPage selectorPage;

    private boolean hasFilter = false;

    private Handler uiHandler = new Handler();

    private LoginStateReceiver loginReceiver;//监听登录状态

    /**
     * Hides the loading overlay; loadingLayout must already be bound, as it is in onCreateView
     * before this is called.
     */
    final void hideLoading() {
        FrameLayout layout = this.loadingLayout;
        UserSessionHelper.isLoggedIn();
        layout.setVisibility(View.GONE);
    }

    /**
     * Shows the saved is_adult_local value on the switch through applyChecked.
     */
    final void syncAdultSwitch() {
        this.adultSwitch.applyChecked(SharedPrefs.getBoolean2("is_adult_local"));
    }

    @Override
    public final void refresh() {
        // Skips when the view is gone, since adultSwitch is only bound in onCreateView.
        if (getView() == null)
            return;
        syncAdultSwitch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(FilterEvent event) {

        Log.d("main", "onBusEvent.start");
        // "All" maps to an empty string; status "Ongoing" becomes "1", and any other value such as
        // "Completed" becomes "2". All three event fields must be non-null, since equals is called
        // on them.
        this.hasFilter = true;
        this.statusFilter = event.status.equals("All") ? "" : event.status.equals("Ongoing") ? "1" : "2";
        this.typeFilter = event.type.equals("All") ? "" : event.type;
        this.categoryFilter = event.category.equals("All") ? "" : event.category;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                ActivityNavigator.startActivityWithTransition(getActivity(), SearchActivity.class);
                break;

            case R.id.adult_switch_layout:

                // A tap can only switch adult content off, saving false to is_adult_local; an
                // unchecked switch is left as it is.
                if (adultSwitch.isChecked()) {

                    adultSwitch.setChecked(false);
                    SharedPrefs.put("is_adult_local", Boolean.FALSE);

                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyLoad();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // The isRegistered check keeps a recreated view from registering the fragment twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("over_sea_login");
        mFilter.addAction("over_sea_out");
        loginReceiver = new LoginStateReceiver(this);
        // The receiver is registered on the activity and unregistered from getActivity() in
        // onDestroy; LoginStateReceiver is given this fragment.
        getActivity().registerReceiver(loginReceiver, mFilter);

        //ui相关设置
        this.searchButton = (TextView) rootView.findViewById(R.id.btn_search);
        this.loadingLayout = (FrameLayout) rootView.findViewById(R.id.layout_loading);
        this.adultSwitch = (SwitchButton) rootView.findViewById(R.id.adult_switch);
        this.adultSwitchLayout = rootView.findViewById(R.id.adult_switch_layout);

        this.searchButton.setOnClickListener(this);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // The overlay is hidden right after the views are bound.
        hideLoading();
        if (true) {

            syncAdultSwitch();
        }

        //分类选择页初始化
        selectorPage = (SelectorFragmentPage) getChildFragmentManager().findFragmentById(R.id.tabs);
        selectorPage.initTabs();
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(loginReceiver);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    private List<String> columnNames = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColumnRackEvent(ItemPageState state) {
        // flag true replaces the column names and sets a fresh adapter on the pager; flag false
        // only moves to state.index.
        if (state.flag) {

            columnNames = state.items;
            columnAdapter = new TabPagerAdapter(this, getChildFragmentManager(), columnNames);

            viewPager.setAdapter(columnAdapter);

        } else {
            viewPager.setCurrentItem(state.index);
        }
    }

    /**
     * Null until the first ItemPageState with flag true, hence the null check in onXianLuEvent.
     */
    private TabPagerAdapter columnAdapter = null;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXianLuEvent(XianLuEvent event) {
        if (columnAdapter != null) {
            columnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty string means no filter; onBusEvent fills these values and sets hasFilter.
     */
    private String statusFilter = "";
    private String typeFilter = "";
    private String categoryFilter = "";
    ViewPager viewPager;

}
