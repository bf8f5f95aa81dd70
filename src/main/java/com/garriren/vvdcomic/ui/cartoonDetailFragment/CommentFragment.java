/*
 * Shows a comment preview for the cartoon held by CartoonInfoAndCatalogActivity. When its view is
 * created, it sets up a vertical list with a CartoonDetailAdapter and requests comments for the
 * cartoon id. Both the success and error paths end in showItems, which rebuilds items from scratch
 * and notifies the adapter. The rebuilt list holds an optional header row (type 0). After it come
 * either up to nine comment rows (type 2) and a footer (type 4) saying whether more exist, or a
 * single empty-state row (type 3).
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.CartoonInfoItem;
import com.garriren.vvdcomic.model.record.CommentListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.CartoonInfoAndCatalogActivity;
import com.garriren.vvdcomic.ui.UserDetailActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 漫画详情页面的评论Fragment
 */
public final class CommentFragment extends BaseFragment2 {
    @ViewInject(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    private CartoonDetailAdapter adapter;

    LastUpdateCartoonListRecord.Result cartoonInfo;
    /**
     * Rows for the adapter; replaced by a new list on every showItems call.
     */
    List<CartoonInfoItem> items;

    /**
     * A failed request shows the same empty state as a reply with no comments.
     */
    private void showLoadError(VolleyError error) {
        showItems(null);
    }

    private void onCommentsLoaded(CommentListRecord record) {
        // Only code 1000 counts as success; any other code or a null record falls through to the
        // empty state.
        if (record != null && 1000 == record.code) {
            if (record.list != null && record.list.size() > 0) {
                final List<CommentListRecord.Result> list = record.list;
                // Drops null comments and comments with empty content in place, so the nine-row
                // cap and the footer count only the comments that remain.
                final Iterator<CommentListRecord.Result> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CommentListRecord.Result next = iterator.next();
                    if (next == null || TextUtils.isEmpty(next.commentContent)) {
                        iterator.remove();
                    }
                }
                showItems(list);
            } else {
                showItems(null);
            }
        } else {
            showItems(null);
        }
    }

    /**
     * Passes the fields the user page reads from the comment as its extras.
     */
    void openUserDetail(CommentListRecord.Result comment) {
        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        intent.putExtra("userId", comment.userId);
        intent.putExtra("name", comment.nickName);
        // Concatenation makes the sex extra a String rather than a number.
        intent.putExtra("sex", comment.sex + "");
        intent.putExtra("headImg", comment.headImg);
        startActivity(intent);
        // The transition is applied right after startActivity so it animates this launch.
        getActivity().overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
    }

    private void showItems(List<CommentListRecord.Result> list) {
        // A fresh list each time, so earlier rows never carry over between loads.
        items = new ArrayList<>();
        if (cartoonInfo != null) {
            CartoonInfoItem item = new CartoonInfoItem();
            item.itemType = 0;
            item.shouldShow = true;
            // The header text is set only while attached to an activity; otherwise the header row
            // keeps a null object.
            if (getActivity() != null)
                item.object = getResources().getString(R.string.jingcaidp);
            items.add(item);
        }
        buildItems(list);
        adapter.notifyDataSetChanged();
    }

    private void buildItems(List<CommentListRecord.Result> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Stops once i passes 8, so at most nine comments (indices 0 to 8) become rows.
                if (i > 8) {
                    break;
                }
                CartoonInfoItem item = new CartoonInfoItem();
                item.itemType = 2;
                item.object = list.get(i);
                items.add(item);
            }
            CartoonInfoItem item = new CartoonInfoItem();
            item.itemType = 4;
            // Marks whether comments were cut off: 12 comments give nine rows and "has", exactly 9
            // give "has_not".
            item.object = list.size() > 9 ? "has" : "has_not";
            items.add(item);
        } else {
            CartoonInfoItem item = new CartoonInfoItem();
            item.itemType = 3;
            item.object = "no_data";
            items.add(item);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Empties and drops the row list when the fragment is destroyed.
        if (items != null && items.size() > 0) {
            items.clear();
            items = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is caught and ignored, which leaves the list without data.
        try {
            CartoonInfoAndCatalogActivity activity = (CartoonInfoAndCatalogActivity) getActivity();
            cartoonInfo = activity.cartoon;

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter must exist before the request, because the response handlers call
            // notifyDataSetChanged on it.
            adapter = new CartoonDetailAdapter(this, (byte) 0);
            recyclerView.setAdapter(adapter);

            // A reply goes to onCommentsLoaded and a failure goes to showLoadError.
            RequestManager.request(new ApiRequest<>(false, CommentListRecord.Input.buildInput("10", "", cartoonInfo.id),
                    r -> onCommentsLoaded(r), err -> showLoadError(err)));
        } catch (Exception e) {
        }
    }
}
