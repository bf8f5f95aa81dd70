/*
 * Second comic detail screen (nothing in the app starts it; the detail screen in use is
 * CartoonInfoAndCatalogActivity). It takes the comic from the "result" extra and "chenren_code",
 * shows its description row (CartoonInfoAdapter) with the latest chapter from the catalog
 * request, and its read row opens the reader through StartReadListener. The open*List methods
 * (re)load the three cover rows of the catalog block.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open*List methods call notifyDataSetChanged on lastUpdateAdapter, newestAdapter and
 * recommendAdapter, so each adapter must be assigned before its request's reply arrives.
 */
public class CartoonInfoActivity extends BaseActivity {
    /**
     * The comic shown, from the "result" extra.
     */
    static LastUpdateCartoonListRecord.Result cartoonInfo;
    /**
     * Rows of the page: one description row.
     */
    List<ViewTypeItem> catalogList = new ArrayList<>();
    /**
     * Newest chapter (first entry of the catalog page), read by the read row.
     */
    String lastChapterName = "";
    /**
     * Set from the first usable catalog entry; it stays empty until a catalog reply with a
     * non-empty articleId arrives.
     */
    String articleId = "";
    /**
     * Copied from a code-1000 catalog reply even when no entry in it is usable; stays 0 on
     * failure.
     */
    int chapterCount = 0;
    /**
     * A value of 1 selects the HW inputs for the catalog request and all three list requests; any
     * other value selects the regular inputs.
     */
    int chenrenCode = 0;
    RackDao rackDao;
    /**
     * These three lists are replaced whole by the open*List callbacks and stay null until a reply
     * with at least one valid entry arrives.
     */
    List<LastUpdateCartoonListRecord.Result> lastUpdateList;
    List<LastUpdateCartoonListRecord.Result> newestList;
    List<LastUpdateCartoonListRecord.Result> recommendList;
    CoverAdapter lastUpdateAdapter;
    RecommendCoverAdapter newestAdapter;
    RelatedCoverAdapter recommendAdapter;
    private CartoonInfoAdapter adapter;
    @ViewInject(id = R.id.recycle_view_ll)
    private RecyclerView recycle_view_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.WITH_BACK, R.layout.activity_cartoon_info);
        // cartoonInfo is static, so each new instance overwrites the value every other instance
        // reads.
        cartoonInfo = (LastUpdateCartoonListRecord.Result) getIntent().getSerializableExtra("result");
        chenrenCode = getIntent().getIntExtra("chenren_code", 0);
        // Without the extra the screen closes before any adapter is set or request is sent; the
        // theme and layout are already applied by then.
        if (cartoonInfo == null) {
            finish();
            return;
        }
        setTitle(cartoonInfo.name);
        rackDao = new RackDao(this);
        // The page has a single row, of view type 0.
        catalogList.add(new ViewTypeItem(0));
        recycle_view_ll.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartoonInfoAdapter(this, (byte) 0);
        recycle_view_ll.setAdapter(adapter);
        // Newest chapter first, as on the main detail screen.
        ApiRequest<CatalogListRecord> catalogRequest = chenrenCode == 1 ?
                new ApiRequest<>(false, CatalogListRecord.InputHW.buildInput(cartoonInfo.id, "0", "20", "1"),
                        record -> onCatalogLoaded(record), error -> onLoadError(error)) :
                new ApiRequest<>(false, CatalogListRecord.Input.buildInput(cartoonInfo.id, "0", "20", "1"),
                        record -> onCatalogLoaded(record), error -> onLoadError(error));
        // The reply comes back later on onCatalogLoaded or onLoadError; until then the read row
        // sees empty articleId and lastChapterName.
        RequestManager.request(catalogRequest);
    }

    private void onCatalogLoaded(CatalogListRecord record) {
        // Only code 1000 counts as success; a null record or any other code shows the get_error
        // toast.
        if (record != null && 1000 == record.code) {
            chapterCount = record.chapterCounts;
            if (record.result != null) {
                // Takes the first non-null entry with a non-empty articleId and stops. For
                // example, [null, {articleId ""}, {articleId "a7"}] yields "a7". If no entry
                // qualifies, the fields keep their old values and the adapter is not notified.
                for (CatalogListRecord.Result result : record.result) {
                    if (result != null && !TextUtils.isEmpty(result.articleId)) {
                        articleId = result.articleId;
                        lastChapterName = result.articleName;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.get_error));
        }
    }

    /**
     * Network errors show the same toast as a bad response code.
     */
    private void onLoadError(VolleyError error) {
        LogUtil.showToast(getResources().getString(R.string.get_error));
    }

    void openLastUpdateList() {
        RequestManager.request(new ApiRequest<>(false, chenrenCode == 1 ?
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s4") :
                BiaoQianCartoonListRecord.Input.buildInput("20", getResources().getString(R.string.series)),
                (BiaoQianCartoonListRecord record) -> {
                    // A null from validCartoons leaves the previous list and adapter untouched, so
                    // a failed or empty reply does not clear rows already shown.
                    List<LastUpdateCartoonListRecord.Result> list = validCartoons(record);
                    if (list != null) {
                        lastUpdateList = list;
                        lastUpdateAdapter.notifyDataSetChanged();
                    }
                }, error -> onLoadError(error)));
    }

    /**
     * Same flow as openLastUpdateList, with a different tag, filling newestList.
     */
    void openNewestList() {
        RequestManager.request(new ApiRequest<>(false, chenrenCode == 1 ?
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s3") :
                BiaoQianCartoonListRecord.Input.buildInput("20", "Boutique"),
                (BiaoQianCartoonListRecord record) -> {
                    List<LastUpdateCartoonListRecord.Result> list = validCartoons(record);
                    if (list != null) {
                        newestList = list;
                        newestAdapter.notifyDataSetChanged();
                    }
                }, error -> onLoadError(error)));
    }

    /**
     * Same flow again, filling recommendList and notifying recommendAdapter.
     */
    void openRecommendList() {
        RequestManager.request(new ApiRequest<>(false, chenrenCode == 1 ?
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s5") :
                BiaoQianCartoonListRecord.Input.buildInput("20", getResources().getString(R.string.no_vip_lianzai)),
                (BiaoQianCartoonListRecord record) -> {
                    List<LastUpdateCartoonListRecord.Result> list = validCartoons(record);
                    if (list != null) {
                        recommendList = list;
                        recommendAdapter.notifyDataSetChanged();
                    }
                }, error -> onLoadError(error)));
    }

    /**
     * The entries with an id of a code-1000 answer, or null when there are none.
     */
    private static List<LastUpdateCartoonListRecord.Result> validCartoons(BiaoQianCartoonListRecord record) {
        // Any of these three conditions means there is nothing to show.
        if (record == null || 1000 != record.code || record.result == null) {
            return null;
        }
        // The invalid entries are removed in place through the iterator, which avoids the
        // ConcurrentModificationException that a removal inside a for-each loop would raise.
        // record.result itself is changed and returned.
        Iterator<LastUpdateCartoonListRecord.Result> iter = record.result.iterator();
        while (iter.hasNext()) {
            LastUpdateCartoonListRecord.Result c = iter.next();
            if (c == null || TextUtils.isEmpty(c.id)) {
                iter.remove();
            }
        }
        // For example, [null, {id ""}] empties to [] and returns null, while [{id "5"}, null]
        // returns [{id "5"}].
        return record.result.isEmpty() ? null : record.result;
    }
}
