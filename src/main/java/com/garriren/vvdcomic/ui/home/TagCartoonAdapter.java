/*
 * Binds TagCartoonFragment's items, read straight from the fragment, into fixed-size cells of a
 * three-column grid. Each cell's root width and cover height come from sizes computed once when
 * the adapter is built. Name, latest-chapter text and cover are then filled from the
 * LastUpdateCartoonListRecord.Result in the entry's data. A click on a cell opens that cartoon's
 * detail screen through ActivityNavigator.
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
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;

public final class TagCartoonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final TagCartoonFragment fragment;

    /**
     * Three cells share the screen width minus 80 dp. For example, a 1080 px screen where
     * dpToPx(80) is 240 gives (1080 - 240) / 3 = 280 px, and the cover height is 280 * 1.4 = 392
     * px.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    private int itemHeight = (int) (itemWidth * 1.4);

    public TagCartoonAdapter(TagCartoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null, so the grid stays empty.
        if (this.fragment.items == null) {
            return 0;
        }
        return this.fragment.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.fragment.items.get(position).type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        TagListItem item = this.fragment.items.get(position);
        // The cast relies on each entry being type 1, the only type onCreateViewHolder builds a
        // CartoonViewHolder for.
        final CartoonViewHolder holder = (CartoonViewHolder) viewHolder;
        FrameLayout.LayoutParams lp;

        // Width and height are set on each bind, overriding the layout file's values; the casts
        // require ll_root to sit in a FrameLayout and iv_cover in a LinearLayout.
        lp = (FrameLayout.LayoutParams) holder.ll_root.getLayoutParams();
        lp.width = itemWidth;
        holder.ll_root.setLayoutParams(lp);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.iv_cover.getLayoutParams();
        lp2.height = itemHeight;
        holder.iv_cover.setLayoutParams(lp2);

        LastUpdateCartoonListRecord.Result model = (LastUpdateCartoonListRecord.Result) item.data;
        if (!TextUtils.isEmpty(model.name)) {
            holder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), model.name));
        } else {
            holder.tv_name.setText("");
        }
        // Fields that are empty are cleared, so a recycled holder does not show the previous item's
        // text.
        if (!TextUtils.isEmpty(model.articleName)) {
            String text = model.articleName;
            // Any leading str_hasupdate text is cut off before the str_update_till label is put in
            // front, so the two labels are not shown together.
            if (text.startsWith(fragment.getActivity().getResources().getString(R.string.str_hasupdate))) {
                text = text.substring(fragment.getActivity().getResources().getString(R.string.str_hasupdate).length());
            }
            holder.tv_num.setText(fragment.getActivity().getResources().getString(R.string.str_update_till) + UiUtils.translateIfNeeded(
                    fragment.getContext(), text));
        } else {
            holder.tv_num.setText("");
        }

        if (!TextUtils.isEmpty(model.imgUrl) && model.imgUrl.contains("http")) {
            ImageLoader.loadRouteImage(fragment.getActivity(), model.imgUrl, holder.iv_cover, 1);
        } else {
            holder.iv_cover.setImageResource(R.drawable.big_image_default);
        }
        // Set again on every bind, so a recycled cell opens the record it now shows.
        holder.ll_root.setOnClickListener((clickedView) -> onItemClick(model, clickedView));
    }

    private void onItemClick(LastUpdateCartoonListRecord.Result item, View view) {
        ActivityNavigator.startCartoonInfoActivityWithChapter(this.fragment.getActivity(), item, 1);
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case 1: {
                return new CartoonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tag_cartoon, parent,false));
            }
            default:
                return null;
        }
    }
}
