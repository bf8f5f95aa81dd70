/*
 * Lists the activity's selectedItems as text rows and, on a tap, opens SelectListActivity for that
 * row. The tapped position is stored in the activity's spareFlag, which also decides the
 * highlighted row. The intent carries three strings read from the activity's state: the primary
 * option at selectedTab, the secondary option at spareIndex and the tapped label.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;

final class StringListAdapter extends BaseAdapter {
    final SelectAllActivity activity;

    private StringListAdapter(SelectAllActivity activity) {
        this.activity = activity;
    }

    StringListAdapter(SelectAllActivity activity, byte b) {
        this(activity);
    }

    /**
     * selectedTab and spareIndex must be valid positions in their lists when a row is tapped, or
     * List.get throws IndexOutOfBoundsException.
     */
    private void openSelectList(int pos, View view) {
        // Set first because the label below is read back through spareFlag, so it is the row just
        // tapped.
        activity.spareFlag = pos;
        Activity context = activity;
        String lz = SelectAllActivity.primaryOptions.get(activity.selectedTab);
        String dq = SelectAllActivity.secondaryOptions.get(activity.spareIndex);
        String label = activity.selectedItems.get(activity.spareFlag);
        Intent intent = new Intent(context, SelectListActivity.class);
        intent.putExtra("lz", lz);
        intent.putExtra("dq", dq);
        intent.putExtra("label", label);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right2, R.anim.out_to_left2);
    }

    @Override
    public final int getCount() {
        // A null list is shown as empty rather than throwing.
        if (activity.selectedItems == null) {
            return 0;
        }
        return activity.selectedItems.size();
    }

    @Override
    public final Object getItem(int pos) {
        return activity.selectedItems.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // Every row reports id 0, so no stable ids are offered.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(final int pos, View v, ViewGroup parent) {
        TextItemHolder holder;
        // A new row inflates the layout once and keeps its holder in the view tag; a reused row
        // reads the holder back.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_item, null);
            holder = new TextItemHolder(v);
            v.setTag(holder);
        } else {
            holder = (TextItemHolder) v.getTag();
        }
        holder.textView.setText(UiUtils.translateIfNeeded(activity, activity.selectedItems.get(pos)));
        holder.textView.setSelected(activity.spareFlag == pos);
        holder.textView.setOnClickListener(view -> openSelectList(pos, view));
        return v;
    }
}
