/*
 * Shows the user's comic shelf from the local database in a grid and handles shelf edits driven by
 * EventBus events. reloadItems runs on every resume, every refresh and every default-mode event.
 * It rebuilds cacheItems with every shelf row, and localItems with those of the first five rows
 * that have a reading record, adding a shared placeholder item when the shelf is empty or has more
 * than five rows. Selection is kept in two parallel lists, selectedIds (row positions as strings)
 * and readPositions, which the delete and detail actions read against localItems. onViewCreated
 * must run before reloadItems, since it creates the DAOs, the placeholder and the adapter.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.AlertDialogs;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.ModeHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.StringHolder;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.NoScrollGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架
 */
public class LocalRackFragmentnew extends BaseFragment2 implements View.OnClickListener {

    @ViewInject(id = R.id.lv_pull)
    private NoScrollGridView listview;

    @ViewInject(id = R.id.tv_quanxuan)
    TextView tv_quanxuan;
    LocalRackActions rackHelper;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_b, null);
        return rootView;
    }
    /**
     * Rows the grid shows; reloadItems clears and refills it, and showAllItems swaps in the
     * contents of cacheItems.
     */
    List<LocalItem> localItems = new ArrayList<>();
    RackDao rackDao;//数据库存储封装对象
    /**
     * Every shelf row paired with its reading record, with no five-row limit and no filtering; it
     * is the source for showAllItems.
     */
    List<LocalItem> cacheItems = new ArrayList<>();
    LocalRackGridAdapter adapter;
    /**
     * True while rows can be selected; exitEditMode acts only when it is set, and reloadItems
     * resets it without posting a mode change.
     */
    boolean editMode = false;
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        tv_quanxuan.setVisibility(View.GONE);
        rackDao = new RackDao(getActivity());
        readPositionDao = new ReadPositionDao(getActivity());

        // Subscribes this fragment to ModeHolder, PageSpan and StringHolder events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

      /*  首次进入时显示提示气泡*/
        if (!(SharedPrefs.getBoolean2("is_pop"))){
            SharedPrefs.put("is_pop", Boolean.TRUE);
            View anchorView = listview;
            View contentView = View.inflate(getActivity(), R.layout.pop_xiaowu2, null);
            PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            int[] location = new int[2];
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Positioning waits for a posted runnable so the grid has been laid out and
            // getLocationInWindow returns real coordinates; the offsets are the grid's window
            // position plus 1px horizontally and 110dp vertically, applied with top-centre
            // gravity.
            anchorView.post(() -> {
                anchorView.getLocationInWindow(location);
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, location[0]+1,location[1]+ UiUtils.dpToPx(110) );
            });
        }

        //判断18漫画功能是否打开
        if (SharedPrefs.getBoolean2("switch_18")) {
            if (SharedPrefs.getBoolean2("is_adult")) {//是否成年
                if (!(SharedPrefs.getBoolean2("is_local"))) {//数据是否被初始化过
                    if (localItems != null && localItems.size() == 0) {//书架列表是否存有数据
                       SharedPrefs.put("is_local", Boolean.TRUE);
                        CartoonSeeder.seedCartoonDatabase(rackDao, readPositionDao);
                    }
                }
            }
        }

        if (emptyItem == null) {
            // Placeholder row with empty beans, created once and added by reloadItems as the last
            // grid cell.
            emptyItem = new LocalItem(0, new LocalRackBean(new RackBean(), new ReadPositionBean()));
        }

        adapter = new LocalRackGridAdapter(this, (byte) 0);


        listview.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the grid matches the current database contents.
        reloadItems();
    }


    @Override
    public void onClick(View v) {
    }


    private LocalItem emptyItem = null;
    /**
     * 已选
     */
    int selectedCount = 0;
    /**
     * 已选项位置
     */
    List<String> selectedIds = new ArrayList<>();
    /**
     * 已选项阅读记录
     */
    List<ReadPositionBean> readPositions = new ArrayList<>();

    /**
     * Number of leading shelf rows loaded into localItems, capped at five by reloadItems.
     */
    int showCount = 0;

    /**
     * 打开漫画阅读页
     */
    static void openReader(LocalRackFragmentnew fragment, String cartoonId, String name, String size,
            int chenRenCode, LastUpdateCartoonListRecord.Result result) {
        // Extras are passed as key/value pairs; type is always "1", and articleId, currentIndex
        // and titleName are passed empty.
        ActivityNavigator.startActivityWithExtrasAndResult(fragment.getActivity(), CartoonReadActivity.class, "type", "1",
                "cartoonId", cartoonId, "articleId", "", "currentIndex", "", "size", String.valueOf(size),
                "name", name, "titleName", "", "chenren_code", chenRenCode, result);
    }

    /**
     * 选中列表中可解析且有阅读记录的漫画
     */
    static void selectItems(LocalRackFragmentnew fragment, List list) {
        // Appends without clearing, so callers must clear first or earlier picks repeat. An item
        // qualifies when its cartoonContent parses to a non-null Result and it has a reading
        // record; Gson returns null for null or empty JSON and throws on malformed text. The
        // stored index is the position in list, so rows 0 and 2 qualifying gives selectedIds "0"
        // and "2". For deleteSelected and the detail action to hit the right rows, list must be
        // localItems.
        for (int i = 0; i < list.size(); i++) {
            LocalRackBean rackBean = (LocalRackBean) ((LocalItem) list.get(i)).object;
            ReadPositionBean readPositionBean = rackBean.cartoonReadBean;
            String content = rackBean.rackBean.cartoonContent;
            if (GsonHolder.getGson().fromJson(content, LastUpdateCartoonListRecord.Result.class) != null
                    && readPositionBean != null) {
                fragment.selectedIds.add(String.valueOf(i));
                fragment.readPositions.add(readPositionBean);
            }
        }
    }

    /**
     * 清空已选
     */
    static void clearSelections(LocalRackFragmentnew fragment) {
        // Only the two parallel selection lists are emptied; selectedCount and editMode keep their
        // values.
        fragment.selectedIds.clear();
        fragment.readPositions.clear();
    }

    /**
     * 显示全部缓存漫画
     */
    static void showAllItems(LocalRackFragmentnew fragment) {
        // Replaces the limited view with every cached row, so the placeholder disappears; after
        // exitEditMode has cleared cacheItems, this empties the grid until reloadItems runs.
        fragment.localItems.clear();
        fragment.localItems.addAll(fragment.cacheItems);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     *
     * 清除无阅读最后记录漫画
     * @param localItems
     * @return
     */
    private static List<LocalItem> removeItemsWithoutReadPosition(List<LocalItem> localItems) {
        // Edits the list in place through the iterator, which avoids
        // ConcurrentModificationException, and returns that same list.
        Iterator<LocalItem> iterator = localItems.iterator();
        while (iterator.hasNext()) {
            LocalItem item = iterator.next();
            LocalRackBean rackBean = (LocalRackBean) item.object;
            if (rackBean.cartoonReadBean == null) {
                iterator.remove();
            }
        }
        return localItems;
    }


     private ReadPositionDao readPositionDao;
    /**
     * 退出编辑模式，初始化编辑操作行为
     */
    private void exitEditMode() {
        // Guarded by editMode, so repeated calls post the mode change only once; cacheItems is
        // also cleared here.
        if (editMode) {
            EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
            selectedIds.clear();
            readPositions.clear();
            cacheItems.clear();
            selectedCount =  0;
            tv_quanxuan.setVisibility(View.GONE);
            editMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void reloadItems() {
        // Resets the edit state without posting PageSpan.modeDefault, unlike exitEditMode.
        editMode = false;
        localItems.clear();
        cacheItems.clear();
        selectedIds.clear();
        readPositions.clear();
        List<RackBean> rackBeanList = rackDao.queryAll();//书架数据
        if (rackBeanList.size() > 0) {
            Log.d("main", "localItemList_rackBeanList=" + rackBeanList.size());
            // Example: 7 rows where rows 1 and 3 have no reading record gives showCount 5 and
            // localItems of rows 0, 2 and 4. cacheItems gets all 7 rows, and the placeholder is
            // added because 7 > 5, so the grid shows 4 cells.
            if (rackBeanList.size() > 5){
                showCount = 5;
            } else {
                showCount = rackBeanList.size();
            }

            for (int i = 0; i < showCount; i++) {
                ReadPositionBean readPositionBean = readPositionDao.find(rackBeanList.get(i)
                        .cartoonId);//获取阅读记录
                localItems.add(new LocalItem(0, new LocalRackBean(rackBeanList.get(i),
                        readPositionBean)));
            }
            // Builds the full list separately, so the reading records of the first showCount rows
            // are looked up a second time.
            for (RackBean rackBean : rackBeanList) {
                ReadPositionBean readPositionBean = readPositionDao.find(rackBean.cartoonId);//获取阅读记录
                cacheItems.add(new LocalItem(0, new LocalRackBean(rackBean,
                        readPositionBean)));
            }
            localItems = removeItemsWithoutReadPosition(localItems);
            localItems.size();
        } else {
            // An empty shelf leaves both lists empty, so the check below adds only the
            // placeholder.
            LogUtil.info(getResources().getString(R.string.no_books_shelf));
        }
        Log.d("main", "localItemList_cache=" + cacheItems.size());
        // The placeholder is added for 0 rows or for 6 or more, but not for 1 to 5; the count
        // tested is every shelf row, not the filtered localItems.
        if (cacheItems.size() == 0||cacheItems.size()>5) {
            localItems.add(localItems.size(), emptyItem);
        }
        selectedCount = 0;
        adapter.notifyDataSetChanged();

        tv_quanxuan.setSelected(false);
        // A new select-all listener is attached on each reload.
        tv_quanxuan.setOnClickListener(new SelectAllClickListener3(this));
    }

    @Override
    public final void refresh() {//恢复到默认状态
        // Skips when no view exists, since reloadItems touches tv_quanxuan and the adapter.
        if (getView() == null) return;
        reloadItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新或删除事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshOrDeleteEvent(ModeHolder event) {

        // modeNone asks to delete the whole shelf, which is offered only when the rack table has
        // rows; modeDefault just reloads; other values are ignored.
        if (ModeHolder.modeNone == event.value){//点击删除
            if (rackDao.queryAll().size()>0)
            AlertDialogs.showConfirmDialog(getActivity(), getActivity().getResources().getString(R.string.delete_info), getActivity().getResources().getString(R.string.cancle_button_text)
                    , getActivity().getResources().getString(R.string.delete_button_text), tv -> onDeleteConfirmed(tv));
            else{
                LogUtil.showToast(getActivity().getResources().getString(R.string.no_books_shelf));
            }

        }
        else if (ModeHolder.modeDefault == event.value){//刷新
            reloadItems();
        }
    }


    /**
     * 监听删除书籍结果
     * @param v
     */
    private void onDeleteConfirmed(View v) {
        // The dialog is dismissed for either button; only tvClose deletes, clearing both tables
        // before reloading.
        AlertDialogs.dismissConfirmDialog();
        if (v.getId() == R.id.tvClose) {//确定删除

            rackDao.deleteAll();//删除书架所有数据表
            readPositionDao.deleteAll();//删除阅读最后记录漫画所有数据表
            reloadItems();
        }
    }

    /**
     * 删除选中一个或多个阅读最后记录漫画列表
     * @param selectedIds
     */
    private void deleteSelected(List<String> selectedIds) {
        // Each entry is parsed into an index of the current localItems, so selections must have
        // been made against that list with no reload in between; rack rows and reading-record rows
        // are both removed by cartoonId.
        for (int i = 0; i < selectedIds.size(); i++) {
            LocalRackBean localRackBean = (LocalRackBean) localItems.get
                    (Integer.parseInt(selectedIds.get(i))).object;
            rackDao.delete(localRackBean.rackBean.cartoonId);
            readPositionDao.delete(localRackBean.rackBean.cartoonId);
        }
        // exitEditMode clears the selection and posts the mode change, then reloadItems rebuilds
        // both lists from the database.
        exitEditMode();
        reloadItems();
    }
    /**
     * 底部点击按钮事件
     * @param showOrHideEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrHideEvent(PageSpan showOrHideEvent) {

        Log.e("main", "showOrHideEvent.type=" + showOrHideEvent.start + ",," + "showOrHideEvent.CLICK_POSITION=" + showOrHideEvent.end);

        // Only modeExpanded events act: end 0 deletes the selection, end 1 opens details, and
        // other values are ignored.
        if (showOrHideEvent.start == PageSpan.modeExpanded) {//底部删除，详情点击事件
            if (showOrHideEvent.end == 0) {//底部删除点击事件
                if (selectedIds.size() == 0) {
                    Toast.makeText(getActivity(), R.string.str_please_select_the_comic_to_be_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    deleteSelected(selectedIds);
                }
            } else if (showOrHideEvent.end == 1) {//底部详情点击事件
                // Details need exactly one selection; two picks, for example, show
                // str_select_only_comics.
                if (selectedIds.size() == 0) {
                    Toast.makeText(getActivity(), R.string.str_please_select_comics, Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedIds.size() > 1) {
                    Toast.makeText(getActivity(), R.string.str_select_only_comics, Toast.LENGTH_SHORT).show();
                    return;
                }
                LocalRackBean item = (LocalRackBean) localItems.get(Integer.parseInt(selectedIds.get(0))).object;
                String content = item.rackBean.cartoonContent;

                Gson gson = GsonHolder.getGson();
                LastUpdateCartoonListRecord.Result result = gson.fromJson(content, LastUpdateCartoonListRecord.Result.class);
                Intent intent = new Intent(getActivity(), CartoonInfoAndCatalogActivity.class);
                intent.putExtra("result", result);
                // readPositions.get(0) belongs to selectedIds.get(0) because selectItems adds to
                // both lists together.
                intent.putExtra("chenren_code", readPositions.get(0).chenRenCode);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_right2);
                exitEditMode();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(StringHolder event) {
        // Only logs; the event's contents are not read.
        Log.e("main", "cartoonid");
    }
}
