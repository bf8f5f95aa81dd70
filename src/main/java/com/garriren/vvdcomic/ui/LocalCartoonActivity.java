/*
 * Shows a paged grid of locally shelved comics that have a saved read position, and lets the user
 * select entries to delete, open for details or check for sharing. A refresh resets paging and
 * reads rows from the rack store with queryPage(pageSize, pageIndex * pageSize). Each row is
 * paired with its read position, rows without one are dropped, and an empty result adds a
 * placeholder item. Edit-mode state (editMode, selectedIndexes, selectedReadPositions) is shared
 * by the selection helpers, the EventBus handlers that carry tab-bar actions, and initViews, which
 * resets it. The activity is subscribed to EventBus from onCreate until onDestroy.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.PageRange;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.StringHolder;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.share.LineShareHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.LocalBottomTabHostNew;
import com.garriren.vvdcomic.wedjet.NoScrollGridView;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalCartoonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab icons in display order, paired by position with the titles that onCreate reads from the
     * local_tabhost string array.
     */
    private static final List<Integer> tabIcons = Arrays.asList(R.drawable.selector_tab_set, R.drawable.selector_tab_cartoon, R.drawable.selector_tab_chenren);
    /**
     * Static but reassigned on every onCreate, so it holds the titles from the most recent
     * creation.
     */
    private static List<String> tabTitles;

    RackDao rackDao;

    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.listview)
    private NoScrollGridView listview;

    @ViewInject(id = R.id.tv_quanxuan)
    TextView tv_quanxuan;

    @ViewInject(id = R.id.iv_close, needClick = true)
    private ImageView iv_close;

    @ViewInject(id = R.id.tv_xuanxiang)
    TextView tv_xuanxiang;
    @ViewInject(id = R.id.xuanxiang_ll)
    LinearLayout xuanxiang_ll;
    @ViewInject(id = R.id.xuanxiang_ll11)
    private LinearLayout xuanxiang_ll11;

    @ViewInject(id = R.id.local_tabhost)
    LocalBottomTabHostNew local_tabhost;

    /**
     * Grid rows: type 0 wraps a LocalRackBean, and type 1 with a null object is the empty-state
     * placeholder.
     */
    List<LocalItem> items = new ArrayList<>();
    LocalCartoonAdapter adapter;
    ReadPositionDao readPositionDao;

    boolean editMode = false;
    int selectedCount = 0;
    int pageSize = 20;
    /**
     * Counts the non-empty pages read since the last reset and sets the next query offset; with
     * pageSize 20, after two pages the offset is 40.
     */
    int pageIndex = 0;
    /**
     * Positions in items, stored as decimal strings and turned back into ints with
     * Integer.parseInt when used.
     */
    List<String> selectedIndexes = new ArrayList<>();
    /**
     * Filled alongside selectedIndexes in selectAllReadItems, so the view-content action pairs
     * selectedReadPositions.get(0) with the first selected index.
     */
    List<ReadPositionBean> selectedReadPositions = new ArrayList<>();

    int scrollOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.WITH_TITLE, R.layout.activity_local);
        setTitle(UiUtils.translateIfNeeded(this, getString(R.string.str_local)));

        tabTitles = Arrays.asList(getResources().getStringArray(R.array.local_tabhost));
        EventBus.getDefault().register(this);
        tv_quanxuan.setVisibility(View.GONE);

        rackDao = new RackDao(this);
        readPositionDao = new ReadPositionDao(this);
        adapter = new LocalCartoonAdapter(this);
        listview.setAdapter(adapter);
        refreshLayout.setupLayout();
        // The refresh callback ignores the layout it is given and reloads from the first page.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(new LocalLoadMoreListener(this));
        // The two zero arguments are passed to the refresh layout's autoRefresh(int, int) method.
        refreshLayout.autoRefresh(0, 0);
        local_tabhost.initTabs(savedInstanceState, tabTitles, tabIcons);
    }

    @Override
    public void onClick(View v) {
        // Both close targets leave edit mode and also hide the options bar themselves, because
        // initViews hides it only while editMode is true.
        switch (v.getId()) {
            case R.id.iv_close:
                initViews();
                xuanxiang_ll.setVisibility(View.GONE);
                break;
            case R.id.xuanxiang_ll11:
                initViews();
                xuanxiang_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Leaves edit mode and does nothing when not in it. It hides the options bar and tab host,
     * posts PageSpan.modeDefault so subscribers switch back to the normal look, clears both
     * selection lists and redraws the grid.
     */
    private void initViews() {
        if (editMode) {
            xuanxiang_ll.setVisibility(View.GONE);
            local_tabhost.setVisibility(View.GONE);
            EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
            selectedIndexes.clear();
            selectedReadPositions.clear();
            selectedCount = 0;
            tv_quanxuan.setVisibility(View.GONE);
            editMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    static void openReader(LocalCartoonActivity activity, String cartoonId, String name, String size, int chenRenCode,
            LastUpdateCartoonListRecord.Result result) {
        // Extras are given as alternating key/value pairs; the reader is opened with type "1" and
        // empty articleId, currentIndex and titleName, plus the parsed result.
        ActivityNavigator.startActivityWithExtrasAndResult(activity, CartoonReadActivity.class, "type", "1", "cartoonId", cartoonId, "articleId", "",
                "currentIndex", "", "size", String.valueOf(size), "name", name, "titleName", "", "chenren_code", chenRenCode, result);
    }

    /**
     * Load-more path: appends the next page to the existing items without clearing them, and
     * unlike onPageLoaded never adds the empty placeholder.
     */
    static void onMorePageLoaded(LocalCartoonActivity activity, List<RackBean> list) {
        if (list != null && list.size() > 0) {
            // Advanced before filtering, so the offset counts rows read, not rows shown; a page of
            // 20 rows with 5 lacking a read position still moves the next offset on by 20.
            activity.pageIndex++;
            for (RackBean rackBean : list) {
                ReadPositionBean cartoonReadBean = activity.readPositionDao.find(rackBean.cartoonId);
                activity.items.add(new LocalItem(0, new LocalRackBean(rackBean, cartoonReadBean)));
            }
            activity.items = filterReadItems(activity.items);
        }
        // Only fires once the page just read comes back empty or short of pageSize. Items that
        // filterReadItems drops do not count here, so full pages keep load-more going.
        if (list == null || list.size() < activity.pageSize) {
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        activity.finishRefreshing();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        rejectIfDisabled();
    }

    /**
     * Resolves every selected index to its bean before any delete runs. Each cartoonId is then
     * removed from both the rack and the read-position tables, and the grid is reloaded from the
     * database.
     */
    private void deleteSelected(List<String> selectedIndexes) {
        List<LocalRackBean> rackBeans = new ArrayList<>();
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int index = Integer.parseInt(selectedIndexes.get(i));
            LocalRackBean item = (LocalRackBean) items.get(index).object;
            rackBeans.add(item);
        }
        for (int i = 0; i < rackBeans.size(); i++) {
            rackDao.delete(rackBeans.get(i).rackBean.cartoonId);
            readPositionDao.delete(rackBeans.get(i).rackBean.cartoonId);
        }
        // Clears edit mode and the selection before the reload, so no stale index can point into
        // the rebuilt list.
        initViews();
        rejectIfDisabled();
    }

    private void rejectIfDisabled() {
        // Runs first so an active edit mode is left with its PageSpan post and selection cleanup
        // before the list is rebuilt.
        initViews();
        pageIndex = 0;
        editMode = false;
        items.clear();
        selectedIndexes.clear();
        // Re-enables load-more, which an earlier short or empty page may have switched off with
        // finishLoadMoreWithNoMoreData.
        refreshLayout.setNoMoreData(false);
        // With pageIndex just set to 0 this reads the first pageSize rows from offset 0.
        onPageLoaded(rackDao.queryPage(pageSize, pageIndex * pageSize));

        selectedCount = 0;
        tv_quanxuan.setSelected(false);
        // A fresh select-all listener is installed on each reload.
        tv_quanxuan.setOnClickListener(new SelectAllClickListener(this));
    }

    // Selects every item whose stored content parses and that has a read position.
    static void selectAllReadItems(LocalCartoonActivity activity, List<LocalItem> list) {
        // Appends to the selection lists without clearing them first; an item is skipped when its
        // content parses to null or it has no read position.
        for (int i = 0; i < list.size(); i++) {
            LocalRackBean rackBean = (LocalRackBean) list.get(i).object;
            ReadPositionBean cartoonReadBean = rackBean.cartoonReadBean;
            String cartoonContent = rackBean.rackBean.cartoonContent;
            if (GsonHolder.getGson().fromJson(cartoonContent, LastUpdateCartoonListRecord.Result.class) != null
                    && cartoonReadBean != null) {
                activity.selectedIndexes.add(String.valueOf(i));
                activity.selectedReadPositions.add(cartoonReadBean);
            }
        }
    }

    /**
     * First-page path used by every refresh and after deletes; items was cleared by the caller, so
     * the result holds only this page.
     */
    private void onPageLoaded(List<RackBean> list) {
        if (list != null && list.size() > 0) {
            pageIndex++;
            for (RackBean rackBean : list) {
                ReadPositionBean cartoonReadBean = readPositionDao.find(rackBean.cartoonId);
                items.add(new LocalItem(0, new LocalRackBean(rackBean, cartoonReadBean)));
            }
            items = filterReadItems(items);
            // Every row in the page may be filtered out, so a non-empty read can still end with
            // the placeholder.
            if (items.size() <= 0) {
                showEmptyState();
            }
        } else {
            LogUtil.info(getResources().getString(R.string.str_no_load_more));
            showEmptyState();
        }
        // The same short-page check as onMorePageLoaded: a page read short of pageSize means the
        // data has run out.
        if (list == null || list.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        finishRefreshing();
    }

    // Drops items that have no saved read position.
    private static List<LocalItem> filterReadItems(List<LocalItem> items) {
        // Edits the given list in place through the iterator and returns that same list, so the
        // assignments back to items keep the same object.
        for (Iterator<LocalItem> iterator = items.iterator(); iterator.hasNext(); ) {
            LocalItem item = iterator.next();
            LocalRackBean rackBean = (LocalRackBean) item.object;
            if (rackBean.cartoonReadBean == null) {
                iterator.remove();
            }
        }
        return items;
    }

    /**
     * Ends both the refresh and load-more animations and redraws the grid, so it is called on
     * every load path whether or not rows were added.
     */
    final void finishRefreshing() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties both selection lists together so they stay paired by position.
     */
    static void clearSelection(LocalCartoonActivity activity) {
        activity.selectedIndexes.clear();
        activity.selectedReadPositions.clear();
    }

    private void showEmptyState() {
        // The type-1 item with no object marks the empty state; load-more is stopped because there
        // is nothing further to read.
        items.add(new LocalItem(1, null));
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for this request code go to the share helper and are not passed on to the base
        // class.
        if (requestCode == 1007) {
            LineShareHelper.onActivityResult(requestCode, resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back consumes the key: in edit mode it only leaves edit mode, otherwise it closes
            // the activity.
            if (editMode) {
                initViews();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalShowOrHideEvent(PageRange pageRange) {
        Log.e("main", "showOrHideEvent.type=" + pageRange.start + ",,showOrHideEvent.CLICK_POSITION=" + pageRange.end);
        if (pageRange.start == PageSpan.modeExpanded) {
            switch (pageRange.end) {
                case 0://刪除
                    // Delete needs at least one selection; any count is allowed.
                    if (selectedIndexes.size() == 0) {
                        Toast.makeText(this, R.string.str_please_select_the_comic_to_be_deleted, Toast.LENGTH_SHORT).show();
                    } else {
                        deleteSelected(selectedIndexes);
                    }
                    break;
                case 1://查看內容
                    if (selectedIndexes.size() == 0) {
                        Toast.makeText(this, R.string.str_please_select_comics, Toast.LENGTH_SHORT).show();
                        // Returning here skips initViews, so edit mode and the current selection
                        // stay in place for the user to correct.
                        return;
                    } else {
                        if (selectedIndexes.size() > 1) {
                            Toast.makeText(this, R.string.str_select_only_comics, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Reads the stored JSON of the single selected item and parses it into
                            // the Result passed to the detail screen.
                            String string = ((LocalRackBean) items.get(Integer.parseInt(selectedIndexes.get(0))).object).rackBean.cartoonContent;
                            LastUpdateCartoonListRecord.Result result = GsonHolder.getGson().fromJson(string, LastUpdateCartoonListRecord.Result.class);
                            Intent intent = new Intent(this, CartoonInfoAndCatalogActivity.class);
                            intent.putExtra("result", result);
                            // Takes the code from the read position paired with the selected item.
                            intent.putExtra("chenren_code", selectedReadPositions.get(0).chenRenCode);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
                        }
                    }
                    initViews();
                    break;
                // Checks that exactly one item is selected, then leaves edit mode; this branch
                // starts no other action.
                case 2:
                    if (selectedIndexes.size() == 0) {
                        Toast.makeText(this, R.string.str_select_comic_to_view, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (selectedIndexes.size() > 1) {
                            Toast.makeText(this, R.string.fenxiang_toast1, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    initViews();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSizeEvent(RequestCodeHolder holder) {
        // Forwards the count carried in the event to the tab host.
        local_tabhost.setSelectedCount(holder.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(StringHolder holder) {
        // The event is only logged; the list is not changed.
        Log.e("main", "cartoonid");
    }

}
