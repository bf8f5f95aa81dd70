/*
 * Feeds a RecyclerView from the catalog list held by the owning CatalogFragment. It reads and
 * rewrites that fragment's catalogItems, reversed flag, cartoon info and total count directly
 * rather than keeping its own copy. Binding wires one of two row kinds. On a description row, the
 * order toggle reverses every entry after the first and refreshes the list. On a chapter row, a
 * click saves the cartoon to the rack if it is absent and opens the reader with a computed chapter
 * number.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.ui.CartoonReadActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.json.GsonHolder;

import java.util.Collections;

final class CatalogAdapter extends RecyclerView.Adapter {
    /**
     * Owning fragment whose fields hold all list state; every method here reads or changes them in
     * place.
     */
    final CatalogFragment fragment;

    CatalogAdapter(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A list that is not yet loaded counts as zero rows, so the RecyclerView draws nothing.
        if (fragment.catalogItems != null) {
            return fragment.catalogItems.size();
        } else
            return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the stored item's type field unchanged as the view type.
        return fragment.catalogItems.get(position).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DescViewHolder) {
            DescViewHolder descViewHolder = (DescViewHolder) holder;
            descViewHolder.tv_desc.setText(StringUtils.trim("" + fragment.cartoonInfo.longDesc));
            descViewHolder.tv_range.setOnClickListener(view -> {
                // Ignores the toggle on an empty list, so the flag and label cannot change with
                // nothing to reorder.
                if (fragment.catalogItems == null || fragment.catalogItems.size() <= 0)
                    return;
                fragment.reversed = !fragment.reversed;
                descViewHolder.tv_range.setSelected(fragment.reversed);
                descViewHolder.tv_range.setText(fragment.reversed ? fragment.getActivity().getResources().getString(R.string.zhengxu) : fragment.getActivity().getResources().getString(R.string.daoxu));

                // Takes out the first entry before reversing so it stays pinned at index 0: [head,
                // c1, c2, c3] becomes [head, c3, c2, c1].
                CatalogItem item = fragment.catalogItems.remove(0);

                Collections.reverse(fragment.catalogItems);

                fragment.catalogItems.add(0, item);
                fragment.adapter.notifyDataSetChanged();
            });
        } else {
            CatalogViewHolder catalogViewHolder = (CatalogViewHolder) holder;
            // Hides the divider only under the last row.
            catalogViewHolder.view_line.setVisibility(position == fragment.catalogItems.size() - 1 ? View.GONE : View.VISIBLE);
            CatalogListRecord.Result result = (CatalogListRecord.Result) fragment.catalogItems.get(position).value;
            catalogViewHolder.tv_catalog.setText(UiUtils.translateIfNeeded(fragment.getContext(), result.articleName));
            // Passes the same position twice, so pos and position agree inside openReader.
            catalogViewHolder.tv_catalog.setOnClickListener(view -> openReader(position, position, result, view));
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent and always wraps the view as a chapter row, whatever viewType
        // is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_chapter_item, null);
        return new CatalogViewHolder(view);
    }

    private void openReader(int position, int pos, CatalogListRecord.Result result, View view) {
        // Adds the cartoon to the rack only when its id is not stored yet, serialising the info
        // with Gson and stamping the current millis as a string.
        if (fragment.rackManager.findById(fragment.cartoonInfo.id) == null) {
            RackBean rackBean = new RackBean(fragment.cartoonInfo.id, GsonHolder.getGson().toJson(fragment.cartoonInfo), "" + System.currentTimeMillis());
            fragment.rackManager.insert(rackBean);
        }
        // Converts the row position into a chapter number. Not reversed: with totalCount 50,
        // position 0 gives 50; reversed, position 0 gives 1.
        int currentIndex = !fragment.reversed ? fragment.totalCount - position : pos + 1;
        Log.d("main", "cartoonId=" + fragment.cartoonInfo.id + ",,articleId=" + result.articleId + ",,currentIndex=" + currentIndex + ",,size=" + fragment.catalogItems.size() + ",titleName=" + fragment.cartoonInfo.articleName);
        // Sends the reader key/value extras, with currentIndex and the total count as strings,
        // plus the cartoon info object.
        ActivityNavigator.startActivityWithExtrasAndResult(fragment.getActivity(), CartoonReadActivity.class, "type", "0", "cartoonId", fragment.cartoonInfo.id, "articleId", result.articleId, "currentIndex", String.valueOf(currentIndex), "size", "" + fragment.totalCount, "name", fragment.cartoonInfo.name, "titleName", fragment.cartoonInfo.articleName, "chenren_code", fragment.chenrenCode, fragment.cartoonInfo);
    }
}
