/*
 * Binds BiaoQianActivity's items list, read as LastUpdateCartoonListRecord.Result entries, into
 * list rows. The adapter keeps no data of its own: getCount, getItem and getView read
 * activity.items each time they are called. getView reuses rows through a CartoonDetailHolder
 * stored in the view tag. It also passes each name, chapter, author, description and status text
 * through UiUtils.translateIfNeeded before showing it.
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

final class ResultAdapter extends BaseAdapter {
    final BiaoQianActivity activity;

    private ResultAdapter(BiaoQianActivity biaoqianactivity) {
        super();
        activity = biaoqianactivity;
    }

    ResultAdapter(BiaoQianActivity biaoqianactivity, byte byte0) {
        this(biaoqianactivity);
    }

    /**
     * Casts without a check, so items must hold only Result objects and i must lie between 0 and
     * size - 1.
     */
    private LastUpdateCartoonListRecord.Result getItemRecord(int i) {
        return activity.items.get(i);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows appear before the activity sets items.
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
        // Every row reports id 0, so ids never tell rows apart.
        return 0L;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int i, View view, ViewGroup viewgroup) {
        CartoonDetailHolder vh;
        // R.layout.item_cartoon_detail is inflated only when no recycled row is passed in; otherwise the
        // holder kept in the row's tag is reused.
        if (view == null) {
            view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_cartoon_detail, null);
            vh = new CartoonDetailHolder(view);
            view.setTag(vh);
        } else {
            vh = (CartoonDetailHolder) view.getTag();
        }

        LastUpdateCartoonListRecord.Result record = getItemRecord(i);
        if (!TextUtils.isEmpty(record.name))
            vh.tv_name.setText(UiUtils.translateIfNeeded(activity, record.name));
        else
            vh.tv_name.setText("");
        // The prefix R.string.updateto is joined directly to the translated article name, with no
        // separator between them.
        if (!TextUtils.isEmpty(record.articleName) && activity.getResources() != null)
            vh.tv_num.setText((new StringBuilder()).append(activity.getResources().getString(R.string.updateto)).append(
                    UiUtils.translateIfNeeded(activity, record.articleName)).toString());
        else
            vh.tv_num.setText("");
        // Only values containing "http" are loaded, with activity.type passed to the loader; an
        // empty or other value shows R.drawable.default_cover.
        if (!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http"))
            ImageLoader.loadRouteImage(activity, record.imgUrl, vh.iv_cover, activity.type);
        else
            vh.iv_cover.setImageResource(R.drawable.default_cover);
        if (!TextUtils.isEmpty(record.author) && activity.getResources() != null)
            vh.tv_author_name.setText((new StringBuilder()).append(activity.getResources().getString(R.string.author))
                    .append(" : ").append(UiUtils.translateIfNeeded(activity, record.author)).toString());
        else
            vh.tv_author_name.setText("");
        if (!TextUtils.isEmpty(record.longDesc))
            vh.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(activity, record.longDesc)));
        else
            vh.tv_desc.setText("");
        // Status "2" selects R.string.over, and any other non-empty status selects R.string.lianzai.
        // The chosen text is translated and placed after R.string.status and " : ".
        if (!TextUtils.isEmpty(record.lzStatus) && activity.getResources() != null)
            vh.tv_state.setText((new StringBuilder()).append(activity.getResources().getString(R.string.status))
                    .append(" : ").append(
                            UiUtils.translateIfNeeded(
                                    activity,
                                    "2".equals(record.lzStatus) ? activity.getResources().getString(R.string.over)
                                            : activity.getResources().getString(R.string.lianzai))).toString());
        else
            vh.tv_state.setText("");
        return view;
    }
}
