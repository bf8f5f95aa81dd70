/*
 * Adapts the activity's cartoonList to a ListView of ranking rows. getView reuses rows through a
 * RankItemHolder kept in the view tag. It fills the cover, name, latest chapter, author,
 * description and serial status for each entry, passing text through UiUtils.translateIfNeeded.
 * Each field is cleared or reset when its data is missing, so a recycled row never shows an
 * earlier entry's values. The list is read from the activity on every call, not copied.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UiUtils;

final class RankListAdapter extends BaseAdapter {

    final CartoonRankMoreActivity activity;

    private RankListAdapter(CartoonRankMoreActivity act) {
        super();
        activity = act;
    }

    // Package-visible entry point to the private constructor
    RankListAdapter(CartoonRankMoreActivity act, byte unused) {
        this(act);
    }

    private LastUpdateCartoonListRecord.Result getResult(int position) {
        return activity.cartoonList.get(position);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return activity.cartoonList == null ? 0 : activity.cartoonList.size();
    }

    @Override
    public final Object getItem(int position) {
        return getResult(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RankItemHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the row layout's root are
            // ignored.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, null);
            holder = new RankItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RankItemHolder) convertView.getTag();
        }

        final LastUpdateCartoonListRecord.Result item = getResult(position);

        if (!TextUtils.isEmpty(item.name)) {
            holder.tv_name.setText(UiUtils.translateIfNeeded(activity, item.name));
        } else {
            holder.tv_name.setText("");
        }
        // getResources() is checked before labels are built from string resources; when it is
        // null, the label is cleared instead.
        if (!TextUtils.isEmpty(item.articleName) && activity.getResources() != null) {
            holder.tv_num.setText(activity.getResources().getString(R.string.recent_update) + UiUtils.translateIfNeeded(activity, item.articleName));
        } else {
            holder.tv_num.setText("");
        }
        // Only URLs containing "http" are loaded; any other value shows the loading placeholder,
        // which also replaces a recycled cover.
        if (!TextUtils.isEmpty(item.imgUrl) && item.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(parent.getContext(), item.imgUrl, R.drawable.ic_image_loading, holder.iv_cover);
        } else {
            holder.iv_cover.setImageResource(R.drawable.ic_image_loading);
        }
        if (!TextUtils.isEmpty(item.author) && activity.getResources() != null) {
            holder.tv_author_name
                    .setText(activity.getResources().getString(R.string.author) + " : " + UiUtils.translateIfNeeded(activity, item.author));
        } else {
            holder.tv_author_name.setText("");
        }
        if (!TextUtils.isEmpty(item.longDesc)) {
            holder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(activity, item.longDesc)));
        } else {
            holder.tv_desc.setText("");
        }
        if (!TextUtils.isEmpty(item.lzStatus) && activity.getResources() != null) {
            // A lzStatus of "2" shows the finished label; any other non-empty value shows the
            // serializing label.
            holder.tv_state.setText(activity.getResources().getString(R.string.state) + " : " + (
                    "2".equals(item.lzStatus) ?
                            UiUtils.translateIfNeeded(activity, activity.getResources().getString(R.string.lz_end)) :
                            UiUtils.translateIfNeeded(activity, activity.getResources().getString(R.string.lz_serialize))));
        } else {
            holder.tv_state.setText("");
        }

        return convertView;
    }
}
