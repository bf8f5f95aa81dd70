/*
 * Lists a cartoon's chapters, keeping two server orderings in separate lists and showing one of
 * them through displayedChapters. onCreate reads the cartoon id and options from the intent, then
 * calls requestPage(0) for the sort-flag "0" list (descChapters) and requestNextPage(0) for the
 * flag "1" list (ascChapters). Success handlers drop chapters that lack an articleId, append the
 * rest to their list, advance the matching page counter and copy that list into displayedChapters
 * for the adapter. toggleSortOrder swaps which list is shown. The refresh gesture fetches one more
 * flag "0" page and shows it in place of the current rows, and tapping the total header opens a
 * popup of 100-chapter ranges built by buildChapterRanges.
 */
package com.garriren.vvdcomic.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.model.record.CatalogListRecord1;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.CatalogItem;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：漫画目录页
 */
public class CatalogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so all instances share one set of range labels; buildChapterRanges clears and
     * refills it when a flag "0" page arrives before any has been counted.
     */
    static List<String> chapterRangeLabels = new ArrayList<>();
    private ImageView sortButton;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_total)
    private TextView tv_total;
    @ViewInject(id = R.id.tv_total_list, needClick = true)
    TextView tv_total_list;
    private CatalogChapterAdapter chapterAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Rows shown by the adapter. Each handler clears this list and refills it from descChapters,
     * from ascChapters or from one freshly fetched page.
     */
    List<CatalogItem> displayedChapters = new ArrayList<>();
    /**
     * Accumulates every page fetched with sort flag "0" through requestPage.
     */
    private List<CatalogItem> descChapters = new ArrayList<>();
    /**
     * Accumulates every page fetched with sort flag "1" through requestNextPage.
     */
    private List<CatalogItem> ascChapters = new ArrayList<>();

    /**
     * Chapter count reported by the server; toggleSortOrder compares it with the number of shown
     * rows.
     */
    int totalChapters = 0;
    /**
     * True while displayedChapters mirrors descChapters. It starts true, so the flag "0" list is
     * shown first.
     */
    boolean ascending = true;
    String cartoonId;
    LastUpdateCartoonListRecord.Result lastUpdateResult;
    /**
     * Pages of the flag "0" list received so far; the next flag "0" request uses pageSize times
     * this value as its offset.
     */
    int loadedPageCount = 0;
    int pageSize = 100;
    /**
     * Pages of the flag "1" list received so far. It reaches 1 after the startup request, whose
     * page onLoadMoreSuccess stores without showing.
     */
    int nextPageIndex = 0;
    private String cartoonName;
    RackDao catalogDbHelper;
    JiFenDao cartoonDbHelper;

    /**
     * Set from the "chenren_code" extra; the value 1 switches every request to the InputHW
     * parameters.
     */
    int useHwMode = 0;
    boolean hasChapterImage = false;
    boolean showAll = true;
    private boolean flagM = false;
    int countN = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(com.garriren.vvdcomic.ui.base.ActivityFlags.WITH_ACTIONS, R.layout.catalog_activity);
        setTitle(getResources().getString(R.string.menu_mulu));
        cartoonDbHelper = new JiFenDao(this);
        cartoonId = getIntent().getStringExtra("cartoonId");
        useHwMode = getIntent().getIntExtra("chenren_code", 0);
        showAll = getIntent().getBooleanExtra("isfinish", true);
        cartoonName = getIntent().getStringExtra("name");
        lastUpdateResult = (LastUpdateCartoonListRecord.Result) getIntent().getSerializableExtra("result");
        // The sort icon is looked up under the first child of contentContainer after
        // setActionItems has run, and its selected state tracks ascending.
        setActionItems(Collections.singletonList(R.drawable.ic_sort), pos->toggleSortOrder(pos));
        sortButton = (ImageView) contentContainer.getChildAt(0).findViewById(R.id.icon);
        sortButton.setSelected(ascending);
        catalogDbHelper = new RackDao(this);
        layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        chapterAdapter = new CatalogChapterAdapter(this);
        recycler_view.setAdapter(chapterAdapter);

        refreshLayout.finishRefresh(false);
        refreshLayout.setOnLoadMoreListener( new CatalogLoadMoreListener(this));
        // The refresh listener runs onLoadMore, which fetches the next flag "0" page;
        // CatalogLoadMoreListener is registered separately.
        refreshLayout.setOnRefreshListener(refreshLayout -> onLoadMore(refreshLayout));
        recycler_view.addOnScrollListener(new CatalogScrollListener(this));
        // Both orderings start loading at page 0, so either one can be shown when the user
        // toggles.
        requestPage( loadedPageCount);
        requestNextPage(nextPageIndex);
    }

    // =============================================================================================

    private void onFirstLoadSuccess(CatalogListRecord1 result) {
        // Success requires a non-null body and code 1000. The chapter count is cached in
        // SharedPrefs under "local" plus the cartoon id, and it is refreshed even if the page
        // itself turns out to be empty.
        if (result != null && result.result != null && 1000 == result.code) {
            totalChapters = result.result.chapterCounts;

            SharedPrefs.put("local" + cartoonId, totalChapters);
            tv_total.setText(UiUtils.translateIfNeeded(this, "total of " + totalChapters + " chapters"));

            // Range labels are built only before the first flag "0" page has been counted.
            if (loadedPageCount==0) {
                buildChapterRanges(totalChapters);
            }

            if ( result.result  != null &&  result.result.chapters != null && result.result.chapters.size() > 0) {
                List<CatalogListRecord1.Chapters> resources = filterValidChapters(result.result.chapters);
                if ( resources.size() > 0 ) {
                    loadedPageCount++;
                    for (CatalogListRecord1.Chapters data: resources) {
                        descChapters.add(new CatalogItem(data));
                    }
                    // The whole accumulated list is copied, so each new page appears below the
                    // earlier ones.
                    displayedChapters.clear();
                    displayedChapters.addAll(descChapters);
                    // Image presence is decided from the first chapter once the first page has
                    // been counted; a blank imgUrl there sets hasChapterImage to false.
                    if (loadedPageCount == 1) {
                        if (!TextUtils.isEmpty(((CatalogListRecord1.Chapters) displayedChapters.get(0).value).imgUrl)) {
                            hasChapterImage = true;
                        } else {
                            hasChapterImage = false;
                        }
                    }
                    chapterAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize, for example 37 of 100 chapters, takes the
                    // finishLoadMoreWithNoMoreData branch; a full page of 100 takes finishLoadMore.
                    if ( resources.size() < pageSize )
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if ( getResources() !=null)
                LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if ( getResources() !=null)
            LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
        }
    }

    /**
     * A failed flag "0" request shows a toast and leaves descChapters, the shown rows and the page
     * counters unchanged.
     */
    private void onFirstLoadError(VolleyError error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
    }

    void requestPage(int pageIndex) {
        ApiRequest<CatalogListRecord1> request;
        if (useHwMode == 1) {
            // The offset is pageSize times the page index, so page 2 sends offset "200" with count
            // "100", and the final "0" is the sort flag. In HW mode replies go to onReloadSuccess;
            // otherwise they go to onFirstLoadSuccess.
            request = new ApiRequest<>(false, CatalogListRecord1.InputHW.buildInput(cartoonId, pageSize * pageIndex + "", pageSize + "", "0"),
                    response -> onReloadSuccess(response),
                    error -> onReloadError(error));
        } else {
            request = new ApiRequest<>(false, CatalogListRecord1.Input.buildInput(cartoonId, pageSize * pageIndex + "", pageSize + "", "0"),
                    response -> onFirstLoadSuccess(response),
                    error -> onFirstLoadError(error));
        }
        RequestManager.request(request);
    }

    // =============================================================================================

    private void onReloadError(VolleyError error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
    }

    private void onReloadSuccess(CatalogListRecord1 result) {
        // Same handling as onFirstLoadSuccess, except that finishRefresh runs after the nested checks rather
        // than inside each branch.
        if (result != null && result.result != null && 1000 == result.code) {
            totalChapters = result.result.chapterCounts;

            SharedPrefs.put("local" + cartoonId, totalChapters);
            tv_total.setText(UiUtils.translateIfNeeded(this, "total of " + totalChapters + " chapters"));

            if (loadedPageCount==0) {
                buildChapterRanges(totalChapters);
            }

            if ( result.result  != null &&  result.result.chapters != null && result.result.chapters.size() > 0) {
                List<CatalogListRecord1.Chapters> resources = filterValidChapters(result.result.chapters);
                if ( resources.size() > 0 ) {
                    loadedPageCount++;
                    for (CatalogListRecord1.Chapters data : resources) {
                        descChapters.add(new CatalogItem(data));
                    }
                    displayedChapters.clear();
                    displayedChapters.addAll(descChapters);
                    if (loadedPageCount == 1) {
                        if (!TextUtils.isEmpty(((CatalogListRecord1.Chapters) displayedChapters.get(0).value).imgUrl)) {
                            hasChapterImage = true;
                        } else {
                            hasChapterImage = false;
                        }
                    }
                    chapterAdapter.notifyDataSetChanged();
                    if ( resources.size() < pageSize )
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore();
                if ( getResources() !=null)
                LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
            }
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if ( getResources() !=null)
            LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
        }
    }

    void requestNextPage(int pageIndex) {
        ApiRequest<CatalogListRecord1> request;
        if (useHwMode == 1) {
            // Same paging as requestPage but with sort flag "1"; both modes send replies to
            // onLoadMoreSuccess.
            request = new ApiRequest<>(false, CatalogListRecord1.InputHW.buildInput(cartoonId, pageSize * pageIndex + "", pageSize + "", "1"),
                    response -> onLoadMoreSuccess(response),
                    error -> onLoadMoreError(error));
        } else {
            request = new ApiRequest<>(false, CatalogListRecord1.Input.buildInput(cartoonId, pageSize * pageIndex + "", pageSize + "", "1"),
                    response -> onLoadMoreSuccess(response),
                    error -> onLoadMoreError(error));
        }
        RequestManager.request(request);
    }
    // =============================================================================================

    private void onLoadMoreError(VolleyError error) {
        // A failed flag "1" request leaves ascChapters and nextPageIndex unchanged.
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
    }

    private void onLoadMoreSuccess(CatalogListRecord1 result) {
        // Updates totalChapters but, unlike the flag "0" handlers, neither caches the count nor
        // rebuilds the range labels.
        if (result != null && result.result != null && 1000 == result.code) {
            totalChapters = result.result.chapterCounts;
            if ( result.result  != null &&  result.result.chapters != null && result.result.chapters.size() > 0) {
                List<CatalogListRecord1.Chapters> resources = filterValidChapters(result.result.chapters);
                if ( resources.size() > 0 ) {
                    nextPageIndex++;
                    for (CatalogListRecord1.Chapters data : resources) {
                        ascChapters.add(new CatalogItem(data));
                    }
                    // The first flag "1" page arrives during onCreate while the flag "0" list is
                    // on screen, so it is only stored; later pages replace the display with
                    // ascChapters.
                    if (nextPageIndex != 1) {
                        displayedChapters.clear();
                        displayedChapters.addAll(ascChapters);
                        chapterAdapter.notifyDataSetChanged();
                        if ( resources.size() < pageSize )
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        else
                            refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore();
                if ( getResources() !=null)
                LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
            }
        } else {
            refreshLayout.finishLoadMore();
            if ( getResources() !=null)
            LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        // The offset comes from loadedPageCount even when ascending is false, and the sort flag is
        // always "0".
        int offset = loadedPageCount;
        ApiRequest<CatalogListRecord1> request;
        if (useHwMode == 1) {
            // HW mode handles the reply in onSortSuccess and the other mode in onRefreshSuccess.
            // Both replace displayedChapters with this single page instead of appending it to
            // descChapters.
            request = new ApiRequest<>(false, CatalogListRecord1.InputHW.buildInput(cartoonId, pageSize * offset + "", pageSize + "", "0"),
                    response -> onSortSuccess(response),
                    error -> onSortError(error));
        } else {
            CatalogListRecord1.Input params = CatalogListRecord1.Input.buildInput(cartoonId, pageSize * offset + "", pageSize + "", "0");
            request = new ApiRequest<>(false, params,
                    response -> onRefreshSuccess(response),
                    error -> onSortError(error));
        }
        RequestManager.request(request);
    }

    /**
     * Removes null chapters and chapters without an articleId from the given list itself, then
     * returns that same list.
     */
    private static List<CatalogListRecord1.Chapters> filterValidChapters(List<CatalogListRecord1.Chapters> source) {
        Iterator<CatalogListRecord1.Chapters> itr = source.iterator();
        while (itr.hasNext()) {
            CatalogListRecord1.Chapters item = itr.next();
            if (item == null || TextUtils.isEmpty(item.articleId)) {
                itr.remove();
            }
        }
        return source;
    }

    /**
     * Does nothing until some rows are shown. While ascending is true, a press shows ascChapters
     * and flips the flag to false; the next press brings back descChapters.
     */
    private void toggleSortOrder(int pos) {
        if ( displayedChapters == null || displayedChapters.size() <= 0 || (ascending ? ascChapters : descChapters).isEmpty() )
            return;
        if (ascending) {
            displayedChapters.clear();
            displayedChapters.addAll(ascChapters);
        } else {
            displayedChapters.clear();
            displayedChapters.addAll(descChapters);
        }
        // Runs only when the shown list holds fewer rows than totalChapters, for example 100 rows
        // of 250 chapters.
        if ( displayedChapters.size() < totalChapters ) {
            refreshLayout.setNoMoreData(false);
        }
        ascending = !ascending;
        sortButton.setSelected(ascending);
        chapterAdapter.notifyDataSetChanged();
    }

    // =============================================================================================

    private void onSortError(VolleyError error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
    }

    /**
     * Shows only the newly fetched page. descChapters and ascChapters stay unchanged, so a later
     * toggle brings back a full accumulated list.
     */
    private void onRefreshSuccess(CatalogListRecord1 result) {
        if (result != null  && 1000 == result.code) {
            if ( result.result  != null &&  result.result.chapters != null && result.result.chapters.size() > 0) {
                List<CatalogListRecord1.Chapters> resources = filterValidChapters(result.result.chapters);
                if ( resources.size() > 0 ) {
                    loadedPageCount++;
                    displayedChapters.clear();
                    for (CatalogListRecord1.Chapters data : resources) {
                        displayedChapters.add(new CatalogItem(data));
                    }
                    chapterAdapter.notifyDataSetChanged();
                    if ( resources.size() < pageSize )
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore();
                if ( getResources() !=null)
                    LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            if ( getResources() !=null)
                LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
        }
    }

    private void onSortSuccess(CatalogListRecord1 result) {
        if (result != null  && 1000 == result.code) {
            if ( result.result  != null &&  result.result.chapters != null && result.result.chapters.size() > 0) {
                List<CatalogListRecord1.Chapters> resources = filterValidChapters(result.result.chapters);
                if ( resources.size() > 0 ) {
                    loadedPageCount++;
                    displayedChapters.clear();
                    for (CatalogListRecord1.Chapters data : resources) {
                        displayedChapters.add(new CatalogItem(data));
                    }
                    // Unlike onRefreshSuccess, this path also re-evaluates hasChapterImage when
                    // loadedPageCount has just become 1.
                    if (loadedPageCount == 1) {
                        if (!TextUtils.isEmpty(((CatalogListRecord1.Chapters) displayedChapters.get(0).value).imgUrl)) {
                            hasChapterImage = true;
                        } else {
                            hasChapterImage = false;
                        }
                    }
                    chapterAdapter.notifyDataSetChanged();
                    if ( resources.size() < pageSize )
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                refreshLayout.finishLoadMore();
                if ( getResources() !=null)
                LogUtil.info(getResources().getString(R.string.info_commentlist_end_listempty));
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            if ( getResources() !=null)
                LogUtil.showToast(getResources().getString(R.string.tip_wangluo));
        }
    }

    /**
     * Labels use the literal 100, which equals pageSize. For count 250, countOfRangs is 250 / 100
     * rounded up = 3, giving 1-100, 101-200 and 201-250, where the last range ends at count.
     */
    private void buildChapterRanges(int count) {// 生成区段 1-100  101-200
        chapterRangeLabels.clear();
        if ( chapterRangeLabels.size() > 0 ) {
            return;
        }
        // The header names the first range: 1 to count when all chapters fit in one page,
        // otherwise 1-100.
        if (count <= pageSize) {
            tv_total_list.setText(UiUtils.translateIfNeeded(this, "1-" + count +"chapters"));
        } else {
            tv_total_list.setText(UiUtils.translateIfNeeded(this, "1-100chapters"));
        }
        int countOfRangs = (count + pageSize - 1) / pageSize;
        for (int i = 0; i < countOfRangs; i++) {
            if (i == countOfRangs - 1) {
                chapterRangeLabels.add( (i * 100 + 1) + "-" + count + "chapters");
            } else {
                chapterRangeLabels.add( (i * 100 + 1) + "-" + ((i + 1) * 100) + "chapters");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_total_list:

                // Opens a popup anchored to the range header, and its item click listener receives
                // the popup window.
                View anchor = tv_total_list;
                View popupWindowView = View.inflate(this, R.layout.popup_list, null);
                ListView popuList = (ListView) popupWindowView.findViewById(R.id.popup_list);
                popuList.setAdapter(new CatalogListAdapter(this, (byte) 0));

                PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                //设置可以获取焦点
                popupWindow.setFocusable(true);
                //设置点击其他地方消失
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Placed 150 px to the right of and 20 dp below the header's position in window
                // coordinates.
                popupWindow.showAtLocation(anchor, Gravity.TOP, location[0] + 150, location[1] + UiUtils.dpToPx(20));

                popuList.setOnItemClickListener(new CatalogItemClickListener(this, popupWindow));
                break;
            default:
                break;
        }

    }
}
