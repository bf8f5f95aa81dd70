/*
 * Shows a cartoon's long description and the title of its latest chapter, and opens the reader
 * from a read button. onViewCreated takes the cartoon and its code from the host
 * CartoonInfoAndCatalogActivity, then sends one catalog request; whether that code is 1 decides
 * the request type and the callback pair. Each success callback keeps the server's chapter total,
 * removes invalid catalog entries and passes the surviving count to the host activity. It then
 * takes the first entry's id and title as the latest chapter. A click on the read button uses that
 * id and total, so a tap before the response is handled sends an empty article id and a total of
 * 0.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.ClickShowMoreLayout;

import java.util.Iterator;
import java.util.List;

public class DescListFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Copied from the host activity's cartoonCode in onViewCreated. 1 selects the InputHW catalog
     * request and the handlers that also write SharedPrefs; any other value selects Input.
     */
    public int chenrenCode = 0;
    /**
     * Id of the first valid catalog entry, passed to the reader as articleId. It stays empty until
     * a successful response contains at least one valid entry.
     */
    String lastArticleId = "";
    @ViewInject(id = R.id.tv_desc)
    private ClickShowMoreLayout tv_desc;
    @ViewInject(id = R.id.tv_last_mulu)
    private TextView tv_last_mulu;
    /**
     * The host activity's cartoon, set in onViewCreated. Its id keys the catalog request, the rack
     * entry and the SharedPrefs value.
     */
    private LastUpdateCartoonListRecord.Result cartoon;
    @ViewInject(id = R.id.read_bt)
    private RelativeLayout readLayout;
    private RackDao rackDao;
    /**
     * Server-reported chapter total (record.chapterCounts), not the length of the returned list.
     * It is sent to the reader as both currentIndex and size.
     */
    private int chapterCount = 0;

    // Drops null entries and entries without an article id.
    private static List<CatalogListRecord.Result> filterValidArticles(List<CatalogListRecord.Result> records) {
        // Removal goes through the iterator so the list can be changed while it is walked. The
        // caller's record.result is edited in place and the same object is returned, so the list
        // must support removal. Example: [entry with id, null, entry with empty id] keeps only the
        // first entry.
        Iterator<CatalogListRecord.Result> i = records.iterator();
        while (i.hasNext()) {
            CatalogListRecord.Result r = i.next();
            if (r == null || TextUtils.isEmpty(r.articleId)) {
                i.remove();
            }
        }
        return records;
    }


    private void onLatestCatalogError(VolleyError e) {
        // A response can arrive after the fragment is detached. Without an activity, getResources
        // would fail, so the error is dropped.
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));
    }

    private void onLatestCatalogLoaded(CatalogListRecord record) {
        if (getActivity() == null) {
            return;
        }

        // Only code 1000 counts as success. Any other code, or a null record, shows the
        // network-problem toast.
        if (record != null && 1000 == record.code) {

            // Set before the list is checked, so the total updates even when the list is empty or
            // every entry is invalid.
            this.chapterCount = record.chapterCounts;

            if (record.result != null && record.result.size() > 0) {
                List<CatalogListRecord.Result> articles = filterValidArticles(record.result);
                // The host gets the filtered list size, which can differ from chapterCount. A
                // total of 120 with a 20-entry list holding one null gives 120 here and 19 on the
                // host.
                if (articles.size() > 0) {
                    ((CartoonInfoAndCatalogActivity) getActivity()).chapterCount = articles.size();
                    // Entry 0 is treated as the latest chapter. Its id is kept for the read
                    // button, and its title, passed through translateIfNeeded, follows the lately
                    // label.
                    String latestChapterTitle = articles.get(0).articleName;


                    lastArticleId = articles.get(0).articleId;

                    tv_last_mulu.setText(getResources().getString(com.garriren.vvdcomic.R.string.lately) + " " + UiUtils.translateIfNeeded(getContext(),latestChapterTitle));

                }
            }
        } else {
            LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));


        }

    }

    /**
     * Error path of the chenrenCode 1 request, handled the same way as onLatestCatalogError.
     */
    private void onCatalogError(VolleyError e) {
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

    }

    /**
     * Same steps as onLatestCatalogLoaded, used when chenrenCode is 1. It also stores the chapter
     * total in SharedPrefs under the cartoon id, before the list is examined.
     */
    private void onCatalogCached(CatalogListRecord record) {
        if (getActivity() == null) {
            return;
        }

        if (record != null && 1000 == record.code) {

            this.chapterCount = record.chapterCounts;
            SharedPrefs.put(cartoon.id, chapterCount);
            if (record.result != null && record.result.size() > 0) {
                List<CatalogListRecord.Result> articles = filterValidArticles(record.result);
                if (articles.size() > 0) {
                    ((CartoonInfoAndCatalogActivity) getActivity()).chapterCount = articles.size();
                    String latestChapterTitle = articles.get(0).articleName;


                    lastArticleId = articles.get(0).articleId;

                    tv_last_mulu.setText(getResources().getString(com.garriren.vvdcomic.R.string.lately) + " " + UiUtils.translateIfNeeded(getContext(),latestChapterTitle));

                }
            }
        } else {
            LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_bt:
                // A rack entry is created only when none exists for this cartoon id, so later taps
                // keep the first saved entry. The entry holds the cartoon as Gson JSON and the
                // current time in milliseconds as text.
                if (rackDao.findById(cartoon.id) == null) {
                    RackBean rackBean = new RackBean(cartoon.id, GsonHolder.getGson().toJson(cartoon), System.currentTimeMillis() + "");
                    rackDao.insert(rackBean);
                }
                // currentIndex and size both carry the server chapter total. articleId is the
                // latest chapter id found by the catalog callbacks.
                ActivityNavigator.startActivityWithExtrasAndResult(getActivity(), CartoonReadActivity.class,
                        "type", "0"
                        , "cartoonId", cartoon.id
                        , "articleId", lastArticleId
                        , "currentIndex", "" + chapterCount
                        , "size", chapterCount+""
                        , "name", cartoon.name
                        , "titleName", cartoon.articleName
                        , "chenren_code", chenrenCode, cartoon
                );

                break;
            default:
                break;
        }
    }


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent is why InflateParams is suppressed; the root's layout
        // params are then not built against the container.
        View view = inflater.inflate(R.layout.fragment_desc_detail, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The read button is wired right after super.onViewCreated, so the injected views must
        // already be bound by then. The listener reads cartoon only later, when a click happens.
        readLayout.setOnClickListener(this);
        // The casts require the host to be CartoonInfoAndCatalogActivity. Its cartoon must be set
        // before this view is created, because the cartoon's id and description are used right
        // away.
        cartoon = ((CartoonInfoAndCatalogActivity) getActivity()).cartoon;


        chenrenCode = ((CartoonInfoAndCatalogActivity) getActivity()).cartoonCode;

        rackDao = new RackDao(getActivity());

        // Both branches send the same page arguments; only the input type and the callback pair
        // differ.
        ApiRequest apiRequest = chenrenCode == 1 ?
                new ApiRequest<CatalogListRecord>(false, CatalogListRecord.InputHW.buildInput(cartoon.id, "0", "20", "1"),
                (response) -> onCatalogCached(response),
                (error) -> onCatalogError(error)) :
                new ApiRequest<CatalogListRecord>(false, CatalogListRecord.Input.buildInput(cartoon.id, "0", "20", "1"),
                        (response) -> onLatestCatalogLoaded(response),
                        (error) -> onLatestCatalogError(error));

        RequestManager.request(apiRequest);

        // The description is filled without waiting for the catalog. It is translated if needed,
        // made a string by the concatenation, then trimmed.
        tv_desc.setContent(StringUtils.trim("" + UiUtils.translateIfNeeded(getContext(), cartoon.longDesc)));
    }
}
