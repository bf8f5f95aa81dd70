/*
 * Binds LzStatusMoreActivity's items list, read as LastUpdateCartoonListRecord.Result entries,
 * into rows of R.layout.item_cartoon_detail, with no text translation. The count, items and views are all
 * read live from activity.items. Rows are recycled through a CartoonViewHolder2 kept in each
 * view's tag. Covers load through ImageLoader.loadImageByRoute with R.drawable.default_cover as the
 * placeholder.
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

final class StatusListAdapter extends BaseAdapter {
    final LzStatusMoreActivity activity;

    private StatusListAdapter(LzStatusMoreActivity lzstatusmoreactivity) {
        super();
        activity = lzstatusmoreactivity;
    }

    StatusListAdapter(LzStatusMoreActivity lzstatusmoreactivity, byte byte0) {
        this(lzstatusmoreactivity);
    }

    /**
     * Unchecked cast, so every element must be a Result and i must lie between 0 and size - 1.
     */
    private LastUpdateCartoonListRecord.Result getItemRecord(int i) {
        return activity.items.get(i);
    }

    @Override
    public final int getCount() {
        // A null items list gives zero rows instead of an exception.
        if (activity.items == null)
            return 0;
        else
            return activity.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return getItemRecord(i);
    }

    @Override
    public final long getItemId(int i) {
        // All rows share id 0, so ids never tell rows apart.
        return 0L;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int i, View view, ViewGroup viewgroup) {
        CartoonViewHolder2 vh;
        // A new row and holder are built only when the list passes no recycled view; otherwise the
        // holder saved by setTag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_cartoon_detail, null);
            vh = new CartoonViewHolder2(view);
            view.setTag(vh);
        } else {
            vh = (CartoonViewHolder2) view.getTag();
        }
        LastUpdateCartoonListRecord.Result record = getItemRecord(i);
        if (!TextUtils.isEmpty(record.name))
            vh.tv_name.setText(record.name);
        else
            vh.tv_name.setText("");
        // The chapter prefix R.string.updateto is joined straight to articleName, with no
        // separator.
        if (!TextUtils.isEmpty(record.articleName) && activity.getResources() != null)
            vh.tv_num.setText((new StringBuilder()).append(activity.getResources().getString(R.string.updateto)).append(
                    record.articleName).toString());
        else
            vh.tv_num.setText("");
        // Values without "http", or empty ones, skip the loader and show R.drawable.default_cover
        // directly.
        if (!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http"))
            ImageLoader.loadImageByRoute(viewgroup.getContext(), record.imgUrl, R.drawable.default_cover, vh.iv_cover);
        else
            vh.iv_cover.setImageResource(R.drawable.default_cover);
        if (!TextUtils.isEmpty(record.author) && activity.getResources() != null)
            vh.tv_author_name.setText((new StringBuilder()).append(activity.getResources().getString(R.string.author))
                    .append(" : ").append(record.author).toString());
        else
            vh.tv_author_name.setText("");
        if (!TextUtils.isEmpty(record.longDesc))
            vh.tv_desc.setText(StringUtils.trim(record.longDesc));
        else
            vh.tv_desc.setText("");
        // A lzStatus of "2" shows R.string.over, and any other non-empty value shows
        // R.string.lianzai, after R.string.status and " : ".
        if (!TextUtils.isEmpty(record.lzStatus) && activity.getResources() != null)
            vh.tv_state
                    .setText((new StringBuilder())
                            .append(activity.getResources().getString(R.string.status))
                            .append(" : ")
                            .append(
                                    "2".equals(record.lzStatus) ? activity.getResources().getString(R.string.over)
                                            : activity.getResources().getString(R.string.lianzai)).toString());
        else
            vh.tv_state.setText("");
        return view;
    }
}
