/*
 * Binds the tag fragment's cartoons list to grid cells that show a cover, a name and a count line.
 * Cell width and cover height are computed once per adapter from the screen width. getView reuses
 * a BiaoQianViewHolder kept in the view's tag, then rewrites every field so a recycled cell keeps
 * no old data.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

final class BiaoQianGridAdapter extends BaseAdapter {

    final BiaoQianListFragment f;
    /**
     * Cell width is a third of what is left of the screen width after 44dp; if 44dp is 132px on a
     * 1080px screen, that gives (1080 - 132) / 3 = 316px.
     */
    private int w = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(44)) / 3;
    private int h;

    private BiaoQianGridAdapter(BiaoQianListFragment fragment) {
        f = fragment;
        // Cover height is the width divided by 0.761 and truncated, so a 316px wide cell gets a
        // 415px tall cover.
        h = (int) (w / 0.761);
    }

    BiaoQianGridAdapter(BiaoQianListFragment fragment, byte marker) {
        this(fragment);
    }

    private LastUpdateCartoonListRecord.Result getResult(int i) {
        // Reads the fragment's cartoons field on every call, so a list the fragment swaps in is
        // seen after notifyDataSetChanged; i must be below getCount().
        return f.cartoons.get(i);
    }

    @Override
    public final int getCount() {
        if (f.cartoons == null) return 0;
        return f.cartoons.size();
    }

    @Override
    public final Object getItem(int i) {
        return getResult(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int position, View view, ViewGroup viewGroup) {
        BiaoQianViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subscribe_content, null);
            holder = new BiaoQianViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BiaoQianViewHolder) view.getTag();
        }
        // The cast needs the item layout's root row to sit in a FrameLayout; the width is
        // reapplied on every bind, for new and recycled cells alike.
        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) holder.ll_root.getLayoutParams();
        frameLayout.width = w;
        holder.ll_root.setLayoutParams(frameLayout);
        LinearLayout.LayoutParams img = (LinearLayout.LayoutParams)
                holder.iv_cover.getLayoutParams();
        img.height = h;
        holder.iv_cover.setLayoutParams(img);
        LastUpdateCartoonListRecord.Result result = getResult(position);
        // Empty fields clear any old text from a recycled row.
        if (!TextUtils.isEmpty(result.name)) {
            holder.tv_name.setText(UiUtils.translateIfNeeded(f.getActivity(),result.name));
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(result.articleName) && f.getResources() != null) {
            holder.tv_num.setText(f.getResources().getString(R.string.main_subs_item_num) + UiUtils.translateIfNeeded(f.getActivity(),result.articleName));
        } else {
            holder.tv_num.setText("");
        }
        // Only URLs containing "http" are loaded; anything else shows the loading_back drawable,
        // which also replaces a recycled cover.
        if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http")) {
            ImageLoader.loadRouteImage(viewGroup.getContext(), result.imgUrl, holder.iv_cover, 1);
        } else {
            holder.iv_cover.setImageResource(R.drawable.loading_back);
        }
        return view;
    }
}
