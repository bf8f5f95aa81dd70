/*
 * Grid adapter for the local shelf screen. It draws each entry of the activity's items list either
 * as a shelf tile (type 0) or as the add tile (type 1). Tile size is fixed once from the screen
 * width. On every bind, each shelf tile's stored JSON is parsed to fill the cover, name, update
 * label and unread badge. The activity's editMode, select-all state and selectedIndexes decide the
 * ticks and the jiggle animation. Taps go to LocalItemClickListener or AddCartoonClickListener,
 * and a long press toggles edit mode.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.model.LocalItem;
import com.garriren.vvdcomic.model.LocalRackBean;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;

final class LocalCartoonAdapter extends BaseAdapter {
    /**
     * Height of both cover images, set to 1.4 times itemWidth.
     */
    private int itemHeight;
    private int itemWidth;
    final LocalCartoonActivity activity;

    LocalCartoonAdapter(LocalCartoonActivity activity) {
        // Three columns across the screen, minus 80dp of margins
        this.itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
        this.activity = activity;
        // Example: on a 1080px-wide screen where 80dp is 240px, the width is (1080-240)/3 = 280
        // and the height is (int)(280*1.4) = 392.
        this.itemHeight = (int) (((double) this.itemWidth) * 1.4d);
    }

    /**
     * Reads directly from activity.items, which the activity shares, so position must be below
     * getCount().
     */
    private LocalItem getLocalItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public final int getCount() {
        return this.activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getLocalItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        // Each item's type field must fall between 0 and 2, because the list keys its recycled
        // views by this value.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        // The type stored on the LocalItem picks the tile: 0 is a shelf entry and 1 is the add
        // tile.
        return getLocalItem(position).type;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Any other type skips the switch and returns convertView unchanged.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                CartoonViewHolder cartoonViewHolder;
                // A view is inflated and given a holder tag only when nothing was recycled. Both
                // tile types share the local_cartoon_item layout, so a recycled view of either
                // type carries a usable holder.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_cartoon_item, null);
                    cartoonViewHolder = new CartoonViewHolder(convertView);
                    convertView.setTag(cartoonViewHolder);
                } else {
                    cartoonViewHolder = (CartoonViewHolder) convertView.getTag();
                }
                // Sizes are reapplied on every bind. The casts need ll_root and iv_cover to sit in
                // a FrameLayout and iv_cover_add to sit in a LinearLayout; otherwise they throw
                // ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cartoonViewHolder.ll_root.getLayoutParams();
                lp.width = this.itemWidth;
                cartoonViewHolder.ll_root.setLayoutParams(lp);
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) cartoonViewHolder.iv_cover_add.getLayoutParams();
                lp2.height = this.itemHeight;
                cartoonViewHolder.iv_cover_add.setLayoutParams(lp2);
                FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) cartoonViewHolder.iv_cover.getLayoutParams();
                lp3.height = this.itemHeight;
                cartoonViewHolder.iv_cover.setLayoutParams(lp3);
                if (getItemViewType(position) == 0) {
                    LocalRackBean localRackBean = (LocalRackBean) getLocalItem(position).object;
                    ReadPositionBean readBean = localRackBean.cartoonReadBean;
                    // The shelf entry stores its comic as JSON in cartoonContent, and that JSON is
                    // parsed again on each bind.
                    LastUpdateCartoonListRecord.Result result = GsonHolder.get().fromJson(localRackBean.rackBean.cartoonContent, LastUpdateCartoonListRecord.Result.class);
                    // A null parse breaks out of the switch, and the view is returned without any
                    // of the per-item setup.
                    if (result == null) {
                        break;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. A shelf tile hides the add image and
                    // shows the cover and update label, undoing what the add-tile branch may have
                    // set on a recycled view.
                    cartoonViewHolder.iv_cover_add.setVisibility(8);
                    cartoonViewHolder.iv_cover.setVisibility(0);
                    cartoonViewHolder.tv_update.setVisibility(0);
                    // The default cover is used when imgUrl is empty or lacks "http". Otherwise
                    // the loader receives readBean's chenRenCode, or 0 when there is no read
                    // record.
                    if (TextUtils.isEmpty(result.imgUrl) || !result.imgUrl.contains("http")) {
                        cartoonViewHolder.iv_cover.setImageResource(R.drawable.default_cover);
                    } else if (readBean == null) {
                        ImageLoader.loadRouteImage(parent.getContext(), result.imgUrl, cartoonViewHolder.iv_cover, 0);
                    } else {
                        ImageLoader.loadRouteImage(parent.getContext(), result.imgUrl, cartoonViewHolder.iv_cover, readBean.chenRenCode);
                    }
                    if (TextUtils.isEmpty(result.name)) {
                        cartoonViewHolder.tv_name.setVisibility(8);
                    } else {
                        cartoonViewHolder.tv_name.setVisibility(0);
                        cartoonViewHolder.tv_name.setText(UiUtils.translateIfNeeded(this.activity, result.name));
                    }
                    // When articleName is empty the label is empty; otherwise it is the updateto
                    // string, a space and the possibly translated article name.
                    cartoonViewHolder.tv_update.setText(TextUtils.isEmpty(result.articleName) ? "" : this.activity.getResources().getString(R.string.updateto) + " " + UiUtils.translateIfNeeded(this.activity, result.articleName));
                    // Badge with the number of unread chapters, capped at "10+"
                    if (readBean == null || Integer.parseInt(readBean.totalCounts) >= SharedPrefs.getInt2("local" + result.id)) {
                        // The badge is hidden when there is no read record or the stored count
                        // does not exceed totalCounts, so only a positive gap shows.
                        cartoonViewHolder.tv_count.setVisibility(8);
                    } else {
                        cartoonViewHolder.tv_count.setVisibility(0);
                        // Example: 12 stored under "local"+id with totalCounts "5" gives a gap of
                        // 7 and shows 7. A gap of exactly 10 shows 10, and a gap of 11 or more
                        // shows 10+. totalCounts must parse as an int, or parseInt throws
                        // NumberFormatException.
                        cartoonViewHolder.tv_count.setText(SharedPrefs.getInt2("local" + result.id) - Integer.parseInt(readBean.totalCounts) > 10 ? "10+" : "" + (SharedPrefs.getInt2("local" + result.id) - Integer.parseInt(readBean.totalCounts)));
                    }
                    // The tick is visible only in edit mode.
                    cartoonViewHolder.iv_state.setVisibility(this.activity.editMode ? 0 : 8);
                    // The tick follows the select-all state and the single picks.
                    if (this.activity.tv_quanxuan.isSelected() || this.activity.selectedIndexes.contains("" + position)) {
                        // selectedIndexes holds positions as strings, which is why the lookup uses
                        // "" + position.
                        cartoonViewHolder.iv_state.setSelected(true);
                    } else {
                        cartoonViewHolder.iv_state.setSelected(false);
                    }
                    // The running animation is cleared first so a recycled view drops its jiggle
                    // once edit mode ends. The jiggle restarts only while editMode is on.
                    cartoonViewHolder.fl_root.clearAnimation();
                    if (this.activity.editMode) {
                        cartoonViewHolder.fl_root.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.jiggle));
                    }
                    // Listeners are replaced on every bind so the captured position, read record
                    // and parsed result match this row rather than the view's previous row.
                    cartoonViewHolder.ll_root.setOnClickListener(new LocalItemClickListener(this, cartoonViewHolder, position, readBean, localRackBean.rackBean, result));
                    // A long press on a shelf tile calls enterSelectMode, which returns true and
                    // so consumes the event.
                    cartoonViewHolder.ll_root.setOnLongClickListener(view1 -> LocalCartoonAdapter.this.enterSelectMode(view1));

                    return convertView;
                }
                // Add-tile branch: it stops any leftover animation and hides the cover, tick,
                // badge, name and update label before showing the add image.
                cartoonViewHolder.fl_root.clearAnimation();
                cartoonViewHolder.iv_cover_add.setVisibility(0);
                cartoonViewHolder.iv_cover.setVisibility(8);
                cartoonViewHolder.iv_state.setVisibility(8);
                cartoonViewHolder.tv_count.setVisibility(8);
                cartoonViewHolder.iv_cover_add.setImageResource(R.drawable.add);
                cartoonViewHolder.tv_name.setVisibility(8);
                cartoonViewHolder.tv_update.setVisibility(8);
                cartoonViewHolder.ll_root.setOnClickListener(new AddCartoonClickListener(this));
                break;
        }
        return convertView;
    }

    /**
     * Resets selectedCount to 0 and shows the selection bar, the select-all button and the tab
     * host. It then flips editMode, so a second long press turns edit mode back off.
     */
    private boolean enterSelectMode(View v) {
        this.activity.selectedCount = 0;
        this.activity.xuanxiang_ll.setVisibility(0);
        this.activity.tv_xuanxiang.setText(UiUtils.translateIfNeeded(this.activity, "已选择" + this.activity.selectedCount + "项"));
        this.activity.tv_quanxuan.setVisibility(0);
        this.activity.xuanxiang_ll.setVisibility(0);
        this.activity.local_tabhost.setVisibility(0);
        this.activity.editMode = true ^ this.activity.editMode;
        // Makes every visible tile rebind so the ticks and jiggle follow the new editMode.
        notifyDataSetChanged();
        return true;
    }
}
