/*
 * Shows the activity's shared secondaryOptions list as selectable tags and records the tapped one
 * in the activity's spareIndex. Binding marks as selected only the tag whose position equals
 * spareIndex, and a tap rebinds every row so the old highlight clears.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;

final class TagListAdapter extends RecyclerView.Adapter {
    final SelectAllActivity activity;

    private TagListAdapter(SelectAllActivity activity) {
        this.activity = activity;
    }

    TagListAdapter(SelectAllActivity activity, byte b) {
        this(activity);
    }

    @SuppressLint("RecyclerView")
    private void onTagClick(final int i, View view) {
        activity.spareIndex = i;
        // A full refresh is needed because the previously selected tag must also lose its selected
        // state, not only the new one gain it.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return SelectAllActivity.secondaryOptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
            @SuppressLint("RecyclerView") int i) {
        TagViewHolder tagHolder = (TagViewHolder) viewHolder;
        // Labels go through UiUtils.translateIfNeeded with the activity as context before display.
        tagHolder.textView.setText(UiUtils.translateIfNeeded(activity, SelectAllActivity.secondaryOptions.get(i)));
        tagHolder.textView.setSelected(activity.spareIndex == i);
        tagHolder.textView.setOnClickListener(view -> TagListAdapter.this.onTagClick(i, view));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_tag, null));
    }
}
