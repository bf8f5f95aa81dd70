/*
 * Shows up to twenty cartoons of one rank type in a vertical list. The type comes from the
 * arguments set by newInstance and drives a request started in onCreate; the RecyclerView and
 * adapter are set up later, in onViewCreated. A response with code 1000 is stripped of null or
 * id-less entries, its first twenty results are appended to items as type 1 MainItems, and the
 * adapter is told to redraw. A failed request shows a load_error toast if the fragment still has
 * an activity.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.HotOrNewCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RankListFragment extends BaseFragment2 {
    private RankListAdapter adapter;
    @ViewInject(id = R.id.recycle_view)
    private RecyclerView mRecycleView;
    /**
     * Shared with RankListAdapter, which reads it directly; this fragment only appends to it.
     */
    List<MainItem> items=new ArrayList<>();
    /**
     * Used only when the fragment has no arguments.
     */
    private String type="5";

    public static RankListFragment newInstance(String type) {
        RankListFragment f = new RankListFragment();
        Bundle b = new Bundle();
        b.putString("type",type);
        f.setArguments(b);
        return f;
    }
    /**
     * Removes each null entry and each entry with an empty id in place, and returns the same list
     * object. For example, [id "7", null, id ""] leaves [id "7"]. The inner loop passes over valid
     * entries and exits on an invalid one, which is then removed.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidResults(List<LastUpdateCartoonListRecord.Result> list) {
        Iterator<LastUpdateCartoonListRecord.Result> iterator = list.iterator();

        while(true) {
            LastUpdateCartoonListRecord.Result result;
            do {
                if (!iterator.hasNext()) {
                    return list;
                }

                result = iterator.next();
            } while(result != null && !TextUtils.isEmpty(result.id));

            iterator.remove();
        }
    }
    private void showError(VolleyError error) {
        // A response can arrive after the fragment has detached, when getResources would throw, so
        // the toast is skipped.
        if (getActivity() == null) {
            return;
        }
        LogUtil.showToast(getResources().getString(R.string.load_error)+"~");
    }

    private void onRankDataLoaded(HotOrNewCartoonListRecord record) {
        // Only a non-null record with code 1000 is used; any other response is dropped without a
        // message.
        if(record!=null&&record.code==1000) {
            if (record.result != null&&record.result.size()>0) {
                Log.d("main","lzStatusCartoonListRecord.result="+record.result.size());
                List<LastUpdateCartoonListRecord.Result> dataList = filterValidResults(record.result);
                Log.d("main","dataList="+dataList.size());
                if(dataList.size()>0){
                    for (int i = 0; i <dataList.size() ; i++) {
                        // The i <= 19 check keeps the first twenty valid results; the loop still
                        // walks the rest without adding them.
                        if(i<=19){
                            items.add(new MainItem(1,dataList.get(i)));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            type = getArguments().getString("type");
        }
        // The request is sent from onCreate rather than from the view callbacks, so a recreated
        // view does not send it again.
        getRankData(type);
    }

    private void getRankData(String type) {
        Log.d("main","viewpage.getRankData");
        // The inputs are "30", an empty string and the type; the success and failure callbacks are
        // method references on this fragment.
        RequestManager.request(new ApiRequest<>(false,
                HotOrNewCartoonListRecord.Input.buildInput("30","",type),
                this::onRankDataLoaded,
                this::showError));
    }

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.layout_rank_list, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // mRecycleView must already be bound when this runs. Any exception during setup is
            // caught and ignored, and items already loaded appear once the adapter is attached.
            mRecycleView.setFadingEdgeLength(0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecycleView.setLayoutManager(layoutManager);
            adapter = new RankListAdapter(this);
            mRecycleView.setAdapter(adapter);
        } catch (Exception exp) {
        }

    }
}
