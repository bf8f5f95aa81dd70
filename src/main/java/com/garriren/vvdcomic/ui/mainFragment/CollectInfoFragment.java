/*
 * Shows the signed-in user's collected cartoons in a grid. The list comes from the local
 * CollectDao cache or, when the cache is empty, from a collect-list request whose results are also
 * written to that cache. On the first successful load it asks the server for update info on the
 * listed cartoons and stores their chapter counts in SharedPrefs. EventBus events drive the rest:
 * PageWindow events delete the selected entries or open one through CartoonSeeder, and IntHolder
 * events reload or clear the grid. Most paths end in reloadCollect, which resets the selection and
 * list state before showing data again.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CartoonUpdateInfoRecord;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.CollectSomeRecord;
import com.garriren.vvdcomic.model.record.CollectUpdateRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.NoScrollGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectInfoFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Grid bound to adapter in onViewCreated; the adapter is built with this fragment, so it can
     * reach the lists and selection fields below.
     */
    @ViewInject(id = R.id.collect_listview_recommend)
    private NoScrollGridView listview;
    SelectionMode watcher;
    /**
     * Hidden when the view is created and again by exitEditMode; reloadCollect resets its selected
     * state and gives it a fresh SelectAllClickListener on each reload.
     */
    @ViewInject(id = R.id.collect_work_tv_quanxuan)
    TextView tv_quanxuan;

    // 显示的数据，动漫，后面带一个empty item
    List<CollectItemWrapper> displayItems = new ArrayList<>();
    /**
     * Every valid collected cartoon from the last load, while displayItems holds at most five of
     * them plus the placeholder; showAllItems copies this list into displayItems.
     */
    List<CollectItemWrapper> allItems = new ArrayList<>();
    boolean editMode = false; // 编辑模式
    /**
     * One shared wrapper with null data, created lazily by reloadCollect and reused as the
     * placeholder row; selectAllItems skips it because its data is null.
     */
    private CollectItemWrapper emptyItem=null;
    int checkedCount = 0;
    /**
     * Selected rows stored as decimal strings of their positions in displayItems; deleteSelected
     * and the open-one branch parse them back with Integer.parseInt.
     */
    List<String> selectedIndexes = new ArrayList<>();
    private int deleteCount = 0;
    boolean needRefresh = false;
    /**
     * Starts true and is cleared by requestUpdateInfo, so update info is requested at most once
     * per fragment instance.
     */
    boolean needUpdateInfo = true;
    /**
     * Number of cartoons put in displayItems by the last showCollectList, capped at five.
     */
    int visibleCount = 0;

    CollectInfoAdapter adapter;
    ReadPositionDao bookshelfDao;
    CollectDao collectDao;
    /**
     * Cartoon ids sent with the update-info request; the array is allocated only the first time it
     * is null, sized to that list.
     */
    String[] cartoonIds;

    /**
     * Valid collect results from the last successful showCollectList; showEmptyState empties it
     * through clearCollectList.
     */
    private ArrayList<CollectListRecord.Result> collectResults;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that one request to refresh leads to exactly one
        // reload.
        if (needRefresh) {
            needRefresh = false;
            reloadCollect();
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_quanxuan.setVisibility(View.GONE);
        // Paired with the unregister in onDestroyView so the @Subscribe handlers only run while this
        // fragment is registered.
        EventBus.getDefault().register(this);

        // Both DAOs must exist before reloadCollect below, which reads collectDao on the cached
        // path.
        bookshelfDao = new ReadPositionDao(getActivity());
        collectDao = new CollectDao(getActivity());

        adapter = new CollectInfoAdapter(this);
        listview.setAdapter(adapter);

        // Runs after the adapter is set because reloadCollect ends in adapter.notifyDataSetChanged
        // on every path.
        reloadCollect();
    }

    /**
     * Removes, in place, null entries and entries with an empty name or cartoonId, then returns
     * the same list object; for example [A, null, B with empty name] becomes [A].
     */
    private static ArrayList<CollectListRecord.Result> filterValidCollects(ArrayList<CollectListRecord.Result> list) {
        Iterator<CollectListRecord.Result> iterator = list.iterator();
        while (iterator.hasNext()) {
            CollectListRecord.Result result = iterator.next();
            if (result == null
                    || TextUtils.isEmpty(result.name)
                    || TextUtils.isEmpty(result.cartoonId)) {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so layout params from the layout root are not applied
        // against a container; the lint warning for that is suppressed.
        return inflater.inflate(R.layout.collectworkfragment_layout, null);
    }

    /**
     * Maps each selected position to the cartoonId of that display row, serialises the ids to a
     * JSON array with Gson and sends one request for all of them; the local cache is only cleaned
     * in onDeleteDone. The positions must still refer to the current displayItems, so the mapping
     * happens before exitEditMode and reloadCollect reset the list.
     */
    private void deleteSelected(List<String> dList) {
        Log.d("main", "delete...dList=" + dList.size());
        deleteCount = dList.size();
        List<String> dList1 = new ArrayList<>();
        for (int i = 0; i < dList.size(); i++) {
            CollectListRecord.Result item = (CollectListRecord.Result) displayItems.get(Integer.parseInt(dList.get(i))).data;
            Log.d("main", "item.cartoonId==" + item.cartoonId);
            dList1.add(item.cartoonId);
        }
        exitEditMode();

        String cartoonIds = GsonHolder.get().toJson(dList1);
        ApiRequest<CollectSomeRecord> request = new ApiRequest<>(
                false,
                CollectSomeRecord.Input.buildInput(cartoonIds),
                (CollectSomeRecord result) -> CollectInfoFragment.this.onDeleteDone(dList1, result),
                (VolleyError error) -> CollectInfoFragment.this.showDeleteFailure(error));

        exitEditMode();
        reloadCollect();

        RequestManager.request(request);
    }

    /**
     * Code 1000 is the success code throughout this class; only then are the ids removed from both
     * the collect cache and the read-position table, followed by a reload so the grid matches the
     * cache.
     */
    private void onDeleteDone(List<String> list, CollectSomeRecord result1) {
        if (result1 != null && result1.code == 1000) {
            for (int i = 0; i < list.size(); i++) {
                collectDao.remove(list.get(i));
                bookshelfDao.delete(list.get(i));
            }
            exitEditMode();
            reloadCollect();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void showDeleteFailure(VolleyError volleyError) {
        LogUtil.info(getResources().getString(R.string.operate_fail) + "~");
    }

    private void onIgnoredError(VolleyError volleyError) {
    }

    /**
     * For each returned cartoon it stores two SharedPrefs values keyed by cartoonId: "shujia" plus
     * the id holds chapterTotalCount and "shujia_name" plus the id holds lastChapterName. The grid
     * is redrawn only when at least one result was stored.
     */
    private void onUpdateInfoLoaded(CartoonUpdateInfoRecord response) {
        if (response != null && response.code == 1000 && response.result != null && response.result.size() > 0) {
            for (int i = 0; i < response.result.size(); i++) {
                CartoonUpdateInfoRecord.Result rs = response.result.get(i);
                SharedPrefs.put("shujia" + rs.cartoonId, rs.chapterTotalCount);
                SharedPrefs.put("shujia_name" + rs.cartoonId, rs.lastChapterName);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The flag is cleared before sending, so even a failed request, whose error handler does
     * nothing, is not retried by later loads.
     */
    private void requestUpdateInfo() {
        needUpdateInfo = false;

        ApiRequest<CartoonUpdateInfoRecord> request = new ApiRequest<>(
                false,
                CartoonUpdateInfoRecord.Input.buildInput(cartoonIds),
                (CartoonUpdateInfoRecord result) -> CollectInfoFragment.this.onUpdateInfoLoaded(result),
                (VolleyError error) -> CollectInfoFragment.this.onIgnoredError(error));
        RequestManager.request(request);
    }

    /**
     * Codes 3006 and 3007 start a re-login with the saved account, and every non-success response
     * falls back to the empty placeholder.
     */
    private void onCollectListLoaded(CollectListRecord response) {
        if (response != null && response.code == 1000) {
            showCollectList(response.result, true);
        } else {
            if (response != null && (response.code == 3006 || response.code == 3007)) {
                UserSessionHelper.reloginSavedAccount();
            }
            showEmptyState();
        }
    }

    private void onCollectListFailure(VolleyError volleyError) {
        showEmptyState();
    }

    private void requestCollectList() {
        // Asks for the first page of up to 20 collects; an empty last marker is passed.
        String limit = "20";
        String last = "";

        ApiRequest<CollectListRecord> request = new ApiRequest<>(
                false,
                CollectListRecord.Input.buildInput(limit, last),
                (CollectListRecord result) -> CollectInfoFragment.this.onCollectListLoaded(result),
                (VolleyError error) -> CollectInfoFragment.this.onCollectListFailure(error));
        RequestManager.request(request);
    }

    /**
     * Resets edit mode, selection and both item lists, then shows cached collects if the cache has
     * any and otherwise requests them from the server. A user who is not logged in gets only the
     * placeholder, and the lists are not cleared first on that path. The placeholder is created
     * here before any path can add it.
     */
    private void reloadCollect() {
        editMode = false;
        if (emptyItem == null) {
            emptyItem = new CollectItemWrapper(null);
        }
        if (!UserSessionHelper.isLoggedIn()) {
            showEmptyState();
            return;
        }

        displayItems.clear();
        selectedIndexes.clear();
        allItems.clear();
        checkedCount = 0;
        tv_quanxuan.setSelected(false);
        tv_quanxuan.setOnClickListener(new SelectAllClickListener(this));

        ArrayList<CollectListRecord.Result> cacheCollects = collectDao.getAll();
        // An empty cache sends the network request, whose results showCollectList saves with
        // refresh true; a non-empty cache is shown with refresh false and no write back.
        if (cacheCollects.size() == 0) {
            requestCollectList();
        } else {
            showCollectList(cacheCollects, false);
        }
    }

    /**
     * Leaves displayItems holding only the placeholder wrapper, so the grid always has one row to
     * draw even with no cartoons.
     */
    private void showEmptyState() {
        clearCollectList();
        if (displayItems.size() > 0) {
            displayItems.clear();
        }
        displayItems.add(emptyItem);
        adapter.notifyDataSetChanged();
    }

    private void clearCollectList() {
        if (collectResults != null && collectResults.size() > 0) {
            collectResults.clear();
        }
    }

    /**
     * Fills displayItems with at most five valid cartoons and allItems with all of them, and saves
     * new ones to the cache when refresh is true. For 8 valid cartoons, displayItems gets 5
     * wrappers plus the placeholder (6 rows) and allItems gets 8; for 3, displayItems gets just
     * those 3. A null, empty or fully invalid list shows the empty state instead.
     */
    private void showCollectList(ArrayList<CollectListRecord.Result> list, boolean refresh) {
        if (list != null && list.size() > 0) {
            ArrayList<CollectListRecord.Result> newList = filterValidCollects(list);
            if (newList.size() > 0) {
                collectResults = newList;

                // 确定显示多少动漫
                if (newList.size() > 5) {
                    visibleCount = 5;
                } else {
                    visibleCount = newList.size();
                }
                for (int i = 0; i < visibleCount; i++) {
                    displayItems.add(new CollectItemWrapper(newList.get(i)));
                }

                // 把获取的所有完整列表放到数据库里
                for (CollectListRecord.Result result : newList) {
                    allItems.add(new CollectItemWrapper(result));
                    if (refresh) {
                        // The contains check keeps a cartoon already in the cache from being added
                        // a second time.
                        if (!collectDao.contains(result.cartoonId)) {
                            collectDao.add(result);
                        }
                    }
                }

                // Appends the placeholder at the end only when there are more than five cartoons.
                if (allItems.size() == 0 || allItems.size() > 5) {
                    displayItems.add(displayItems.size(), emptyItem);
                }

                adapter.notifyDataSetChanged();

                // 更新收藏动漫的更新信息
                if (needUpdateInfo) {
                    if (cartoonIds == null) {
                        cartoonIds = new String[newList.size()];
                    }
                    // Fills the array by index from newList, so the array length and the list size
                    // must match.
                    for (int i = 0; i < cartoonIds.length; i++) {
                        cartoonIds[i] = newList.get(i).cartoonId;
                    }

                    //请求最后更新的信息
                    requestUpdateInfo();

                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * 向服务器提交收藏更新
     */
    void requestCollectUpdate(String cartoonId) {
        // Sends a collect update for one cartoon; on code 1000 it logs the remove message and
        // reloads the grid.
        ApiRequest<CollectUpdateRecord> request = new ApiRequest<>(
                false,
                CollectUpdateRecord.Input.buildInput(String.valueOf(cartoonId)),
                (CollectUpdateRecord result) -> CollectInfoFragment.this.onCollectUpdated(result),
                (VolleyError error) -> CollectInfoFragment.this.showCollectUpdateFailure(error));
        RequestManager.request(request);
    }

    private void onCollectUpdated(CollectUpdateRecord response) {
        if (response != null && response.code == 1000) {
            LogUtil.info(getResources().getString(R.string.collect_remove) + "~");
            reloadCollect();
        }
    }

    private void showCollectUpdateFailure(VolleyError volleyError) {
        LogUtil.info(getResources().getString(R.string.operate_fail) + "~");
    }

    /**
     * 请求完整目录，chenrenCode 为 1 时使用 HW 接口
     */
    void requestCatalog(String cartoonId, String name, LastUpdateCartoonListRecord.Result cartoon, int chenrenCode) {
        // chenrenCode 1 picks the HW catalog input and the HW handler; any other value uses the
        // plain catalog input. Both success handlers receive chenrenCode in their int parameter
        // and forward it as the chenren_code extra.
        ApiRequest<CatalogListRecord> request;
        if (chenrenCode == 1) {
            request = new ApiRequest<>(
                    false,
                    CatalogListRecord.InputAllHW.buildInput(cartoonId),
                    (CatalogListRecord result) -> CollectInfoFragment.this.onCatalogHWLoaded(cartoonId, name, chenrenCode, cartoon, result),
                    (VolleyError error) -> CollectInfoFragment.this.showCatalogHWFailure(error));
        } else {
            request = new ApiRequest<>(
                    false,
                    CatalogListRecord.InputAll.buildInput(cartoonId),
                    (CatalogListRecord result) -> CollectInfoFragment.this.onCatalogLoadedOpenReader(cartoonId, name, chenrenCode, cartoon, result),
                    (VolleyError error) -> CollectInfoFragment.this.showCatalogFailure(error));
        }
        RequestManager.request(request);
    }

    /**
     * Opens the reader for the given cartoon with fixed type "1", empty article and title fields
     * and the given size, passing the cartoon object last.
     */
    void openReader(String cartoonId, String name, String size, LastUpdateCartoonListRecord.Result cartoon, int chenrenCode) {
        ActivityNavigator.startActivityWithExtrasAndResult(
                getActivity(),
                CartoonReadActivity.class,
                "type", "1",
                "cartoonId", cartoonId,
                "articleId", "",
                "currentIndex", "",
                "size", String.valueOf(size),
                "name", name,
                "titleName", "",
                "chenren_code", chenrenCode,
                cartoon);
    }

    /**
     * 选中所有非空条目
     */
    void selectAllItems(List<CollectItemWrapper> items) {
        // Records the position of every wrapper with non-null data, so the placeholder is never
        // selected; positions are added without clearing, so calling clearSelection first avoids
        // duplicates.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).data != null) {
                selectedIndexes.add(String.valueOf(i));
            }
        }
    }

    void clearSelection() {
        selectedIndexes.clear();
    }

    /**
     * Replaces the capped display with every loaded cartoon and drops the placeholder, since
     * allItems never contains it.
     */
    void showAllItems() {
        displayItems.clear();
        displayItems.addAll(allItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * On code 1000 with a non-empty result, opens the reader with size equal to the number of
     * catalog entries left after filtering, e.g. 12 returned with 2 lacking an articleId gives
     * size "12" minus 2 = "10". An empty result logs a message, a failed code shows a toast, and a
     * catalog left empty after filtering does nothing.
     */
    private void onCatalogHWLoaded(String cartoonId, String name, int articleId, LastUpdateCartoonListRecord.Result cartoon, CatalogListRecord response) {
        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                List<CatalogListRecord.Result> listValid = filterValidCatalog(response.result);
                if (listValid.size() > 0) {
                    int size = listValid.size();
                    ActivityNavigator.startActivityWithExtrasAndResult(
                            getActivity(),
                            CartoonReadActivity.class,
                            "type", "1",
                            "cartoonId", cartoonId,
                            "articleId", "",
                            "currentIndex", "",
                            "size", String.valueOf(size),
                            "name", name,
                            "titleName", "",
                            "chenren_code", articleId,
                            cartoon);
                }
            } else {
                LogUtil.info(getResources().getString(R.string.collect_work_morezhang));
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.error_unknow));
        }
    }

    /**
     * Removes null entries and entries with an empty articleId from the list in place and returns
     * the same list.
     */
    private static List<CatalogListRecord.Result> filterValidCatalog(List<CatalogListRecord.Result> list) {
        Iterator<CatalogListRecord.Result> iterator = list.iterator();
        while (iterator.hasNext()) {
            CatalogListRecord.Result result = iterator.next();
            if (result == null
                    || TextUtils.isEmpty(result.articleId)) {
                iterator.remove();
            }
        }
        return list;
    }

    private void showCatalogFailure(VolleyError volleyError) {
        LogUtil.showToast(getResources().getString(R.string.error_unknow));
    }

    private void showCatalogHWFailure(VolleyError volleyError) {
        LogUtil.showToast(getResources().getString(R.string.error_unknow));
    }

    /**
     * Same flow as onCatalogHWLoaded for the non-HW catalog request: filter, count the remaining
     * entries and open the reader with that count as size.
     */
    private void onCatalogLoadedOpenReader(String cartoonId, String name, int articleId, LastUpdateCartoonListRecord.Result cartoon, CatalogListRecord response) {
        if (response != null && 1000 == response.code) {
            if (response.result != null && response.result.size() > 0) {
                List<CatalogListRecord.Result> listValid = filterValidCatalog(response.result);
                if (listValid.size() > 0) {
                    int size = listValid.size();
                    ActivityNavigator.startActivityWithExtrasAndResult(
                            getActivity(),
                            CartoonReadActivity.class,
                            "type", "1",
                            "cartoonId", cartoonId,
                            "articleId", "",
                            "currentIndex", "",
                            "size", String.valueOf(size),
                            "name", name,
                            "titleName", "",
                            "chenren_code", articleId,
                            cartoon);
                }
            } else {
                LogUtil.info(getResources().getString(R.string.collect_work_morezhang));
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.error_unknow));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectShowOrHideEvent(PageWindow event) {
        Log.e("main", "CollectShowOrHideEvent.type=" + event.start + ",,CollectShowOrHideEvent.CLICK_POSITION=" + event.end);
        if (event.start == PageWindow.modeExpanded) {
            if (event.end == 0) {
                if (selectedIndexes.size() == 0) {
                    Toast.makeText(getActivity(), R.string.choose_delete_cartoon, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    deleteSelected(selectedIndexes);
                }
            } else if (event.end == 1) {
                if (selectedIndexes.size() == 0) {
                    Toast.makeText(getActivity(), R.string.please_choose_delete_cartoon, Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedIndexes.size() > 1) {
                    Toast.makeText(getActivity(), R.string.just_choose_one, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The stored position indexes displayItems, and the item's position field is
                    // passed on as the article index to CartoonSeeder and to the click listener.
                    CollectListRecord.Result item = (CollectListRecord.Result) displayItems.get(Integer.parseInt(selectedIndexes.get(0))).data;
                    String cartoonId = item.cartoonId;
                    int articleId = item.position;

                    CartoonSeeder.loadCartoonInfo(
                            getActivity(),
                            cartoonId,
                            articleId,
                            new CollectItemClickListener(this, articleId));

                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(IntHolder event) {
        if (event.value == 0) {
            reloadCollect();
        } else if (event.value == 1) {
            displayItems.clear();
            adapter.notifyDataSetChanged();
        } else if (event.value == 2) {
            reloadCollect();
        }
    }

    /**
     * 退出编辑模式
     */
    public final void exitEditMode() {
        // Posting modeDefault lets other subscribers leave the expanded state; the whole block
        // runs only when editMode is set, so repeated calls have no effect.
        if (editMode) {
            EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
            selectedIndexes.clear();
            checkedCount = 0;
            tv_quanxuan.setVisibility(View.GONE);
            editMode = false;
            adapter.notifyDataSetChanged();
        }
    }
}
