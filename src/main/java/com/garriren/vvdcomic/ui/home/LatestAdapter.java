/*
 * Binds the cartoons held in LatestUpdateFragment.items into fixed-size grid cells, reading that
 * list directly, so the fragment must notify this adapter after each change. Cell width and cover
 * height are worked out once in the constructor and applied on every bind; each bind also fills in
 * the name, the chapter label and the cover, and sets a click that opens the cartoon's info
 * screen.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;

public final class LatestAdapter extends RecyclerView.Adapter {
    private int itemHeight, itemWidth;
    final LatestUpdateFragment fragment;

    public LatestAdapter(LatestUpdateFragment fragment) {
        this.fragment = fragment;
        // The screen width minus 80dp is split into three columns. For example, 1080 px with 80dp
        // = 240 px gives 280 px per cell and a 392 px cover at 1.4 times that.
        itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
        itemHeight = (int) (itemWidth * 1.4);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fragment.items == null ? 0 : fragment.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return fragment.items.get(position).viewType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = fragment.items.get(position);
        // Holders come only from the type-1 case of onCreateViewHolder, so the cast holds for
        // every item whose viewType is 1.
        SimpleCartoonHolder simpleHolder = (SimpleCartoonHolder) holder;

        // The cast needs ll_root's parent in layout_simple_item to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) simpleHolder.ll_root.getLayoutParams();
        params.width = itemWidth;
        simpleHolder.ll_root.setLayoutParams(params);
        LinearLayout.LayoutParams params_iv = (LinearLayout.LayoutParams) simpleHolder.iv_cover.getLayoutParams();
        params_iv.height = itemHeight;
        simpleHolder.iv_cover.setLayoutParams(params_iv);
        // Each item's data must be a LastUpdateCartoonListRecord.Result; anything else fails this
        // cast.
        final LastUpdateCartoonListRecord.Result dataItem = (LastUpdateCartoonListRecord.Result) listItem.data;
        if (!TextUtils.isEmpty(dataItem.name)) {
            simpleHolder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), dataItem.name));
        } else {
            simpleHolder.tv_name.setText("");
        }

        if (!TextUtils.isEmpty(dataItem.articleName)) {

            String articleName = dataItem.articleName;

            // A leading prefix string is removed before display; only the leading occurrence is
            // removed.
            if (articleName.startsWith(fragment.getActivity().getResources().getString(R.string.string_dirty0))) {
                articleName = articleName.substring(fragment.getActivity().getResources().getString(R.string.string_dirty0).length());
            }
            // The chapter label resource goes first, followed by the translated article name.
            simpleHolder.tv_num.setText(fragment.getActivity().getResources().getString(R.string.string_charpter_article) + UiUtils.translateIfNeeded(fragment.getContext(), articleName));
        } else {
            simpleHolder.tv_num.setText("");
        }

        // A cover URL is loaded only if it contains "http"; anything else shows img_default.
        if (!TextUtils.isEmpty(dataItem.imgUrl) && dataItem.imgUrl.contains("http")) {

            ImageLoader.loadRouteImage(fragment.getActivity(), dataItem.imgUrl, simpleHolder.iv_cover, 1);
        } else {
            simpleHolder.iv_cover.setImageResource(R.mipmap.img_default);
        }
        simpleHolder.ll_root.setOnClickListener(view -> onItemClick(dataItem, view));
    }

    private void onItemClick(LastUpdateCartoonListRecord.Result dataItem, View view) {
        // Opens the cartoon's info screen, passing 1 as the chapter argument.
        ActivityNavigator.startCartoonInfoActivityWithChapter(fragment.getActivity(), dataItem, 1);
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only view type 1 gets a holder, which matches ListItem's default viewType.
        switch (viewType) {
            case 1:
                holder = new SimpleCartoonHolder(inflater.inflate(R.layout.layout_simple_item, parent, false));
                break;

            default:
                return null;
        }
        return holder;
    }
}
