/*
 * Drives the user detail RecyclerView from the activity's items list, where each item's type picks
 * the row: 0 is a header, 1 a cartoon cell, 3 a "more" row and any other value a footer. On attach
 * it installs CartoonSpanSizeLookup, so cartoon cells share a row while the other listed types
 * span it. Cartoon cells are sized from the screen width and show a cover and name. Tapping a cell
 * opens CartoonInfoAndCatalogActivity, either straight from the record or after CartoonSeeder
 * loads the details.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class UserDetailAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the span lookup, the "more" listener and the cartoon callback can reach
     * the items, the userId and the screen.
     */
    final UserDetailActivity activity;
    private int itemWidth;
    private int itemHeight;

    UserDetailAdapter(final UserDetailActivity activity) {
        this.activity = activity;
        // Three cells share the width left after 80dp: on a 1080px screen at density 3, (1080 -
        // 240) / 3 gives 280px wide, and 1.4 × 280 gives 392px tall.
        itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
        itemHeight = (int) (1.4 * itemWidth);
    }

    @Override
    public int getItemViewType(int position) {
        return activity.items.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Null items count as empty.
        return activity.items != null ? activity.items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must already use a GridLayoutManager, or this cast throws.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new CartoonSpanSizeLookup(this, manager));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // the header has nothing to bind
        } else if (holder instanceof CartoonViewHolder4) {
            CartoonViewHolder4 cartoonHolder = (CartoonViewHolder4) holder;
            // Type 1 items carry a UserCartoonsRecord.Result as data.
            final UserCartoonsRecord.Result result = ((UserCartoonsRecord.Result) activity.items.get(position).data);

            // The cast requires the cell root's parent to be a FrameLayout.
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) cartoonHolder.ll_root.getLayoutParams();
            rootParams.width = itemWidth;
            cartoonHolder.ll_root.setLayoutParams(rootParams);
            //width:height =  5 : 7
            LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) cartoonHolder.iv_cover.getLayoutParams();
            coverParams.height = itemHeight;
            cartoonHolder.iv_cover.setLayoutParams(coverParams);

            // An imgUrl containing http is loaded as it is; otherwise a non-empty cover is
            // appended to a fixed base address, and otherwise the default cover is shown.
            // result.position goes to the loader in each case.
            if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(activity, result.imgUrl, cartoonHolder.iv_cover, result.position);
            } else {
                if (TextUtils.isEmpty(result.cover)) {
                    cartoonHolder.iv_cover.setImageResource(R.drawable.default_cover);
                } else {
                    ImageLoader.loadRouteImage(activity, (result.position == 1 ? "http://static.cartoon-host.example/" : "http://static.cartoon-host.example/") + result.cover, cartoonHolder.iv_cover, result.position);
                }
            }
            // An empty name clears the text instead of leaving a recycled cell's name.
            cartoonHolder.tv_name.setText(!TextUtils.isEmpty(result.name) ? result.name : "");

            cartoonHolder.ll_root.setOnClickListener(view -> openCartoon(result, view));
        } else if (holder instanceof FooterViewHolder2) {
            FooterViewHolder2 footerHolder2 = (FooterViewHolder2) holder;
            footerHolder2.footerText.setText(activity.getString(R.string.nothing_to_show));
        }else if(holder instanceof MoreViewHolder){
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            // A new listener is attached on every bind; it reads the user id from the activity
            // when tapped.
            moreHolder.moreText.setOnClickListener(new MoreClickListener(this));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 and any other unlisted type get the footer layout.
        switch (viewType) {
            case 0:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_detail_head, null));
            case 1:
                return new CartoonViewHolder4(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cartoon3, null));
            case 3:
                return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shoucang_item_more, null));
            default:
                return new FooterViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_detail_list_footer, null));
        }
    }

    private void openCartoon(final UserCartoonsRecord.Result result, final View view) {

        // With an empty author, the details are fetched through CartoonSeeder and the screen is
        // opened by CartoonSelectCallback. Otherwise a result is copied from the record's own
        // fields and opened at once.
        if (TextUtils.isEmpty(result.author)) {
            CartoonSeeder.loadCartoonInfo(activity, result.cartoonId, result.position, new CartoonSelectCallback(this, result));
        } else {

            LastUpdateCartoonListRecord.Result res = new LastUpdateCartoonListRecord.Result();
            res.id = result.cartoonId;
            res.articleName = result.articleName;
            res.author = result.author;
            res.imgUrl = result.imgUrl;
            res.longDesc = result.longDesc;
            // Concatenating with an empty string turns lzStatus into its string form.
            res.lzStatus = result.lzStatus + "";
            res.name = result.name;
            res.updateTime = result.updateTime;
            res.label = result.label;
            Intent intent = new Intent(activity, CartoonInfoAndCatalogActivity.class);
            intent.putExtra("result", res);
            // Same extras as CartoonSelectCallback: the result, and the record's position under
            // chenren_code.
            intent.putExtra("chenren_code", result.position);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }
    }
}
