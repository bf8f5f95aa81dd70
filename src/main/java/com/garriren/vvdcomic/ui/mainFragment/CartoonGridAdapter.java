/*
 * Binds cartoon entries held by a CartoonGridFragment into grid cells of a RecyclerView. The
 * adapter keeps no list of its own: count, view type and data are read from the fragment's items
 * field on each call, so the fragment must call notifyDataSetChanged after changing that list.
 * Cell sizes come from the screen width once per adapter. A tap on a cell hands that cell's Result
 * to ActivityNavigator to open its info screen.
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

public final class CartoonGridAdapter extends RecyclerView.Adapter {
    final CartoonGridFragment fragment;
    /**
     * Width of one of three columns after 80dp in total is taken off the screen width. For
     * example, on a 1080px screen where dpToPx(80) gives 240, the width is (1080 - 240) / 3 =
     * 280px. It is a field initializer, so it is computed once, when the adapter is built.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    /**
     * The cover height keeps a 1.4 ratio to the width, truncated to int: 280px wide gives 392px
     * tall.
     */
    private int itemHeight = (int) ((itemWidth) * 1.4);

    public CartoonGridAdapter(CartoonGridFragment fragment) {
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
        // The type comes straight from the MainItem, and onCreateViewHolder builds a holder only
        // for type 1.
        return fragment.items.get(position).type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MainItem item = fragment.items.get(position);
        CartoonViewHolder cartoonViewHolder = (CartoonViewHolder) viewHolder;

        // Size is set again on every bind because holders are recycled. The casts need ll_root to
        // sit in a FrameLayout and iv_cover in a LinearLayout, or they throw ClassCastException.
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) cartoonViewHolder.ll_root.getLayoutParams();
        rootLayoutParams.width = itemWidth;
        cartoonViewHolder.ll_root.setLayoutParams(rootLayoutParams);

        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) cartoonViewHolder.iv_cover.getLayoutParams();
        coverLayoutParams.height = itemHeight;
        cartoonViewHolder.iv_cover.setLayoutParams(coverLayoutParams);

        // item.data must be a LastUpdateCartoonListRecord.Result for this cast to pass; the
        // fragments in this package wrap a Result in every type 1 item they add.
        final LastUpdateCartoonListRecord.Result data = (LastUpdateCartoonListRecord.Result) item.data;
        // Empty fields clear the recycled holder's old text.
        if (!TextUtils.isEmpty(data.name)) {
            cartoonViewHolder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), data.name));
        } else {
            cartoonViewHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(data.articleName)) {
            String articleName = data.articleName;
            // Only the leading prefix is stripped.
            if (articleName.startsWith(fragment.getActivity().getResources().getString(R.string.article_name_prefix))) {
                // The rest of the name, translated if needed, is shown after article_name_prefix2.
                // A name without the prefix is used whole.
                articleName = articleName.substring(fragment.getActivity().getResources().getString(R.string.article_name_prefix).length());
            }
            cartoonViewHolder.tv_num.setText(fragment.getActivity().getResources().getString(R.string.article_name_prefix2) + UiUtils.translateIfNeeded(fragment.getContext(), articleName));
        } else {
            cartoonViewHolder.tv_num.setText("");
        }

        // Only a non-empty URL that contains "http" somewhere is handed to the loader, with the
        // placeholder drawable. Anything else gets the placeholder set directly.
        if (!TextUtils.isEmpty(data.imgUrl) && data.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(fragment.getActivity(), data.imgUrl, R.drawable.pinglun_head_img_normal, cartoonViewHolder.iv_cover);
        } else {
            cartoonViewHolder.iv_cover.setImageResource(R.drawable.pinglun_head_img_normal);
        }
        // The listener is replaced on each bind so it captures the data at this position, not the
        // data of the holder's previous position.
        cartoonViewHolder.ll_root.setOnClickListener((view) -> openCartoon(data, view));
    }

    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only view type 1 gets a holder, inflated against the parent for its layout params but
        // not attached to it.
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
