/*
 * Shows a paged list of search results filtered by the cartoon name, label or author passed in the
 * launching intent. A refresh requests the first page at offset 0 and replaces the shown list,
 * while each load-more requests the next page at offset pageSize * pageNumber and appends to it.
 * The intent's "code" extra picks one of two request inputs with matching callbacks, which
 * otherwise handle responses the same way. Entries that are null or have an empty id are dropped
 * before display, and tapping a row opens the detail screen with that entry and the search mode.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord.Result;
import com.garriren.vvdcomic.model.record.SearchFilterRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFilterActivity extends BaseActivity {

    /**
     * Page size sent with every request; load-more offsets are multiples of it, and a page that
     * arrives shorter than this, counted before filtering, is treated as the last one.
     */
    private int pageSize = 20;
    /**
     * Count of pages loaded so far. Each refresh resets it to 1, and a load-more raises it only
     * when it adds at least one entry, so the next load-more offset is pageSize times this value.
     */
    private int pageNumber = 1;

    @ViewInject(id = R.id.listview) private ListView listview;
    private SearchResultAdapter adapter;
    @ViewInject(id = R.id.refreshLayout) private SmartRefreshLayout refreshLayout;

    /**
     * Backing list for row taps. A refresh replaces it with the response's own filtered list
     * object, and load-more appends to whichever list is current.
     */
    List<Result> results = new ArrayList<>();

    /**
     * Screen title, chosen in onCreate from the three search extras; it stays empty if all three
     * are empty.
     */
    String title = "";

    String cartoonName = "";
    String label = "";
    String author = "";
    /**
     * From the "code" extra: 1 selects the InputHW request and the Hw callbacks, and any other
     * value, including the default 0, selects Input and the plain callbacks.
     */
    int searchMode = 0;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartoonName = getIntent().getStringExtra("cartoonName");
        label = getIntent().getStringExtra("label");
        author = getIntent().getStringExtra("author");
        searchMode = getIntent().getIntExtra("code", 0);

        setThemeAndContent(ActivityFlags.WITH_BACK, R.layout.activity_search_filter);

        // Later non-empty extras overwrite earlier ones, so author beats label and label beats
        // cartoonName; for example, label "x" with author "y" gives the title "y".
        if (!TextUtils.isEmpty(cartoonName)) {
            title = cartoonName;
        }
        if (!TextUtils.isEmpty(label)) {
            title = label;
        }
        if (!TextUtils.isEmpty(author)) {
            title = author;
        }
        setBackText(getResources().getString(R.string.tv_back));
        setTitle(UiUtils.translateIfNeeded(this,title));
        centerTitle.setVisibility(View.GONE);

        adapter = new SearchResultAdapter(this, (byte) 0);
        listview.setAdapter(adapter);
        //设置刷新模式
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        listview.setOnItemClickListener(this::onItemClick);

        refreshLayout.autoRefresh(200,100);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts paging: pageNumber returns to 1 and the offset argument is
        // "0", so the next load-more asks for offset 20.
        pageNumber = 1;
        ApiRequest request = null;
        // Both branches send the same five arguments (name, label, author, page size, offset) and
        // differ only in the input type and the callbacks.
        if (searchMode == 1) {
            request = new ApiRequest<>(false, SearchFilterRecord.InputHW.buildInput(
                                                                             cartoonName, label, author, ""+pageSize, "0"
                                                                                 ),
                    this::onRefreshHwSuccess,
                    this::onRefreshHwError);
        }else{
            request = new ApiRequest<>(false, SearchFilterRecord.Input.buildInput(
                                                                                 cartoonName, label, author, ""+pageSize, "0"
                                                                             ),
                    this::onRefreshSuccess,
                    this::onRefreshError);
        }
        RequestManager.request(request);
    }

    /**
     * Handles the plain-mode refresh response. The refresh indicator is stopped first so it ends
     * on every path, including failure codes and empty pages.
     */
    private void onRefreshSuccess(SearchFilterRecord result) {
        refreshLayout.finishRefresh();//结束刷新
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
            	// The filter edits result.result in place, so the received count is taken first
            	// and decides whether this was the final page.
            	int receivedCount = result.result.size();
            	// The filter returns the same list it was given after removing entries in place,
            	// so results ends up referring to the response's list.
            	List<Result> cartoonResults = SearchFilterActivity.removeInvalidResults(result.result);
            	if (cartoonResults.size() > 0) {
            		this.results = cartoonResults;
            		adapter.notifyDataSetChanged();
            	} else {
            		// If every entry was dropped, this returns without changing the load-more
            		// state and keeps the previously shown list.
            		return;
            	}
            	
            	// For example, 15 entries received with 3 dropped shows 12 and disables load-more
            	// because 15 < 20, while 20 received with 5 dropped shows 15 and keeps load-more
            	// enabled.
            	if (receivedCount < pageSize) {
            		refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
            		return;
            	} else {
            		refreshLayout.finishLoadMore();
            	}
            } else {
                // An empty or missing page only logs a message, and the current list and load-more
                // state stay as they were.
                if (getResources() != null) {
                    LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
                }
            }
        } else {
            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
            }
        }
    }

    private void onRefreshError(VolleyError error) {
        refreshLayout.finishRefresh();
        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
        }
    }

    /**
     * The offset skips the pages already loaded: with pageNumber 1 it is 20 and with pageNumber 2
     * it is 40. A load-more that adds nothing leaves pageNumber unchanged, so a retry uses the
     * same offset.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {

        ApiRequest request = null;
        if (searchMode == 1) {
            request = new ApiRequest<>(false, SearchFilterRecord.InputHW.buildInput(
                                                                             cartoonName, label, author, ""+pageSize, ""+(pageSize*pageNumber)
                                                                                 ),
                    this::onLoadMoreHwSuccess,
                    this::onLoadMoreHwError);
        }else{
            request = new ApiRequest<>(false, SearchFilterRecord.Input.buildInput(
                                                                             cartoonName, label, author, ""+pageSize, ""+(pageSize*pageNumber)
                                                                                 ),
                    this::onLoadMoreSuccess,
                    this::onLoadMoreError);
        }
        RequestManager.request(request);
    }

    /**
     * Handles the plain-mode load-more response. Unlike the refresh handler, this one calls
     * getResources() without a null check.
     */
    private void onLoadMoreSuccess(SearchFilterRecord result) {
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                int receivedCount = result.result.size();
                List<Result> cartoonResults = SearchFilterActivity.removeInvalidResults(result.result);
                if (cartoonResults.size() > 0) {
                    this.results.addAll(cartoonResults);
                    pageNumber++;
                    adapter.notifyDataSetChanged();
                } else {
                    // If all entries were dropped, load-more is turned off here, whereas the
                    // refresh handler leaves it alone in the same case.
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                    return;
                }
                if (receivedCount < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
            }
        } else if(result != null && 1001 == result.code){
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
            LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
        } else {
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
        }
    }

    /**
     * A network failure ends just this attempt, so the user can pull to load again with the same
     * offset.
     */
    private void onLoadMoreError(VolleyError error) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
    }

    /**
     * Removes null entries and entries whose id is null or empty, working in place through the
     * iterator. The list passed in must therefore support Iterator.remove, which fails on
     * fixed-size lists.
     */
    private static List<Result> removeInvalidResults(List<Result> results) {
		for (Iterator<Result> iterator = results.iterator(); iterator.hasNext();) {
			Result result = iterator.next();
			if (result != null) {
                if (TextUtils.isEmpty(result.id)) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
		}
    	return results;
	}

    /**
     * The position i is used directly as an index into results, so it depends on the adapter's
     * rows matching this list in order.
     */
    private void onItemClick(AdapterView<?> adapterView,
                                                           View view,
                                                           int i,
                                                           long l) {

        if (results == null || results.size() <= 0)
            return;
        Result result = results.get(i);
        if (result == null)
            return;
        Intent intent = new Intent(SearchFilterActivity.this, CartoonInfoAndCatalogActivity.class);
        intent.putExtra("result", result);
        // The search mode is forwarded under "chenren_code", so the detail screen receives the
        // same mode value used for this search.
        intent.putExtra("chenren_code", searchMode);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
    }

    /**
     * Hw-mode counterpart of onLoadMoreSuccess with the same steps: it appends entries, advances
     * pageNumber only when something was added, and treats code 1001 or an empty or fully filtered
     * page as the end of data.
     */
    private void onLoadMoreHwSuccess(SearchFilterRecord result) {
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                int receivedCount = result.result.size();
                List<Result> cartoonResults = SearchFilterActivity.removeInvalidResults(result.result);
                if (cartoonResults.size() > 0) {
                    this.results.addAll(cartoonResults);
                    pageNumber++;
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                    return;
                }
                if (receivedCount < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
                LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
            }
        } else if(result != null && 1001 == result.code){
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载事件
            LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
        } else {
            refreshLayout.finishLoadMore();
            LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
        }
    }

    /**
     * Same as onLoadMoreError. It ends only this attempt, so the same offset is requested again on
     * the next pull.
     */
    private void onLoadMoreHwError(VolleyError error) {
        refreshLayout.finishLoadMore();
        LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
    }

    /**
     * Hw-mode counterpart of onRefreshSuccess. It replaces the list on success, keeps the old list
     * when every entry is dropped, and uses the received count to decide whether more pages exist.
     */
    private void onRefreshHwSuccess(SearchFilterRecord result) {
        refreshLayout.finishRefresh();//结束刷新
        if (result != null && 1000 == result.code) {
            if (result.result != null && result.result.size() > 0) {
                int receivedCount = result.result.size();
                List<Result> cartoonResults = SearchFilterActivity.removeInvalidResults(result.result);
                if (cartoonResults.size() > 0) {
                    this.results = cartoonResults;
                    adapter.notifyDataSetChanged();
                } else {
                    return;
                }

                if (receivedCount < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事件
                    return;
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                if (getResources() != null) {
                    LogUtil.info(getResources().getString(R.string.zsmeiyoushuju));
                }
            }
        } else {
            if (getResources() != null) {
                LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
            }
        }
    }

    /**
     * Stops the refresh indicator and shows the failure toast, leaving the current list and
     * pageNumber unchanged.
     */
    private void onRefreshHwError(VolleyError error) {
        refreshLayout.finishRefresh();
        if (getResources() != null) {
            LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
        }
    }
}
