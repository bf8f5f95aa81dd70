/*
 * Draws the activity's results list as cartoon rows in a ListView, reusing inflated rows through
 * an UpdateItemHolder kept in each view's tag. Each LastUpdateCartoonListRecord.Result fills the
 * name, latest chapter, author, description, status and cover. Text goes through
 * UiUtils.translateIfNeeded, and the cover is loaded with the activity's listType.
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

final class UpdateListAdapter extends BaseAdapter {

    private final UpdateListActivity activity;

    private UpdateListAdapter(UpdateListActivity activity) {
        this.activity = activity;
    }

    UpdateListAdapter(UpdateListActivity activity, byte marker) {
        this(activity);
    }

    private LastUpdateCartoonListRecord.Result getRecord(int position) {
        return activity.results.get(position);
    }

    @Override
    public int getCount() {
        // A null results list counts as empty.
        return null == activity.results ? 0 : activity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UpdateItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cartoon, null);
            holder = new UpdateItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UpdateItemHolder) convertView.getTag();
        }
        LastUpdateCartoonListRecord.Result record = getRecord(position);

        // Empty fields set the text to an empty string, so a recycled row does not show the
        // previous record's value.
        if (!TextUtils.isEmpty(record.name)) {
            holder.tv_name.setText(UiUtils.translateIfNeeded(activity, record.name));
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(record.articleName)) {
            if (activity.getResources() != null) {
                // The chapter text is the update_to string followed directly by the translated
                // article name.
                holder.tv_num.setText(activity.getResources().getString(R.string.update_to) + UiUtils.translateIfNeeded(activity, record.articleName));
            }
        } else {
            holder.tv_num.setText("");
        }

        // Only URLs containing http are loaded; anything else shows the default cover.
        if (!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
            ImageLoader.loadRouteImage(parent.getContext(), record.imgUrl, holder.iv_cover, activity.listType);
        } else {
            holder.iv_cover.setImageResource(R.drawable.default_cover);
        }
        if (!TextUtils.isEmpty(record.author)) {
            if (activity.getResources() != null) {
                // The author is prefixed by the author label and " : ", without translation.
                holder.tv_author_name.setText(activity.getResources().getString(R.string.author)+" : " + (record.author));
            }
        } else {
            holder.tv_author_name.setText("");
        }
        if (!TextUtils.isEmpty(record.longDesc)) {
            // The translated description is trimmed before display.
            holder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(activity, record.longDesc)));
        } else {
            holder.tv_desc.setText("");
        }
        // Status "2" maps to the finished label and any other non-empty value to the not-finished
        // label, after the status label and a colon.
        if (!TextUtils.isEmpty(record.lzStatus)) {
            if (activity.getResources() != null) {
                holder.tv_state.setText(activity.getResources().getString(R.string.status)+" : "
                        + UiUtils.translateIfNeeded(activity, "2".equals(record.lzStatus) ? activity.getResources().getString(R.string.already_over) : activity.getResources().getString(R.string.not_over)));
            }
        } else {
            holder.tv_state.setText("");
        }

        return convertView;
    }
}
