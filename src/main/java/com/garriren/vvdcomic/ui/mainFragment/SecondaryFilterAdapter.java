/*
 * Shows the fragment's shared list of secondary filter labels and marks the one at the fragment's
 * secondaryIndex as selected. A tap stores the new index on the fragment and redraws every label,
 * so only one stays selected. It then posts a filter event built from the primary and secondary
 * labels at the current indices and the fragment's sort type.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.FilterEvent;
import com.garriren.vvdcomic.util.UiUtils;

final class SecondaryFilterAdapter extends RecyclerView.Adapter {

  final MainFragment2 fragment;

  private SecondaryFilterAdapter(MainFragment2 fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * The byte argument is never read; it only gives package code a constructor.
   */
  SecondaryFilterAdapter(MainFragment2 fragment, byte unused) {
    this(fragment);
  }

  private void onSecondarySelected(@SuppressLint("RecyclerView") int position, View v) {
    this.fragment.secondaryIndex = position;
    // A full redraw is needed because the old selection's row must lose its selected state as
    // well.
    this.notifyDataSetChanged();

    // Reads both indices from the fragment, so the event also carries the primary choice kept by
    // PrimaryFilterAdapter.
    this.fragment.postFilterEvent(
        new FilterEvent(MainFragment2.primaryItems.get(this.fragment.primaryIndex),
            MainFragment2.secondaryItems.get(this.fragment.secondaryIndex), this.fragment.sortType));
  }

  @Override
  public final int getItemCount() {
    return MainFragment2.secondaryItems.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder,
      @SuppressLint("RecyclerView") int position) {
    SecondaryFilterViewHolder viewHolder = (SecondaryFilterViewHolder) holder;
    viewHolder.textView.setText(
        UiUtils.translateIfNeeded(fragment.getContext(), MainFragment2.secondaryItems.get(position)));
    viewHolder.textView.setSelected(this.fragment.secondaryIndex == position);
    // The lambda captures the position at bind time, which is why the lint warning is suppressed
    // on the parameter.
    viewHolder.textView.setOnClickListener(view -> onSecondarySelected(position, view));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the layout's root layout params are not applied by the inflater.
    return new SecondaryFilterViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_view, null)
    );
  }
}
