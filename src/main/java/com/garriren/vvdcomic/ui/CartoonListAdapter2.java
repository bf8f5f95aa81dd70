/*
 * Renders the cartoon results in the SelectListActivity's items list as rows, each bound through a
 * CartoonInfoHolder kept in the row's tag. A text field is set when its source value is
 * non-empty and cleared otherwise, and the prefixed labels also need the activity's resources. The cover falls back to a
 * default image when the URL is empty or lacks "http".
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;

final class CartoonListAdapter2 extends BaseAdapter {
    final SelectListActivity activity;

    private CartoonListAdapter2(SelectListActivity activity) {
        this.activity = activity;
    }

    CartoonListAdapter2(SelectListActivity activity, byte b) {
        this(activity);
    }

    private LastUpdateCartoonListRecord.Result getRecord(int i) {
        return activity.items.get(i);
    }

    @Override
    public final int getCount() {
        // A null items list counts as empty.
        if (activity.items == null) {
            return 0;
        }
        return activity.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int i, View v, ViewGroup viewGroup) {
        CartoonInfoHolder holder;
        if (v == null) {
            final View inflate =
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cartoon_info, null);
            holder = new CartoonInfoHolder(inflate);
            inflate.setTag(holder);
            v = inflate;
        } else {
            holder = (CartoonInfoHolder) v.getTag();
        }
        LastUpdateCartoonListRecord.Result record = getRecord(i);
        // Each text field below is written when its value is non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(record.name)) {
            holder.tv_name.setText(record.name);
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(record.articleName) && activity.getResources() != null) {
            // For example, with articleName "12" the row shows the tv_last string followed
            // directly by 12, with no separator.
            holder.tv_num.setText(activity.getResources().getString(R.string.tv_last) + record.articleName);
        } else {
            holder.tv_num.setText("");
        }
        // Only a URL containing "http" is loaded; anything else, such as a relative path, shows
        // the default cover.
        if (!TextUtils.isEmpty(record.imgUrl) && record.imgUrl.contains("http")) {
            ImageLoader.loadImageByRoute(viewGroup.getContext(), record.imgUrl, R.mipmap.ic_default_cartoon,
                    holder.iv_cover);
        } else {
            holder.iv_cover.setImageResource(R.mipmap.ic_default_cartoon);
        }
        if (!TextUtils.isEmpty(record.author) && activity.getResources() != null) {
            // The author line is the tv_author string, then " : ", then the name.
            holder.tv_author_name.setText(activity.getResources().getString(R.string.tv_author) + " : " +
                    record.author);
        } else {
            holder.tv_author_name.setText("");
        }
        if (!TextUtils.isEmpty(record.longDesc)) {
            // The long description is passed through StringUtils.trim before display.
            holder.tv_desc.setText(StringUtils.trim(record.longDesc));
        } else {
            holder.tv_desc.setText("");
        }
        if (!TextUtils.isEmpty(record.lzStatus) && activity.getResources() != null) {
            TextView textView = holder.tv_state;
            StringBuilder sb = new StringBuilder();
            sb.append(activity.getResources().getString(R.string.tv_state));
            sb.append(" : ");
            // A status of "2" picks tv_state_1; any other non-empty value picks tv_state_2.
            sb.append("2".equals(record.lzStatus) ?
                    activity.getResources().getString(R.string.tv_state_1) :
                    activity.getResources().getString(R.string.tv_state_2));
            textView.setText(sb.toString());
        } else {
            holder.tv_state.setText("");
        }
        return v;
    }
}
