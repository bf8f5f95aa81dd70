/*
 * Rows of NewListActivity1's "Lastest" list, read from the activity's records: cover, name,
 * latest chapter, author, description and status, in the row layout of the updated list.
 */
package com.garriren.vvdcomic.ui;

import android.app.Activity;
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

import java.util.List;

/**
 * Every row reads records() on each call, so a subclass can show another list by overriding only
 * that method. getCount treats a null list as empty.
 */
class LatestListAdapter extends BaseAdapter {

    final Activity activity;
    private NewListActivity1 owner;

    /**
     * Keeps the typed activity for records(), while the Activity passed up is used for strings and
     * translation.
     */
    LatestListAdapter(NewListActivity1 activity) {
        this((Activity) activity);
        owner = activity;
    }

    /**
     * This constructor leaves owner unset, so a subclass built through it must override records().
     */
    LatestListAdapter(Activity activity) {
        this.activity = activity;
    }

    List<LastUpdateCartoonListRecord.Result> records() {
        return owner.records;
    }

    @Override
    public int getCount() {
        return null == records() ? 0 : records().size();
    }

    @Override
    public Object getItem(int position) {
        return records().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpdateItemHolder holder;
        // A recycled row reuses the holder kept in its tag, which skips the inflate and the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cartoon, null);
            holder = new UpdateItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UpdateItemHolder) convertView.getTag();
        }
        LastUpdateCartoonListRecord.Result record = records().get(position);
        holder.tv_name.setText(TextUtils.isEmpty(record.name) ? "" : UiUtils.translateIfNeeded(activity, record.name));
        holder.tv_num.setText(TextUtils.isEmpty(record.articleName) ? ""
                : activity.getString(R.string.update_to) + UiUtils.translateIfNeeded(activity, record.articleName));
        // Only a URL containing http is loaded. Any other value, empty included, sets the default
        // cover, so a recycled row does not keep the previous book's image.
        if (!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
            ImageLoader.loadRouteImage(parent.getContext(), record.imgUrl, holder.iv_cover, 0);
        } else {
            holder.iv_cover.setImageResource(R.drawable.default_cover);
        }
        holder.tv_author_name.setText(TextUtils.isEmpty(record.author) ? "" : activity.getString(R.string.author) + " : " + record.author);
        holder.tv_desc.setText(TextUtils.isEmpty(record.longDesc) ? "" : StringUtils.trim(UiUtils.translateIfNeeded(activity, record.longDesc)));
        // An lzStatus of "2" shows the already_over label. Any other value, null included, shows
        // not_over.
        holder.tv_state.setText(activity.getString(R.string.status) + " : "
                + activity.getString("2".equals(record.lzStatus) ? R.string.already_over : R.string.not_over));
        return convertView;
    }
}
