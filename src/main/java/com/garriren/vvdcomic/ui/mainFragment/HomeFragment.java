/*
 * Shows comics in a three-column grid under a pull-to-refresh layout and keeps a stored local
 * adult flag in step with a switch. loadList empties items and sends one request. onListLoaded
 * turns a good record into a header, comic rows and a footer. Both it and showLoadError end in
 * refreshAdapter, which stops the spinner, recomputes headerPositions and copies items into
 * displayItems before notifying the adapter. The adapter is built in onViewCreated, so
 * refreshAdapter has to run after that. Switch clicks, the age dialog and login events all write
 * or re-read the stored flag and then reload.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.MobileAds;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord;
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord.Input;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord.Result;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.SearchActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.AgeConfirmDialog;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.MarkerInterface;
import com.garriren.vvdcomic.wedjet.SwitchButton;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.viewflow.MyViewFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment2 implements android.view.View.OnClickListener, MarkerInterface {
    @ViewInject(id = R.id.banner_ll)
    private LinearLayout banner_ll;
    /**
     * Built in onViewCreated with this fragment as its argument; refreshAdapter calls it without a
     * null check.
     */
    private MainFragmentAdapter adapter;
    @ViewInject(id = R.id.fl_switch)
    private FrameLayout fl_switch;
    @ViewInject(id = R.id.mRecycleView)
    private RecyclerView mRecycleView;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.sb_switch)
    private SwitchButton sb_switch;
    @ViewInject(id = R.id.tab_rl)
    private RelativeLayout tab_rl;
    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;
    @ViewInject(id = R.id.view_switch, needClick = true)
    private View view_switch;
    @ViewInject(id = R.id.viewflow)
    private MyViewFlow viewflow;
    /**
     * Working rows, emptied by every loadList before the request goes out, so a failed or rejected
     * load ends with nothing to show.
     */
    private List<ListItem> items = new ArrayList();
    /**
     * Package-visible copy of items, refilled in place by refreshAdapter right before
     * notifyDataSetChanged, so the list object itself never changes.
     */
    List<ListItem> displayItems = new ArrayList();
    private android.widget.BaseAdapter viewFlowAdapter = null;
    private final int initialState = 2;
    private Handler handler = new MainHandler(this);
    private final int defaultState = 1;
    /**
     * Holds one entry per type-0 item, set to its index plus one. For the rows onListLoaded
     * builds, the header sits at 0, so this is [1].
     */
    List<Integer> headerPositions = new ArrayList();

    /**
     * A failed load on a page still shown calls refreshAdapter so the refresh spinner stops and
     * the now-cleared list is shown.
     */
    private void showLoadError(VolleyError volleyError) {
        // An answer that comes after the page has left its screen has no resources to read.
        if (getActivity() == null) {
            return;
        }
        LogUtil.info(getResources().getString(R.string.load_failed) + "~");
        refreshAdapter();
    }

    /**
     * A record is used only when it is non-null, has code 1000 and a non-empty result. Otherwise
     * items stays as loadList left it, which is empty.
     */
    private void onListLoaded(HotOrNewCartoonListRecord hotOrNewCartoonListRecord) {
        if (getActivity() == null) {
            return;
        }
        if (hotOrNewCartoonListRecord != null && 1000 == hotOrNewCartoonListRecord.code && hotOrNewCartoonListRecord.result != null && hotOrNewCartoonListRecord.result.size() > 0) {
            List<Result> list = hotOrNewCartoonListRecord.result;
            // Removes null entries and entries with an empty id through the iterator, which avoids
            // ConcurrentModificationException; for example, [A, null, B with empty id] shrinks to
            // [A].
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Result result = (Result) it.next();
                if (result == null || TextUtils.isEmpty(result.id)) {
                    it.remove();
                }
            }
            if (list.size() > 0) {
                // Section order is one header row (type 0), one type-1 row per comic, then a
                // default-type footer row. A load that overlapped an earlier one replaces its rows.
                this.items.clear();
                this.items.add(new ListItem(0, "Lastest"));
                for (int i = 0; i < list.size(); i++) {
                    this.items.add(new ListItem(1, list.get(i)));
                }
                // The no-arg ListItem keeps type 2. With 3 comics, items holds 5 rows: header at
                // 0, comics at 1 to 3, footer at 4.
                this.items.add(new ListItem());
                this.mRecycleView.setBackgroundColor(getResources().getColor(R.color.color_fef6ea));
            }
        }
        // Reached for accepted and rejected records alike, so the refresh spinner stops either
        // way.
        refreshAdapter();
    }

    private void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    /**
     * Listener installed in onViewCreated; it ignores the layout argument and starts a new load.
     */
    private void onRefresh(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadList();
    }

    /**
     * Age dialog callback: only a true answer checks the switch, stores the flag and reloads. A
     * false answer leaves the switch, the flag and the list as they were.
     */
    private void applyAdultSwitch(boolean isAdult) {
        if (isAdult) {
            this.sb_switch.setChecked(true);
            SharedPrefs.put("is_adult_local", Boolean.valueOf(true));
            loadList();
        }
    }

    /**
     * Stops the refresh animation, then publishes items. A load that rejected its record still
     * reaches this point with an empty items, so the grid is emptied.
     */
    private void refreshAdapter() {
        finishRefresh();
        this.headerPositions.clear();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).type == 0) {
                this.headerPositions.add(Integer.valueOf(i + 1));
            }
        }
        this.displayItems.clear();
        this.displayItems.addAll(this.items);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Copies the stored flag onto the switch directly, without passing through onClick, so nothing
     * is stored or reloaded here.
     */
    private void restoreSwitch() {
        this.sb_switch.setCheckedImmediately(SharedPrefs.getBoolean2("is_adult_local"));
    }

    @Override
    public final void refresh() {
        // Skipped until the fragment has a view, since loadList's callbacks touch the views and
        // the adapter.
        if (getView() != null) {
            restoreSwitch();
            loadList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                ActivityNavigator.startActivityWithTransition(getActivity(), SearchActivity.class);
                return;
            case R.id.view_switch:
                // Turning the switch off is immediate: store false and reload. Turning it on waits
                // for the age dialog.
                if (this.sb_switch.isChecked()) {
                    this.sb_switch.setChecked(false);
                    SharedPrefs.put("is_adult_local", Boolean.valueOf(false));
                    loadList();
                    return;
                }
                AgeConfirmDialog.showAgeDialog(getActivity(), isAdult -> applyAdultSwitch(isAdult));
                return;
            default:
                return;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // With a null parent, the layout root's own layout parameters are not applied against a
        // container.
        return layoutInflater.inflate(R.layout.cartoon_fragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(LoginResult loginResult) {
        // Codes 3 and -1 take the same path, and any other code is ignored. Events arrive on the
        // main thread, so views may be touched here.
        if (loginResult.code == 3) {
            hideSwitch();
            restoreSwitch();
            loadList();
        } else if (loginResult.code == -1) {
            hideSwitch();
            restoreSwitch();
            loadList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Seeding WRITE_EXTERNAL_STORAGE with 0 means the lookup below finds a value even when
            // that permission is absent from the result.
            Map hashMap = new HashMap();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            // Assumes grantResults is at least as long as permissions.
            for (int i = 0; i < permissions.length; i++) {
                hashMap.put(permissions[i], Integer.valueOf(grantResults[i]));
            }
            ((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Needs the fragment attached, as getActivity() is dereferenced here.
        MobileAds.initialize(getActivity(), getActivity().getString(R.string.app_id_admob));
        if (SharedPrefs.getBoolean2("is_adult")) {
            this.handler.sendEmptyMessage(2);
        }
        EventBus.getDefault().register(this);
        // Overwrites the stored flag with true on every view creation, before restoreSwitch reads
        // it, so the switch starts checked.
        SharedPrefs.put("is_adult_local", Boolean.valueOf(true));
        hideSwitch();
        restoreSwitch();
        this.mRecycleView.setBackgroundColor(getResources().getColor(R.color.color_fef6ea));
        this.refreshLayout.setupLayout();
        this.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll effect is drawn.
        this.mRecycleView.setOverScrollMode(2);
        this.mRecycleView.setFadingEdgeLength(0);
        this.mRecycleView.addItemDecoration(new GridSpacingDecoration(this, UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
        // Three spans, orientation 1 (vertical), not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, 1, false);
        this.mRecycleView.setLayoutManager(gridLayoutManager);
        this.adapter = new MainFragmentAdapter(this);
        this.mRecycleView.setAdapter(this.adapter);
        // onViewCreated never calls loadList itself; the first load is left to this call on the
        // refresh layout.
        this.refreshLayout.autoRefresh(200, 100);
    }

    private void hideSwitch() {
        this.fl_switch.setVisibility(View.GONE);
    }

    final void loadList() {
        // Cleared before the request is sent. The reply comes back through onListLoaded or
        // showLoadError, and each ends in refreshAdapter.
        this.items.clear();
        RequestManager.request(new ApiRequest<HotOrNewCartoonListRecord>(false, Input.buildInput("100", "", "7"),
                record -> onListLoaded(record), error -> showLoadError(error)));
    }
}
