/*
 * Fills grid cells from the cartoons list of a CartoonPagedFragment, each cell with a cover image,
 * a name and a count line. The cell width and cover height are fixed when the adapter is built.
 * getView either inflates a cell with a LastUpdateViewHolder in its tag or reuses one, then sets
 * size, text and image on each call.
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

final class LastUpdateGridAdapter extends BaseAdapter {

    final CartoonPagedFragment f;
    /**
     * A third of the screen width less 44dp: if 44dp is 132px on a 1080px screen, each cell is
     * 316px wide.
     */
    private int w = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(44)) / 3;
    private int h;

    private LastUpdateGridAdapter(CartoonPagedFragment fragment) {
        f = fragment;
        // Height is the width divided by 0.761 and cut to an int, so the cover is taller than
        // wide; a width of 316 gives 415.
        h = (int) (w / 0.761);
    }

    LastUpdateGridAdapter(CartoonPagedFragment fragment, byte marker) {
        this(fragment);
    }

    private LastUpdateCartoonListRecord.Result getResult(int i) {
        // Looked up on the fragment each time, so the adapter follows whatever list the fragment
        // holds.
        return f.cartoons.get(i);
    }

    @Override
    public final int getCount() {
        if (f.cartoons == null) {
            return 0;
        }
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
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LastUpdateViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subscribe_content, null);
            holder = new LastUpdateViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LastUpdateViewHolder) view.getTag();
        }
        // Assumes the row's root sits inside a FrameLayout; otherwise the cast throws
        // ClassCastException.
        FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) holder.ll_root.getLayoutParams();
        frameLayout.width = w;
        holder.ll_root.setLayoutParams(frameLayout);
        LinearLayout.LayoutParams img = (LinearLayout.LayoutParams)
                holder.iv_cover.getLayoutParams();
        img.height = h;
        holder.iv_cover.setLayoutParams(img);
        LastUpdateCartoonListRecord.Result result = getResult(i);
        // Both text views are set on every branch so recycled cells drop old text; the count line
        // also needs the fragment's resources.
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
        if (!TextUtils.isEmpty(result.imgUrl) && result.imgUrl.contains("http")) {
            ImageLoader.loadRouteImage(viewGroup.getContext(), result.imgUrl, holder.iv_cover, 1);
        } else {
            holder.iv_cover.setImageResource(R.drawable.loading_back);
        }
        return view;
    }
}
