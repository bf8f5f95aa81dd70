/*
 * Drives the shelf grid of ShouCangMoreActivity from the activity's items list of ShelfItem
 * entries. An entry's type picks its view holder, its span through ShelfSpanSizeLookup and its
 * spacing. Type 1 entries are cartoon cells holding UserCartoonsRecord.Result data, and every
 * other type is inflated as a header row. Cartoon cells are sized from the screen width and load
 * their cover by route. A tap opens the cartoon info screen, loading details first through
 * CartoonSeeder when the stored record has no author.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.UserCartoonsRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class ShelfAdapter extends RecyclerView.Adapter {
    final ShouCangMoreActivity activity;
    /**
     * Three columns share the screen width minus 80dp of spacing; for example, on a 1080px screen
     * where 80dp is 240px, (1080 - 240) / 3 gives 280px per cell.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    /**
     * Covers keep a 1:1.4 ratio, so a 280px wide cell gets a 392px tall image.
     */
    private int itemHeight = (int) (((double) this.itemWidth) * 1.4d);

    ShelfAdapter(ShouCangMoreActivity activity) {
        this.activity = activity;
    }

    private void openCartoon(UserCartoonsRecord.Result cartoon, View view) {
        // A record without an author gets its details loaded first, and ShelfCallback opens the
        // info screen once the result arrives.
        if (TextUtils.isEmpty(cartoon.author)) {
            CartoonSeeder.loadCartoonInfo(activity, cartoon.cartoonId, cartoon.position,
                    new ShelfCallback(this));
        } else {
            // Otherwise the shelf record is copied into the list-result type that the info screen
            // takes; lzStatus becomes a string by concatenation.
            LastUpdateCartoonListRecord.Result result = new LastUpdateCartoonListRecord.Result();
            result.id = cartoon.cartoonId;
            result.articleName = cartoon.articleName;
            result.author = cartoon.author;
            result.imgUrl = cartoon.imgUrl;
            result.longDesc = cartoon.longDesc;
            result.lzStatus = cartoon.lzStatus + "";
            result.name = cartoon.name;
            result.updateTime = cartoon.updateTime;
            result.label = cartoon.label;
            ActivityNavigator.startCartoonInfoActivity(activity, result);
        }
    }

    @Override public final int getItemCount() {
        // A null items list counts as empty.
        if (activity.items != null) {
            return activity.items.size();
        }
        return 0;
    }

    @Override public final int getItemViewType(int position) {
        return activity.items.get(position).type;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must use a GridLayoutManager, or this cast throws ClassCastException;
        // the lookup lets non-cartoon rows span the full width.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new ShelfSpanSizeLookup(this, layoutManager));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (!(viewHolder instanceof EmptyViewHolder2) && !(viewHolder instanceof
                CartoonViewHolder3) && !(viewHolder instanceof ShelfHeaderHolder)
                && (viewHolder instanceof ButtonViewHolder)) {
            ((ButtonViewHolder) viewHolder).refreshButton.setOnClickListener(new ShelfRefreshClickListener(this));
        }
        else if (viewHolder instanceof CartoonViewHolder3) {
            CartoonViewHolder3 cartoonHolder = (CartoonViewHolder3) viewHolder;
            // The data of a type 1 entry must be a UserCartoonsRecord.Result.
            UserCartoonsRecord.Result cartoon = (UserCartoonsRecord.Result) activity.items.get(i).data;
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) cartoonHolder.ll_root.getLayoutParams();
            // Width and height are set on every bind, so the computed sizes replace whatever the
            // layout file declares.
            layoutParams.width = itemWidth;
            cartoonHolder.ll_root.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cartoonHolder.iv_cover.getLayoutParams();
            layoutParams2.height = itemHeight;
            cartoonHolder.iv_cover.setLayoutParams(layoutParams2);

            // The cover source is tried in order: a full http URL, then the default image when
            // there is no cover path, then the cover path prefixed with a base URL;
            // cartoon.position is passed to the loader each time.
            if (!TextUtils.isEmpty(cartoon.imgUrl) && cartoon.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(activity, cartoon.imgUrl, cartoonHolder.iv_cover,
                        cartoon.position);
            } else if (TextUtils.isEmpty(cartoon.cover)) {
                cartoonHolder.iv_cover.setImageResource(R.mipmap.ic_default_cartoon);
            } else {
                ImageLoader.loadRouteImage(activity,
                        (cartoon.position == 1 ? "http://data.covers.example/" :
                                "http://data.covers.example/") + cartoon.cover,
                        cartoonHolder.iv_cover, cartoon.position);
            }
            cartoonHolder.tv_name.setText(cartoon.name);
            // The lambda captures this binding's record, so a tap opens the cartoon shown at the
            // time it was bound.
            cartoonHolder.ll_root.setOnClickListener(v -> ShelfAdapter.this.openCartoon(
                    cartoon, v));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only view type 1 gets a cartoon cell; every other type, including 0 and 2, gets a shelf
        // header.
        if (i != 1) {
            return new ShelfHeaderHolder(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shelf_item_header, null));
        }
        return new CartoonViewHolder3(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cartoon_item2, null));
    }
}
