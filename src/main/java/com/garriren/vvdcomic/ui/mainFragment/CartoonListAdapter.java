/*
 * Binds cartoon entries held by a CartoonListFragment into three-per-row cells of a RecyclerView.
 * The fragment's items list is the only data source: item count, view type and cell data are read
 * from it on each call, so changes there only show after notifyDataSetChanged. Cell width and
 * cover height are fixed when the adapter is built, and a tap opens the info screen for that
 * cell's Result through ActivityNavigator.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

public final class CartoonListAdapter extends RecyclerView.Adapter {
    final CartoonListFragment fragment;
    /**
     * Screen width minus 80dp, split over three columns. For example, a 1440px screen where
     * dpToPx(80) gives 320 yields (1440 - 320) / 3 = 373px after integer division. It is computed
     * only once, when the adapter is created.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    /**
     * The cover is 1.4 times as tall as it is wide, truncated to int: 373px wide gives 522px.
     */
    private int itemHeight = (int) ((itemWidth) * 1.4);

    public CartoonListAdapter(CartoonListFragment fragment) {
        this.fragment = fragment;
    }

    private void openCartoon(LastUpdateCartoonListRecord.Result data, View itemView) {
        Activity activity = fragment.getActivity();
        ActivityNavigator.startCartoonInfoActivity(activity, data);
    }

    @Override
    public final int getItemCount() {
        if (fragment.items == null) {
            return 0;
        } else {
            return fragment.items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Each MainItem carries its own type, and onCreateViewHolder makes a holder only for type
        // 1.
        return fragment.items.get(position).type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MainItem item = fragment.items.get(position);
        CartoonViewHolder cartoonViewHolder = (CartoonViewHolder) viewHolder;

        // Reapplied on every bind, since a recycled holder may come from anywhere. The casts
        // require the root's parent to be a FrameLayout and the cover's parent a LinearLayout, or
        // they throw ClassCastException.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) cartoonViewHolder.ll_root.getLayoutParams();
        rootLayoutParams.width = itemWidth;
        cartoonViewHolder.ll_root.setLayoutParams(rootLayoutParams);

        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) cartoonViewHolder.iv_cover.getLayoutParams();
        coverLayoutParams.height = itemHeight;
        cartoonViewHolder.iv_cover.setLayoutParams(coverLayoutParams);

        // The cast only succeeds when item.data is a LastUpdateCartoonListRecord.Result, which is
        // what CartoonListFragment wraps in every type 1 item.
        final LastUpdateCartoonListRecord.Result data = (LastUpdateCartoonListRecord.Result) item.data;
        // Empty fields clear the text, so a recycled holder does not keep the previous
        // cell's text.
        if (!TextUtils.isEmpty(data.name)) {
            cartoonViewHolder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), data.name));
        } else {
            cartoonViewHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(data.articleName)) {
            String articleName = data.articleName;
            // Only the leading prefix is stripped.
            if (articleName.startsWith(fragment.getActivity().getResources().getString(R.string.article_name_prefix))) {
                // Whether or not the prefix was cut, the remaining name is translated if needed
                // and shown after article_name_prefix2.
                articleName = articleName.substring(fragment.getActivity().getResources().getString(R.string.article_name_prefix).length());
            }
            cartoonViewHolder.tv_num.setText(fragment.getActivity().getResources().getString(R.string.article_name_prefix2) + UiUtils.translateIfNeeded(fragment.getContext(), articleName));
        } else {
            cartoonViewHolder.tv_num.setText("");
        }
        // The cover URL must be non-empty and contain "http" somewhere. Otherwise the placeholder
        // drawable is shown without calling the loader.
        if (!TextUtils.isEmpty(data.imgUrl) && data.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(fragment.getActivity(), data.imgUrl, R.drawable.pinglun_head_img_normal, cartoonViewHolder.iv_cover);
        } else {
            cartoonViewHolder.iv_cover.setImageResource(R.drawable.pinglun_head_img_normal);
        }
        // Set again on each bind so the click opens the data now bound here.
        cartoonViewHolder.ll_root.setOnClickListener((view) -> openCartoon(data, view));
    }

    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Holders exist only for view type 1; the layout is inflated against the parent for its
        // params but not attached.
        switch (viewType) {
            case 1:
                viewHolder = new CartoonViewHolder(inflater.inflate(R.layout.vvd_holder_cartoon_item, parent, false));
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }
}
