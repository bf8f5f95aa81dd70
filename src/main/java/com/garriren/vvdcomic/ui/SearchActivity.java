/*
 * Runs a name search against one of two servers and switches the screen among three panels:
 * history, the results list and the no-data view. A search starts from the keyboard's search
 * action, and each one is saved through SearchHistoryDao before its request goes out. The answer
 * replaces results, which onItemClick indexes by the tapped row. The "code" extra, held in
 * imageRoute, picks the request form in search() and is passed on to the detail screen.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.SearchHistoryBean;
import com.garriren.vvdcomic.db.dao.SearchHistoryDao;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord.Result;
import com.garriren.vvdcomic.model.record.SearchFilterRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: search by a comic's name, with the texts searched before listed while the field is empty.
 * The extra "code" 1 (the 18+ section) searches the second server and loads its covers.
 */
public class SearchActivity extends BaseActivity {

    @ViewInject(id = R.id.et_search) EditText et_search;
    @ViewInject(id = R.id.iv_delete) ImageView iv_delete;
    @ViewInject(id = R.id.tv_cancel) private TextView tv_cancel;
    @ViewInject(id = R.id.view1_data_list) ListView view1_data_list;
    @ViewInject(id = R.id.view2_history) View view2_history;
    @ViewInject(id = R.id.ll_history) private LinearLayout ll_history;
    @ViewInject(id = R.id.tv_clear) private TextView tv_clear;
    @ViewInject(id = R.id.view3_no_data) View view3_no_data;

    /**
     * On each answer the whole list is replaced rather than appended to.
     */
    List<Result> results = new ArrayList<>();
    /** The "code" extra: 1 for the 18+ section, passed on as the cover route and chenren_code. */
    int imageRoute = 0;

    private SearchResultAdapter2 adapter;
    private SearchHistoryDao historyDao;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are set up. A missing extra gives 0, which selects the
        // SearchFilterRecord.Input form.
        imageRoute = getIntent().getIntExtra("code", 0);
        setThemeAndContent(ActivityFlags.NO_TITLE, R.layout.activity_search);
        historyDao = new SearchHistoryDao(this);

        adapter = new SearchResultAdapter2(this, (byte) 0);
        view1_data_list.setAdapter(adapter);
        view1_data_list.setOnItemClickListener(this::onItemClick);
        et_search.addTextChangedListener(new SearchTextChangeListener(this));
        et_search.setOnEditorActionListener(this::onEditorAction);
        iv_delete.setOnClickListener(v -> et_search.setText(""));
        tv_cancel.setOnClickListener(v -> finish());
        // Clears the stored history, then rebuilds the panel, which also hides the clear link.
        tv_clear.setOnClickListener(v -> {
            historyDao.clear();
            showHistory();
        });
        // The history panel is filled once at start, before any search has run.
        showHistory();
    }

    /**
     * Only the IME search action is consumed. Returning false for any other action lets the editor
     * handle it as usual.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(et_search.getText().toString().trim());
            return true;
        }
        return false;
    }

    /** Fills the history panel, newest first; each entry searches its text again when tapped. */
    void showHistory() {
        // Old rows are removed first because the panel is rebuilt from the database on every call.
        ll_history.removeAllViews();
        List<SearchHistoryBean> beans = historyDao.getAll();
        for (SearchHistoryBean bean : beans) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_search_history, ll_history, false);
            item.setText(UiUtils.translateIfNeeded(this, bean.content));
            item.setOnClickListener(new HistoryItemClickListener(this, bean));
            ll_history.addView(item);
        }
        // The clear link is hidden when the history is empty.
        tv_clear.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Keeps the text in the history and asks the server for comics with it in their name. */
    void search(String text) {
        // Empty text is dropped before it reaches the history or the network. Callers pass text
        // that is already trimmed.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The text is saved before the request, so a search that later fails still appears in the
        // history.
        historyDao.add(text);
        ApiRequest request;
        // imageRoute 1 sends the InputHW form, and any other value sends the Input form. Both
        // forms are built with the same arguments.
        if (imageRoute == 1) {
            request = new ApiRequest<>(false, SearchFilterRecord.InputHW.buildInput(text, "", "", "20", "0"),
                    this::onSearchSuccess, this::onSearchError);
        } else {
            request = new ApiRequest<>(false, SearchFilterRecord.Input.buildInput(text, "", "", "20", "0"),
                    this::onSearchSuccess, this::onSearchError);
        }
        RequestManager.request(request);
    }

    private void onSearchSuccess(SearchFilterRecord result) {
        // A null reply, a code other than 1000, or a null result list all become an empty list. An
        // empty list shows the no-data panel instead of the results list.
        results = result != null && 1000 == result.code && result.result != null ? result.result : new ArrayList<>();
        adapter.notifyDataSetChanged();
        // The history panel is hidden on every answer, whether or not it has results.
        view2_history.setVisibility(View.GONE);
        view1_data_list.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        view3_no_data.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onSearchError(VolleyError error) {
        // A failed request leaves results and the visible panels as they were.
        LogUtil.showToast(getResources().getString(R.string.common_data_request_error_message));
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, CartoonInfoAndCatalogActivity.class);
        // results.get(i) assumes the list rows follow results in order. imageRoute is passed as
        // chenren_code, so the detail screen gets the same route.
        intent.putExtra("result", results.get(i));
        intent.putExtra("chenren_code", imageRoute);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
