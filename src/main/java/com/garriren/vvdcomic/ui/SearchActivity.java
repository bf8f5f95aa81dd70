package com.garriren.vvdcomic.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.bean.SearchHistoryBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.SearchFilterRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by comic name: the history of earlier searches (table search_history) while the field is
 * empty, the results of a search, or a "nothing found" panel; a result opens the comic.
 */
public class SearchActivity extends BaseActivity {

    @ViewInject(id = R.id.et_search)
    EditText et_search;
    @ViewInject(id = R.id.iv_delete)
    ImageView iv_delete;
    @ViewInject(id = R.id.view1_data_list)
    ListView view1_data_list;
    @ViewInject(id = R.id.view2_history)
    LinearLayout view2_history;
    @ViewInject(id = R.id.view3_no_data)
    View view3_no_data;
    @ViewInject(id = R.id.ll_history)
    LinearLayout ll_history;

    List<LastUpdateCartoonListRecord.Result> results = new ArrayList<>();
    int imageRoute = 0;
    private SearchResultAdapter2 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.LIST_PAGE, R.layout.activity_search);
        setBackText(getResources().getString(R.string.back));
        setTitle(getResources().getString(R.string.search_hint));
        adapter = new SearchResultAdapter2(this, (byte) 0);
        view1_data_list.setAdapter(adapter);
        view1_data_list.setOnItemClickListener((parent, view, position, id) ->
                ActivityNavigator.startCartoonInfoActivity(this, results.get(position)));
        et_search.addTextChangedListener(new SearchTextChangeListener(this));
        et_search.setOnEditorActionListener((v, actionId, event) -> onSearchAction(actionId, event));
        iv_delete.setOnClickListener(v -> et_search.setText(""));
        iv_delete.setVisibility(View.INVISIBLE);
        showHistory();
    }

    private boolean onSearchAction(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String text = et_search.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                search(text);
            }
            return true;
        }
        return false;
    }

    /** Keeps the text in the history and asks the server for the comics whose name holds it. */
    void search(String text) {
        SQLiteDatabase db = new DbHelper(this).getWritableDatabase();
        db.delete("search_history", "search_content = ?", new String[]{text});
        ContentValues values = new ContentValues();
        values.put("search_content", text);
        values.put("search_content_time", String.valueOf(System.currentTimeMillis()));
        db.insert("search_history", null, values);
        RequestManager.request(new ApiRequest<SearchFilterRecord>(false,
                SearchFilterRecord.Input.buildInput(text, "", "", "20", ""),
                record -> showResults(record), error -> onSearchError(error)));
    }

    private void showResults(SearchFilterRecord record) {
        results = record != null && record.code == 1000 && record.result != null ? record.result : new ArrayList<>();
        adapter.notifyDataSetChanged();
        view2_history.setVisibility(View.GONE);
        view1_data_list.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        view3_no_data.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onSearchError(VolleyError error) {
        LogUtil.showToast(getResources().getString(R.string.net_work_error));
    }

    /** Lists the earlier searches, newest first. */
    void showHistory() {
        ll_history.removeAllViews();
        try (Cursor cursor = new DbHelper(this).getReadableDatabase().query("search_history", new String[]{"search_content"},
                null, null, null, null, "search_content_time DESC")) {
            while (cursor.moveToNext()) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.content = cursor.getString(0);
                TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_wenzi, ll_history, false);
                item.setText(UiUtils.translateIfNeeded(this, bean.content));
                item.setOnClickListener(new HistoryItemClickListener(this, bean));
                ll_history.addView(item);
            }
        }
    }
}
