/*
 * Shows a paged list of cartoons for the tag passed in the launching intent, with pull-to-refresh
 * and load-more. The intent's "code" extra sets type: when it is 1, requests are built with
 * InputHW and answered by the Hw callbacks, otherwise with Input and the plain callbacks. Both
 * callback pairs update the same items list and pageNumber. Refresh resets pageNumber to 1 and
 * replaces items. Each load-more asks for pageSize records at offset pageNumber * pageSize,
 * appends the filtered results and increments pageNumber. A tapped row opens the cartoon info
 * screen for that entry, together with type.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BiaoQianActivity extends BaseActivity  {
	private ResultAdapter resultAdapter;
	/**
	 * Used both as the requested page length and as the offset step, so after n pages the next
	 * offset is n * 30.
	 */
	private int pageSize = 30;
	private int pageNumber = 1;
	/**
	 * A load-more page with fewer valid entries than this ends paging. For example, 25 entries
	 * left after filtering keep load-more enabled, while 19 entries finish it with no more data.
	 */
	private static final int PAGE_ITEM_COUNT = 20;
	@ViewInject(id = R.id.listview)
	private ListView listview;

	@ViewInject(id = R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * Shared by both callback pairs: refresh replaces it, load-more appends to it, and onItemClick
	 * indexes it by list position.
	 */
	List<LastUpdateCartoonListRecord.Result> items = new ArrayList<>();
	private String tag = "";

	@ViewInject(id = R.id.tv_title2)
	private LinearLayout tv_title2;
	private String head = "";

	/**
	 * Read from the intent's "code" extra. A value of 1 selects the head extra as title and the
	 * InputHW request path. The value is also forwarded to the cartoon info screen.
	 */
	int type=0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		tag = getIntent().getStringExtra("biaoqian");
		type = getIntent().getIntExtra("code", 0);
		head = getIntent().getStringExtra("head");

		setThemeAndContent(ActivityFlags.WITH_BACK, R.layout.activity_searchresult);
		setBackText(getResources().getString(R.string.back));
		// The title is head when type is 1. Otherwise it is "Fiery" when tag equals the fiery
		// string resource, else the tag itself. Each choice passes through translateIfNeeded.
		setTitle(UiUtils.translateIfNeeded(this, type == 1?head:tag.equals(getString(R.string.fiery)) ? "Fiery" : tag));
		centerTitle.setVisibility(View.VISIBLE);
		centerTitle.setOnClickListener(new BackClickListener2(this));
		tv_title2.setOnClickListener(new TitleClickListener(this));

		resultAdapter = new ResultAdapter(this, (byte) 0);
		listview.setAdapter(resultAdapter);
		refreshLayout.setupLayout();
		refreshLayout.setOnRefreshListener(BiaoQianActivity.this::onRefresh);
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setEnableAutoLoadMore(true);
		refreshLayout.setOnLoadMoreListener(BiaoQianActivity.this::onLoadMore);
		listview.setOnItemClickListener(BiaoQianActivity.this::onItemClick);
		// Triggers a refresh from code, so the first page is requested through onRefresh without a
		// user pull.
		refreshLayout.autoRefresh(200,100);
	}

	private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click that arrives while the list is empty is ignored rather than indexing into it.
		if (null == items || items.size() <= 0) {
			return;
		}
		LastUpdateCartoonListRecord.Result result = items.get(position);
		if (null == result) {
			return;
		}
		ActivityNavigator.startCartoonInfoActivityWithChapter(BiaoQianActivity.this, result,type);
	}

	private void onLoadMore(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout RefreshLayout) {
		// type 1 builds the load-more input from InputHW, as refresh does, and uses the Hw
		// callbacks. It starts after the pageNumber pages already shown.
		ApiRequest request = type==1?new ApiRequest<BiaoQianCartoonListRecord>(
				false,
				BiaoQianCartoonListRecord.InputHW.buildInput("" + pageSize,tag, "" + pageNumber * pageSize),
				record -> onLoadMoreSuccessHw(record),
				error -> onLoadMoreErrorHw(error)
		):new ApiRequest<BiaoQianCartoonListRecord>(
				false,
				BiaoQianCartoonListRecord.Input.buildInput("" + pageSize, tag, "" + pageNumber * pageSize),
				record -> onLoadMoreSuccess(record),
				error -> onLoadMoreError(error)
		);
		// After a refresh pageNumber is 1, so the first load-more sends offset "30". After one
		// successful load-more the offset is "60".
		RequestManager.request(request);
	}

	private void onLoadMoreError(VolleyError error) {
		refreshLayout.finishLoadMore();

		LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
	}

	private void onLoadMoreSuccess(BiaoQianCartoonListRecord record) {
		if (null == record) {
			refreshLayout.finishLoadMore();
			LogUtil.showToast( getResources().getString(R.string.volley_requset_fail));
			return;
		}
		// Only code 1000 counts as success. Other codes end the load-more normally rather than
		// with no more data, so the user can pull again.
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<LastUpdateCartoonListRecord.Result> results = filterValidItems(record.result);
				if (results.size() > 0) {
					items.addAll(results);
					// pageNumber is counted here and reset on refresh; load more starts there.
					pageNumber++;
					resultAdapter.notifyDataSetChanged();
					if (results.size() < PAGE_ITEM_COUNT) {
						refreshLayout.finishLoadMoreWithNoMoreData();
					} else {
						refreshLayout.finishLoadMore();
					}
				} else {
					// Every entry in the page was dropped by filterValidItems, so paging is
					// treated as finished.
					refreshLayout.finishLoadMoreWithNoMoreData();
				}
			} else {
				refreshLayout.finishLoadMoreWithNoMoreData();
				LogUtil.info(getResources().getString(R.string.string_no_data));
			}
		} else {
			refreshLayout.finishLoadMore();
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
		}
	}

	private  void onLoadMoreErrorHw(VolleyError error) {
		refreshLayout.finishLoadMore();
		LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
	}

	/**
	 * Same handling as onLoadMoreSuccess, for responses to InputHW requests. It updates the same
	 * items and pageNumber.
	 */
	private void onLoadMoreSuccessHw(BiaoQianCartoonListRecord record) {
		if (null == record) {
			refreshLayout.finishLoadMore();
			LogUtil.showToast( getResources().getString(R.string.volley_requset_fail));
			return;
		}
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<LastUpdateCartoonListRecord.Result> results = filterValidItems(record.result);
				if (results.size() > 0) {
					items.addAll(results);
					pageNumber++;
					resultAdapter.notifyDataSetChanged();
					if (results.size() < PAGE_ITEM_COUNT) {
						refreshLayout.finishLoadMoreWithNoMoreData();
					} else {
						refreshLayout.finishLoadMore();
					}
				} else {
					refreshLayout.finishLoadMoreWithNoMoreData();
				}
			} else {
				refreshLayout.finishLoadMoreWithNoMoreData();
				LogUtil.info(getResources().getString(R.string.string_no_data));
			}
		} else {
			refreshLayout.finishLoadMore();
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
		}
	}
	private void onRefreshError(VolleyError error) {
		// The refresh indicator is stopped before the resource check, so it ends even when the
		// toast is skipped.
		refreshLayout.finishRefresh();
		if (null == getResources()) {
			return;
		}
		LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
	}

	private void onRefresh(com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout RefreshLayout) {
		// Clears any no-more-data state left by an earlier load-more, so paging can resume after a
		// refresh.
		refreshLayout.setNoMoreData(false);
		pageNumber = 1;
		// type 1 uses InputHW for the refresh request, as load-more does.
		ApiRequest request = type==1? new ApiRequest<BiaoQianCartoonListRecord>(
				false,
				BiaoQianCartoonListRecord.InputHW.buildInput("" + pageSize,tag),
				record -> onRefreshSuccessHw(record),
				error -> onRefreshErrorHw(error)
		):new ApiRequest<BiaoQianCartoonListRecord>(
				false,
				BiaoQianCartoonListRecord.Input.buildInput("" + pageSize, tag),
				record -> onRefreshSuccess(record),
				error -> onRefreshError(error)
		);
		RequestManager.request(request);
	}

	private void onRefreshErrorHw(VolleyError error) {
		refreshLayout.finishRefresh();
		if (null == getResources()) {
			return;
		}
		LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
	}

	private void onRefreshSuccessHw(BiaoQianCartoonListRecord record) {
		// The refresh is finished first on every path. The old items are kept when the response
		// has no valid entries.
		refreshLayout.finishRefresh();
		if (null == record) {
			if (null == getResources()) {
				return;
			}
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
			return;
		}
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<LastUpdateCartoonListRecord.Result> results = filterValidItems(record.result);
				if (results.size() > 0) {
					// items becomes the filtered response list itself. Later load-mores append to
					// that list.
					items = results;
					resultAdapter.notifyDataSetChanged();
				}
			} else {
				if (null == getResources()) {
					return;
				}
				LogUtil.info(getResources().getString(R.string.string_no_data));
			}
		} else  {
			if (null == getResources()) {
				return;
			}
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
		}
	}
	private void onRefreshSuccess(BiaoQianCartoonListRecord record) {
		// Mirrors onRefreshSuccessHw for responses to Input requests.
		refreshLayout.finishRefresh();
		if (null == record) {
			if (null == getResources()) {
				return;
			}
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
			return;
		}
		if (1000 == record.code) {
			if (null != record.result && record.result.size() > 0) {
				List<LastUpdateCartoonListRecord.Result> results = filterValidItems(record.result);
				if (results.size() > 0) {
					items = results;
					resultAdapter.notifyDataSetChanged();
				}
			} else {
				if (null == getResources()) {
					return;
				}
				LogUtil.info(getResources().getString(R.string.string_no_data));
			}
		} else {
			if (null == getResources()) {
				return;
			}
			LogUtil.showToast(getResources().getString(R.string.volley_requset_fail));
		}
	}

	/**
	 * Removes entries in place through the iterator and returns the same list it was given. For
	 * example, [a, null, b with an empty id] becomes [a].
	 */
	private static List<LastUpdateCartoonListRecord.Result> filterValidItems(List<LastUpdateCartoonListRecord.Result> results) {
		for (Iterator<LastUpdateCartoonListRecord.Result> iterator = results.iterator(); iterator.hasNext(); ) {
			LastUpdateCartoonListRecord.Result result = iterator.next();
			if (null == result
					|| TextUtils.isEmpty(result.id)) {
				iterator.remove();
			}
		}
		return results;
	}

}
