/*
 * Binds the VIP fragment's records list to ListView rows built from the same row layout the gold
 * page uses. It reads that list again on every call, so a replaced or extended list shows up after
 * notifyDataSetChanged. Each bind sets a fixed cover height, a title, an issue line, a cover image
 * and a status label. Row views are recycled through a VipItemViewHolder kept in the view's tag.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class VipCartoonAdapter extends BaseAdapter {
    final VipCartoonListFragment fragment;

    /**
     * Row width is 430/480 of the screen width. A 720 px screen gives 720*430/480 = 645.
     */
    private int itemWidth = (int) (ScreenUtil.getScreenWidth() * 430 / 480f);
    /**
     * Cover height is 45% of that width, truncated: 645*0.45 = 290.25 gives 290. Both values are
     * fixed when the adapter is built.
     */
    private int itemHeight = (int) (itemWidth * 0.45);

VipCartoonAdapter(VipCartoonListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Reads the fragment's current list on each call, so it follows the list even after refresh
     * assigns a new one.
     */
    private LastUpdateCartoonListRecord.Result getItemAt(int position) {
        return fragment.records.get(position);
    }

    @Override
    public final int getCount() {
        // A null records list counts as no rows instead of failing.
        if (fragment.records == null) {
            return 0;
        }
        return fragment.records.size();
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        com.garriren.vvdcomic.ui.home.VipItemViewHolder itemViewHolder;
        // A new row inflates the layout and stores its holder in the tag. A recycled row takes the
        // holder back from the tag, so the views are looked up once per row view.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_highlyrecommend, null);
            itemViewHolder = new com.garriren.vvdcomic.ui.home.VipItemViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (com.garriren.vvdcomic.ui.home.VipItemViewHolder) view.getTag();
        }
        // The derived height replaces the layout's own height on every bind. The cast assumes
        // item_iv's parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) itemViewHolder.item_iv.getLayoutParams();
        layoutParams.height = itemHeight;
        itemViewHolder.item_iv.setLayoutParams(layoutParams);
        LastUpdateCartoonListRecord.Result data = getItemAt(i);
        // Text views are cleared when data is absent, so a recycled row does not keep the previous
        // item's text.
        if (!TextUtils.isEmpty(data.name)) {
            itemViewHolder.item_title.setText(
                    UiUtils.translateIfNeeded(fragment.getActivity(), data.name));
        } else {
            itemViewHolder.item_title.setText("");
        }
        // The issue line is the R.string.issue text followed by the translated longDesc. A null
        // Resources leaves it blank.
        if (!TextUtils.isEmpty(data.longDesc) && fragment.getResources() != null) {
            itemViewHolder.tv_num.setText(fragment.getResources().getString(R.string.issue) +
                    UiUtils.translateIfNeeded(fragment.getActivity(), data.longDesc));
        } else {
            itemViewHolder.tv_num.setText("");
        }
        // Only URLs containing "http" are loaded. Any other value shows the launcher icon, which
        // also replaces a recycled row's old image.
        if (!TextUtils.isEmpty(data.imgUrl2) && data.imgUrl2.contains("http")) {
            ImageLoader.loadRouteImage(fragment.getActivity(), data.imgUrl2, itemViewHolder.item_iv, 1);
        } else {
            itemViewHolder.item_iv.setImageResource(R.drawable.ic_launcher);
        }
        String status = null;
        // Status "2" selects R.string.soon, and any other non-empty status selects
        // R.string.oriserial.
        if (!TextUtils.isEmpty(data.lzStatus)) {
            if ("2".equals(data.lzStatus)) {
                status = UiUtils.translateIfNeeded(fragment.getActivity(),
                        fragment.getResources().getString(R.string.soon));
            } else {
                status = UiUtils.translateIfNeeded(fragment.getActivity(),
                        fragment.getResources().getString(R.string.oriserial));
            }
        } else {
            // With no status, R.string.oriserial is shown without going through translateIfNeeded.
            status = fragment.getResources().getString(R.string.oriserial);
        }
        itemViewHolder.tv_status.setText(status);
        return view;
    }
}
