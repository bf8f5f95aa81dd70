/*
 * Shows the signed-in user's collected comics in a grid, using a local collect table as the source
 * for what is displayed. A pull-to-refresh fetches the first page from the server and stores new
 * entries locally. It then rebuilds the rows from the local table one page at a time. The first
 * local load also requests chapter-update info, which is cached in shared preferences. Edit mode
 * keeps the selected row positions in selectedIndexes, and EventBus events drive it: PageWindow
 * clicks delete, unfollow or exit, while IntHolder and PageSpan events reload, clear or exit.
 * Empty results, unexpected codes and a failed list request replace all rows with a single
 * placeholder row.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonUpdateInfoRecord;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.CollectSomeRecord;
import com.garriren.vvdcomic.model.record.CollectUpdateRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityResultPair;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.share.LineShareHelper;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.NoScrollGridView;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectInfoFragmentNew extends BaseFragment2 implements View.OnClickListener {
    @ViewInject(id = R.id.listview)
    private NoScrollGridView listview;

    @ViewInject(id = R.id.refreshlayout_id)
    SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.ll_xuanxiang)
    LinearLayout xuanxiang_ll;

    @ViewInject(id = R.id.ll_xuanxiang11)
    private LinearLayout xuanxiang_ll11;

    @ViewInject(id = R.id.iv_close, needClick = true)
    private ImageView iv_close;

    @ViewInject(id = R.id.tv_history)
    TextView tv_history;

    @ViewInject(id = R.id.tv_quanxuan)
    TextView tv_quanxuan;

    @ViewInject(id = R.id.tv_xuanxiang)
    TextView tv_xuanxiang;

    /**
     * The last filtered page given to appendResults or appendMoreResults; clearCurrentResults
     * empties it when the placeholder is shown.
     */
    ArrayList<CollectListRecord.Result> r_results;
    /**
     * Rows backing the adapter: type 0 wraps a Result, and type 1 with null data is the empty
     * placeholder; allItems gets its own wrappers for the same Results but never the placeholder.
     */
    List<CollectListItem> items = new ArrayList<>();
    List<CollectListItem> allItems = new ArrayList<>();

    ReadPositionDao shelfDb;
    CollectDao collectDao;

    boolean inEditMode = false;
    int selectedCount = 0;
    /**
     * Selected positions in items, kept as decimal strings and turned back into indexes with
     * Integer.parseInt when deleting or unfollowing.
     */
    List<String> selectedIndexes = new ArrayList<>();
    private int pendingDeleteCount = 0;
    /**
     * One-shot flag read by onResume, which clears it before reloading.
     */
    boolean needsReload = false;
    /**
     * Lets appendResults split ids and request update info only on the first local load;
     * loadCartoonUpdates clears it.
     */
    boolean firstPageLoad = true;

    /**
     * Removes in place through the iterator, so no ConcurrentModificationException, and returns
     * the same list; for example [A, null, B with empty name] becomes [A].
     */
    private static ArrayList<CollectListRecord.Result> filterValidResults(ArrayList<CollectListRecord.Result> list) {
        Iterator<CollectListRecord.Result> it = list.iterator();
        while (it.hasNext()) {
            CollectListRecord.Result r = it.next();
            if (r == null || TextUtils.isEmpty(r.name) || TextUtils.isEmpty(r.cartoonId)) {
                it.remove();
            }
        }
        return list;
    }

    /**
     * Error handler for the batch delete: logs the failure text, leaves edit mode and rebuilds the
     * rows from the local table.
     */
    private void showLoadError(VolleyError error) {
        LogUtil.info(getResources().getString(R.string.operate_fail) + "~");
        exitEditMode();
        reloadCollect();
    }

    /**
     * Runs only for code 1000 with a non-empty result; each comic's chapter count goes under
     * "shujia"+id and its last chapter name under "shujia_name"+id, then the grid redraws.
     */
    private void handleCartoonUpdate(CartoonUpdateInfoRecord record) {
        if (record != null && record.code == 1000 && record.result != null && record.result.size() > 0) {
            for (int i = 0; i < record.result.size(); i++) {
                CartoonUpdateInfoRecord.Result hw = record.result.get(i);
                SharedPrefs.put("shujia" + hw.cartoonId, hw.chapterTotalCount);
                SharedPrefs.put("shujia_name" + hw.cartoonId, hw.lastChapterName);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh handler: resets paging, selection and the select-all state, then asks the
     * server for the first pageSize entries, with pageSize sent as a string and an empty second
     * argument.
     */
    private void refreshCollectList(RefreshLayout l) {
        exitEditMode();
        migrateLocalCollect();
        if (!UserSessionHelper.isLoggedIn()) {
            showEmptyPlaceholder();
        } else {
            refreshLayout.setNoMoreData(false);
            items.clear();
            selectedIndexes.clear();
            allItems.clear();

            currentPage = 0;
            selectedCount = 0;
            tv_quanxuan.setSelected(false);//取消全选状态
            RequestManager.request(new ApiRequest<CollectListRecord>(
                    false,
                    CollectListRecord.Input.buildInput(pageSize + "", ""),
                    record -> handleCollectList(record),
                    error -> onLoadError(error)));
        }
    }

    /**
     * Code 1000 stores the page locally, 3006 or 3007 re-logs in the saved account and shows the
     * placeholder, 1001 only ends load-more, and anything else shows the placeholder. Every branch
     * then calls reloadCollect, so the grid is always rebuilt from the local table, which also
     * resets the no-more-data flag when logged in.
     */
    private void handleCollectList(CollectListRecord record) {
        refreshLayout.finishLoadMoreWithNoMoreData();
        if (record != null && record.code == 1000) {
            ArrayList<CollectListRecord.Result> list = record.result;
            appendResults(list, true);
        } else if (record != null && (record.code == 3006 || record.code == 3007)) {
            UserSessionHelper.reloginSavedAccount();
            showEmptyPlaceholder();
        } else if (record != null && record.code == 1001) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            showEmptyPlaceholder();
        }
        reloadCollect();
    }

    /**
     * A failed list request only shows the placeholder; it does not reload from the local table.
     */
    private void onLoadError(VolleyError error) {
        showEmptyPlaceholder();
    }

    /**
     * On code 1000, logs the removed message and rebuilds the rows from the local table; other
     * codes change nothing.
     */
    private void handleCollectUpdate(CollectUpdateRecord record) {
        if (record != null && record.code == 1000) {
            LogUtil.info(getResources().getString(R.string.collect_remove) + "~");
            reloadCollect();
        }
    }

    void removeCollect(String cartoonId) {
        RequestManager.request(new ApiRequest<CollectUpdateRecord>(
                false,
                CollectUpdateRecord.Input.buildInput(String.valueOf(cartoonId)),
                record -> handleCollectUpdate(record),
                error -> showErrorToast(error)));
    }

    /**
     * Shows a loading dialog, then has CartoonSeeder load the comic's info for the given position
     * field; the result arrives at OpenCartoonCallback.
     */
    void unfollowItem(String cartoonId, int position) {
        LoadingDialog.show(getActivity(), getString(R.string.loading_cartoon_info));
        CartoonSeeder.loadCartoonInfo(getActivity(), cartoonId, position, new OpenCartoonCallback(this, position));
    }

    /**
     * saveToDb is true for server pages, which are added to collectDao unless already present, and
     * false for pages read back from it. An empty or fully filtered page shows the placeholder and
     * leaves currentPage unchanged. A short page, for example 12 rows with pageSize 20, ends
     * load-more.
     */
    private void appendResults(ArrayList<CollectListRecord.Result> list, boolean saveToDb) {
        if (list == null || list.size() <= 0) {
            showEmptyPlaceholder();
            return;
        }
        ArrayList<CollectListRecord.Result> p = filterValidResults(list);
        if (p.size() <= 0) {
            showEmptyPlaceholder();
            return;
        }
        currentPage++;
        r_results = p;
        for (CollectListRecord.Result item : p) {
            items.add(new CollectListItem(0, item));
            allItems.add(new CollectListItem(0, item));
            if (saveToDb && !collectDao.contains(item.cartoonId)) {
                collectDao.add(item);
            }
        }
        if (p.size() < pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        refreshUi();
        // Runs at most once per instance, because loadCartoonUpdates clears firstPageLoad. Ids are
        // split by the position field: positions [0, 1, 0] for ids a, b, c give shujiaIds1 = [a,
        // c] and shujiaIds2 = [b]. The arrays are sized only while null.
        if (firstPageLoad && !saveToDb) {
            ArrayList<CollectListRecord.Result> result1 = new ArrayList<>();
            ArrayList<CollectListRecord.Result> result2 = new ArrayList<>();
            for (int i = 0; i < p.size(); i++) {
                if (p.get(i).position == 0) {
                    result1.add(p.get(i));
                } else {
                    result2.add(p.get(i));
                }
            }
            if (shujiaIds1 == null) {
                shujiaIds1 = new String[result1.size()];
            }
            if (shujiaIds2 == null) {
                shujiaIds2 = new String[result2.size()];
            }
            for (int i = 0; i < shujiaIds1.length; i++) {
                shujiaIds1[i] = result1.get(i).cartoonId;
            }
            for (int i = 0; i < shujiaIds2.length; i++) {
                shujiaIds2[i] = result2.get(i).cartoonId;
            }
            loadCartoonUpdates();
        }
    }

    //加载更多：追加下一页数据，不写入本地库
    void appendMoreResults(ArrayList<CollectListRecord.Result> list) {
        if (list != null && list.size() > 0) {
            ArrayList<CollectListRecord.Result> p = filterValidResults(list);
            if (p.size() > 0) {
                currentPage++;
                r_results = p;
                for (CollectListRecord.Result item : p) {
                    items.add(new CollectListItem(0, item));
                    allItems.add(new CollectListItem(0, item));
                }
                if (p.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        refreshUi();
    }

    //记录所有有数据的条目下标
    void selectAllItems(List<CollectListItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if ((CollectListRecord.Result) list.get(i).data != null) {
                selectedIndexes.add(String.valueOf(i));
            }
        }
    }

    void clearSelection() {
        selectedIndexes.clear();
    }

    /**
     * The ids are read before exitEditMode, because exitEditMode clears selectedIndexes, and that
     * is the same list passed in as dList from CollectShowOrHideEvent. The ids go out as a JSON
     * array string such as ["12","57"].
     */
    private void deleteSelected(List<String> dList) {
        Log.d("main", "delete...dList=" + dList.size());
        pendingDeleteCount = dList.size();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < dList.size(); i++) {
            CollectListRecord.Result item = (CollectListRecord.Result) items.get(Integer.parseInt(dList.get(i))).data;
            Log.d("main", "item.cartoonId==" + item.cartoonId);
            ids.add(item.cartoonId);
        }
        exitEditMode();
        String idsString = GsonHolder.getGson().toJson(ids);
        RequestManager.request(new ApiRequest<CollectSomeRecord>(
                false,
                CollectSomeRecord.Input.buildInput(idsString),
                r -> handleDeleteResult(ids, r),
                error -> showLoadError(error)));
    }

    /**
     * Local rows are removed from both the collect table and the read-position store only after
     * the server answers code 1000; any other code leaves local state unchanged.
     */
    private void handleDeleteResult(List ids, CollectSomeRecord r) {
        if (r != null && r.code == 1000) {
            for (int i = 0; i < ids.size(); i++) {
                collectDao.remove((String) ids.get(i));
                shelfDb.delete((String) ids.get(i));
            }
            exitEditMode();
            reloadCollect();
        }
    }

    /**
     * Seeds the local tables when "is_adult" is true, "is_local" is unset and the list is empty;
     * the flag is written first, so this happens once.
     */
    private void migrateLocalCollect() {
        if (SharedPrefs.getBoolean2("is_adult") && (!SharedPrefs.getBoolean2("is_local")) && items != null && items.size() == 0) {
            SharedPrefs.put("is_local", true);
            CartoonSeeder.seedCollectList(collectDao, shelfDb);
        }
    }

    /**
     * currentPage counts the pages appended since the last reset.
     */
    int pageSize = 20; //分页加载条数
    int currentPage = 0; //初始页码
    int localPage = 0;

    /**
     * Rebuilds from the local table starting at offset currentPage * pageSize, which is 0 * 20 = 0
     * after the reset; a logged-out user gets the placeholder instead.
     */
    private void reloadCollect() {
        exitEditMode();
        if (!UserSessionHelper.isLoggedIn()) {
            showEmptyPlaceholder();
        } else {
            refreshLayout.setNoMoreData(false);
            items.clear();
            selectedIndexes.clear();
            allItems.clear();

            currentPage = 0;
            selectedCount = 0;
            tv_quanxuan.setSelected(false);//取消全选状态
            ArrayList<CollectListRecord.Result> localRecords = collectDao.getPage(pageSize, currentPage * pageSize);
            if (localRecords.size() == 0) {
                showEmptyPlaceholder();
            } else {
                appendResults(localRecords, false);
            }
        }
    }

    private void showErrorToast(VolleyError error) {
        LogUtil.info(getResources().getString(R.string.operate_fail) + "~");
    }

    /**
     * Failures of either update-info request are swallowed, so previously stored chapter values
     * stay in place.
     */
    private void ignoreUpdateError(VolleyError error) {
    }

    private void ignoreHwUpdateError(VolleyError error) {
    }

    /**
     * Ends the refresh and load-more animations before redrawing the grid.
     */
    final void refreshUi() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Clears firstPageLoad first, so this runs only once. Ids with position 0 go through Input and
     * the rest through InputHW, and both responses are handled by handleCartoonUpdate.
     */
    private void loadCartoonUpdates() {
        firstPageLoad = false;
        if (shujiaIds1 != null && shujiaIds1.length > 0) {
            RequestManager.request(new ApiRequest<CartoonUpdateInfoRecord>(
                    false,
                    CartoonUpdateInfoRecord.Input.buildInput(shujiaIds1),
                    response -> handleCartoonUpdate(response),
                    error -> ignoreUpdateError(error)));
        }

        if (shujiaIds2 != null && shujiaIds2.length > 0) {
            RequestManager.request(new ApiRequest<CartoonUpdateInfoRecord>(
                    false,
                    CartoonUpdateInfoRecord.InputHW.buildInput(shujiaIds2),
                    response -> handleCartoonUpdate(response),
                    error -> ignoreHwUpdateError(error)));
        }
    }

    /**
     * Drops the last page and every row, then adds one type 1 row with null data; allItems keeps
     * its contents.
     */
    private void showEmptyPlaceholder() {
        clearCurrentResults();
        if (items.size() > 0) {
            items.clear();
        }
        items.add(new CollectListItem(1, null));
        refreshUi();
    }

    private void clearCurrentResults() {
        if (r_results != null && r_results.size() > 0) {
            r_results.clear();
        }
    }

    /**
     * Both ids leave edit mode and hide the options bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xuanxiang11:
            case R.id.iv_close://退出编辑模式
                exitEditMode();
                xuanxiang_ll.setVisibility(View.GONE);
                break;
        }
    }

    ///@Subscribe添加事件
    ///没有这个注解 就不会执行这个方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectShowOrHideEvent(PageWindow pageWindow) {
        Log.e("main", "CollectShowOrHideEvent.type=" + pageWindow.start +
                ",,CollectShowOrHideEvent.CLICK_POSITION=" + pageWindow.end);
        //CLICK_POSITION=0删除,=1取消追跟,=2退出编辑
        if (pageWindow.start == PageWindow.modeExpanded) {
            if (pageWindow.end == 0) {
                if (selectedIndexes.size() == 0) {//未选择任何漫画
                    Toast.makeText(getActivity(), R.string.choose_delete_cartoon, Toast.LENGTH_SHORT).show();
                    return;
                } else {//删除选中的漫画
                    deleteSelected(selectedIndexes);
                }
            } else if (pageWindow.end == 1) {
                if (selectedIndexes.size() == 0) {//未选择任何漫画
                    Toast.makeText(getActivity(), R.string.please_choose_delete_cartoon, Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedIndexes.size() > 1) {//选择了多部漫画
                    Toast.makeText(getActivity(), R.string.just_choose_one, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    int index = Integer.parseInt(selectedIndexes.get(0));
                    CollectListItem item = items.get(index);
                    CollectListRecord.Result item1 = (CollectListRecord.Result) item.data;
                    unfollowItem(item1.cartoonId, item1.position);
                }
            } else if (pageWindow.end == 2) {
                if (selectedIndexes.size() == 0) {//未选择任何漫画
                    Toast.makeText(getActivity(), R.string.please_choose_top_cartoon, Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedIndexes.size() > 1) {//选择了多部漫画
                    Toast.makeText(getActivity(), R.string.just_choose_top_one, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    exitEditMode();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResultEvent(ActivityResultPair event) {
        // Only request code 1007 is forwarded to LineShareHelper.
        if (event.requestCode == 1007) {
            LineShareHelper.onActivityResult(event.requestCode, event.resultCode);
        }
    }

    /**
     * Does nothing outside edit mode. Otherwise it hides the bar and posts PageWindow modeDefault
     * so other subscribers reset too. It then clears the selection and swaps the select-all button
     * back for the history button.
     */
    public final void exitEditMode() {
        if (inEditMode) {
            xuanxiang_ll.setVisibility(View.GONE);
            EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
            selectedIndexes.clear();
            selectedCount = 0;
            tv_quanxuan.setVisibility(View.GONE);
            tv_history.setVisibility(View.VISIBLE);
            inEditMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(IntHolder event) {
        if (event.value == 0) {
            reloadCollect();
        } else if (event.value == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else if (event.value == 2) {
            reloadCollect();
        }
    }

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.collect_fragment2, container, false);
        return inflate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyLoad();
    }

    /**
     * Reloads at most once per set of needsReload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            reloadCollect();
        }
    }

    /**
     * Pairs with the guarded register call in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //设置 固定点的 显示与隐藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrHideEvent(PageSpan spaceEvent) {
        if (spaceEvent.start == PageSpan.modeDefault) {
            exitEditMode();
            xuanxiang_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Filled once, in appendResults, from the first local page: ids whose position is 0, and all
     * the others.
     */
    String[] shujiaIds1;
    String[] shujiaIds2;
    CollectAdapter adapter;

    /**
     * Order matters here. The DAOs must exist before migrateLocalCollect and the adapter must
     * exist before any list callback redraws. The register check stops a recreated view from
     * subscribing twice. autoRefresh starts at once through the refresh listener set just above
     * it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_quanxuan.setVisibility(View.GONE);//设置全选黑隐藏
        tv_history.setVisibility(View.VISIBLE);//设置退出编辑模式是 历史显示

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The hint popup appears once in the app's lifetime, guarded by "is_pop". It is posted to
        // the grid so the location is read after layout, then shown 10dp below the grid's top and
        // 1px to the right.
        if (!SharedPrefs.getBoolean2("is_pop")) {
            SharedPrefs.put("is_pop", true);

            View rc = listview;
            View pop_view = View.inflate(getActivity(), R.layout.pop_xiaowu2, null);
            PopupWindow popupWindow = new PopupWindow(pop_view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            rc.post(() -> {
                int[] arr = new int[2];
                rc.getLocationInWindow(arr);  //获取控件的位置，结果保存在数组中
                popupWindow.showAtLocation(rc, Gravity.TOP | Gravity.CENTER_HORIZONTAL, arr[0] + 1, arr[1] + UiUtils.dpToPx(10));
            });
        }
        shelfDb = new ReadPositionDao(getActivity());
        collectDao = new CollectDao(getActivity());
        migrateLocalCollect();
        adapter = new CollectAdapter(this);
        listview.setAdapter(adapter);

        //全选按钮
        tv_quanxuan.setOnClickListener(new SelectAllClickListener2(this));
        //历史记录按钮
        tv_history.setOnClickListener(new OpenLocalClickListener(this));

        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(layout -> refreshCollectList(layout));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        refreshLayout.autoRefresh(0, 0);
    }
}
