/*
 * Fills three horizontal cartoon rows from tag-based list requests and loads the cartoon's catalog
 * so the read flow has a chapter id and total. onViewCreated reads the cartoon and its code from
 * the host CartoonInfoAndCatalogActivity and sends the catalog request. It then builds one adapter
 * per RecyclerView, wires the three title links and starts the three row loads. loadStatusRow
 * results fill firstList and adapterFirst, loadRecommendRow results fill secondList and
 * adapterSecond, and loadHotRow results fill thirdList and adapterThird. Each row handler drops
 * entries without an id, points its list field at the filtered response list and notifies its
 * adapter.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.Iterator;
import java.util.List;

public class TuijianListFragment extends BaseFragment2 implements View.OnClickListener {
    @ViewInject(id = R.id.tv_title2_right)
    private TextView tv_title2_right;
    @ViewInject(id = R.id.rv_recommend)
    private RecyclerView recyclerView;
    /**
     * Adapter of recyclerView3, notified by onStatusRowLoaded with the loadRecommendRow results.
     */
    private FeaturedListAdapter adapterSecond;
    /**
     * Adapter of recyclerView, notified by onRecommendRowLoaded with the loadStatusRow results.
     */
    private RecommendListAdapter adapterFirst;
    /**
     * Adapter of recyclerView4, notified by onHotRowLoaded with the loadHotRow results.
     */
    private UpdateListAdapter adapterThird;
    @ViewInject(id = R.id.rv_recommend_third)
    private RecyclerView recyclerView3;
    private LastUpdateCartoonListRecord.Result cartoon;
    private RackDao rackDao;
    public int chenrenCode = 0;
    @ViewInject(id = R.id.tv_title3_right)
    private TextView tv_title3_right;
    @ViewInject(id = R.id.rv_recommend_fourth)
    private RecyclerView recyclerView4;
    /**
     * Each row list stays null until its first successful response. After that, the field refers
     * to the filtered response list itself.
     */
    List<LastUpdateCartoonListRecord.Result> firstList;
    List<LastUpdateCartoonListRecord.Result> secondList;
    List<LastUpdateCartoonListRecord.Result> thirdList;
    @ViewInject(id = R.id.tv_title4_right)
    private TextView tv_title4_right;
    /**
     * Server chapter total from the catalog response, sent to the reader as both currentIndex and
     * size.
     */
    private int chapterCount = 0;
    /**
     * Id of the first valid catalog entry. It stays empty until a catalog response supplies one.
     */
    String lastArticleId = "";

    // Loads cartoons tagged with the same serial status as this cartoon.
    final void loadStatusRow() {
        // lzStatus must not be null. "1" picks the wan_jie string as the tag and any other value
        // picks lian_zai, so this row repeats the query of loadRecommendRow or loadHotRow
        // respectively.
        String art ="";
        if(cartoon.lzStatus.equals("1")){
            art = getResources().getString(com.garriren.vvdcomic.R.string.wan_jie);
        }else{
            art = getResources().getString(com.garriren.vvdcomic.R.string.lian_zai);
        }
        BiaoQianCartoonListRecord.Input MrtInput = BiaoQianCartoonListRecord.Input.buildInput(
                "20", art);


        // Results go to onRecommendRowLoaded and so fill firstList and the first RecyclerView.
        // Failures go to onStatusRowError, which shows a toast.
        ApiRequest MostRecentTagRequest = new ApiRequest<BiaoQianCartoonListRecord>(false, MrtInput,
                (response) -> onRecommendRowLoaded(response),
                (error) -> onStatusRowError(error));

        RequestManager.request(MostRecentTagRequest);

    }

    private void onStatusRowLoaded(BiaoQianCartoonListRecord record) {

        // Receives the loadRecommendRow results. A non-1000 code, or an empty or fully invalid
        // list, leaves the row as it was and shows no message.
        if (record != null && 1000 == record.code) {

            if (record.result != null && record.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> cartoons = filterValidCartoons(record.result);
                if (cartoons.size() > 0) {

                    // The previous list object is emptied before the field is pointed at the new
                    // filtered list.
                    if (secondList != null && secondList.size() > 0) {
                        secondList.clear();
                    }
                    secondList = cartoons;

                    adapterSecond.notifyDataSetChanged();
                }
            }
        }
    }

    private void onStatusRowError(VolleyError e) {
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getActivity().getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

    }


    /**
     * Requests the lian_zai tag with the same "20" argument as the other rows. Results fill
     * thirdList and recyclerView4.
     */
    final void loadHotRow() {
        BiaoQianCartoonListRecord.Input BiaoQianCartoonListInput = BiaoQianCartoonListRecord.Input.buildInput(
                "20", getResources().getString(com.garriren.vvdcomic.R.string.lian_zai));

        ApiRequest RecommendMrtRequest = new ApiRequest<BiaoQianCartoonListRecord>(false, BiaoQianCartoonListInput,
                (response) -> onHotRowLoaded(response),
                (error) -> onHotRowError(error));

        RequestManager.request(RecommendMrtRequest);
    }

    private void onHotRowLoaded(BiaoQianCartoonListRecord record) {

        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> cartoons = filterValidCartoons(record.result);
                if (cartoons.size() > 0) {

                    if (thirdList != null && thirdList.size() > 0) {
                        thirdList.clear();
                    }
                    thirdList = cartoons;
                    adapterThird.notifyDataSetChanged();
                }
            }
        }
    }

    private void onHotRowError(VolleyError e) {
        if (getActivity() == null) {
            return;
        }
        // A failure here only logs the hot_up text with a tilde; no toast is shown.
        LogUtil.info(getResources().getString(R.string.hot_up) + "~");
    }

    @Override
    public void onClick(View v) {
        // Same read flow as the description tab: ensure a rack entry exists, then open the reader
        // with the latest chapter id and the server total. These are empty and 0 until a catalog
        // response has been handled.
        switch (v.getId()) {
            case R.id.read_bt:
                if (rackDao.findById(cartoon.id) == null) {
                    RackBean rackBean = new RackBean(cartoon.id, GsonHolder.getGson().toJson(cartoon), System.currentTimeMillis() + "");
                    rackDao.insert(rackBean);
                }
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


    // Drops null entries and entries without an article id.
    private static List<CatalogListRecord.Result> filterValidArticles(List<CatalogListRecord.Result> records) {
        // Edits the passed list in place through the iterator and returns it, so record.result
        // itself loses the dropped entries.
        Iterator<CatalogListRecord.Result> i = records.iterator();
        while (i.hasNext()) {
            CatalogListRecord.Result r = i.next();
            if (r == null || TextUtils.isEmpty(r.articleId)) {
                i.remove();
            }
        }
        return records;


    }

    // Drops null entries and entries without a cartoon id.
    private static List<LastUpdateCartoonListRecord.Result> filterValidCartoons(List<LastUpdateCartoonListRecord.Result> records) {
        // Edits in place like filterValidArticles. The returned object becomes a row list, so the
        // response list is what later gets cleared on the next load or in onDestroy.
        Iterator<LastUpdateCartoonListRecord.Result> i = records.iterator();
        while (i.hasNext()) {
            LastUpdateCartoonListRecord.Result r = i.next();
            if (r == null || TextUtils.isEmpty(r.id)) {
                i.remove();
            }
        }
        return records;
    }

    /**
     * Handles the catalog when chenrenCode is not 1. Unlike the description tab, it sets no label;
     * it only records the server total, the host's count of valid entries and the first entry's
     * id.
     */
    private void onCatalogLoaded(CatalogListRecord record) {

        if (record != null && 1000 == record.code) {


            // Set before the list check, so a response with no valid entries still updates the
            // total.
            this.chapterCount = record.chapterCounts;

            if (record.result != null && record.result.size() > 0) {
                List<CatalogListRecord.Result> articles = filterValidArticles(record.result);
                // The host gets the filtered size. For example, a total of 120 with a 20-entry
                // list holding one null gives 120 here and 19 on the host.
                if (articles.size() > 0) {
                    ((CartoonInfoAndCatalogActivity) getActivity()).chapterCount = articles.size();
                    articles.get(0);


                    lastArticleId = articles.get(0).articleId;
                }
            }
        } else {
            // A null record or any code other than 1000 shows the network toast.
            LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

        }

    }

    /**
     * chenrenCode 1 handler. It is the only one here that writes the chapter total to
     * SharedPrefs under the cartoon id.
     */
    private void onCatalogUpdated(CatalogListRecord record) {

        if (record != null && 1000 == record.code) {


            this.chapterCount = record.chapterCounts;
            SharedPrefs.put(cartoon.id, chapterCount);

            if (record.result != null && record.result.size() > 0) {
                List<CatalogListRecord.Result> articles = filterValidArticles(record.result);
                if (articles.size() > 0) {
                    ((CartoonInfoAndCatalogActivity) getActivity()).chapterCount = articles.size();
                    articles.get(0);


                    lastArticleId = articles.get(0).articleId;
                }
            }
        } else {
            LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

        }

    }

    /**
     * Error path of the Input catalog request. It is dropped when the fragment has no activity;
     * otherwise it shows the network toast.
     */
    private void onCatalogError2(VolleyError e) {
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));
    }


    /**
     * Error path of the chenrenCode 1 catalog request, with the same behaviour as onCatalogError2.
     */
    private void onCatalogLoadError(VolleyError e) {
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

    }


    /**
     * Requests the wan_jie tag. Its results go to onStatusRowLoaded and so fill secondList and
     * recyclerView3; failures go to ignoreRecommendError.
     */
    final void loadRecommendRow() {

        BiaoQianCartoonListRecord.Input BiaoQianCartoonListInput = BiaoQianCartoonListRecord.Input.buildInput(
                "20", getResources().getString(com.garriren.vvdcomic.R.string.wan_jie));

        ApiRequest RecommendMrtRequest = new ApiRequest<BiaoQianCartoonListRecord>(false, BiaoQianCartoonListInput,
                (response) -> onStatusRowLoaded(response),
                (error) -> ignoreRecommendError(error));

        RequestManager.request(RecommendMrtRequest);
    }


    /**
     * Does nothing, so a failed wan_jie request leaves the second row unchanged and shows no
     * message.
     */
    private static void ignoreRecommendError(VolleyError e) {

    }

    /**
     * Receives the loadStatusRow results. Unlike the other two row handlers, a null record or a
     * non-1000 code shows the network toast.
     */
    private void onRecommendRowLoaded(BiaoQianCartoonListRecord record) {

        if (record != null && 1000 == record.code) {
            if (record.result != null && record.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> cartoons = filterValidCartoons(record.result);
                if (cartoons.size() > 0) {

                    if (firstList != null && firstList.size() > 0) {
                        firstList.clear();
                    }
                    firstList = cartoons;
                    adapterFirst.notifyDataSetChanged();
                }
            }
        } else {
            LogUtil.showToast(getResources().getString(com.garriren.vvdcomic.R.string.problem_network));

        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent is why InflateParams is suppressed; the root's layout
        // params are not built against the container.
        View view = inflater.inflate(R.layout.fragment_tuijian_detail, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only firstList is cleared. Because it is the response list itself, this empties that
        // list object.
        if (firstList != null && firstList.size() > 0) {
            firstList.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts require the host to be CartoonInfoAndCatalogActivity, with its cartoon already
        // set, because the cartoon's id is used immediately.
        cartoon = ((CartoonInfoAndCatalogActivity) getActivity()).cartoon;

        chenrenCode = ((CartoonInfoAndCatalogActivity) getActivity()).cartoonCode;

        rackDao = new RackDao(getActivity());

        // Code 1 sends InputHW and routes to onCatalogUpdated and onCatalogLoadError. Any other
        // code sends Input and routes to onCatalogLoaded and onCatalogError2.
        ApiRequest apiRequest = chenrenCode == 1 ?
                new ApiRequest<CatalogListRecord>(false, CatalogListRecord.InputHW.buildInput(cartoon.id, "0", "20", "1"),
                        (response) -> onCatalogUpdated(response),
                        (error) -> onCatalogLoadError(error)) :
                new ApiRequest<CatalogListRecord>(false, CatalogListRecord.Input.buildInput(cartoon.id, "0", "20", "1"),
                        (response) -> onCatalogLoaded(response),
                        (error) -> onCatalogError2(error));


        RequestManager.request(apiRequest);

        // Each row gets its own horizontal layout manager, because a RecyclerView layout manager
        // can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each adapter receives this fragment and a byte 0. All three are created before the row
        // loads start, so the row handlers find their adapter set.
        adapterFirst = new RecommendListAdapter(this, (byte) 0);
        recyclerView.setAdapter(adapterFirst);


        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView3.setLayoutManager(linearLayoutManager3);
        adapterSecond = new FeaturedListAdapter(this, (byte) 0);
        recyclerView3.setAdapter(adapterSecond);


        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView4.setLayoutManager(linearLayoutManager4);
        adapterThird = new UpdateListAdapter(this, (byte) 0);
        recyclerView4.setAdapter(adapterThird);

        tv_title2_right.setOnClickListener(new OnRetryClickListener(this));

        tv_title3_right.setOnClickListener(new OnMoreClickListener(this));
        tv_title4_right.setOnClickListener(new OnRefreshClickListener(this));

        // The row loads are started last, once every adapter and title link is in place.
        loadStatusRow();
        loadRecommendRow();
        loadHotRow();
    }
}
