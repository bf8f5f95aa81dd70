/*
 * Lists the chapter-range labels in the range popup by reading the static
 * CatalogActivity.chapterRangeLabels on each call. The activity must fill that list before the
 * popup is shown. Each row shows its label, translated when needed, and a divider that is hidden
 * under the last row.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;

final class CatalogListAdapter extends BaseAdapter
{

    final CatalogActivity activity;

    private CatalogListAdapter(CatalogActivity catalogactivity)
    {
        activity = catalogactivity;
    }

    CatalogListAdapter(CatalogActivity catalogactivity, byte byte0)
    {
        this(catalogactivity);
    }

    @Override
    public final int getCount()
    {
        // The list is static and shared by all instances; its size is read again on every call.
        return CatalogActivity.chapterRangeLabels.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return CatalogActivity.chapterRangeLabels.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        CatalogItemViewHolder catalogitemviewholder;
        // Standard recycling: a holder is created and tagged only when no view is reused.
        if (view == null)
        {
            view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.catalog_range_item, null);
            catalogitemviewholder = new CatalogItemViewHolder(view);
            view.setTag(catalogitemviewholder);
        } else
        {
            catalogitemviewholder = (CatalogItemViewHolder)view.getTag();
        }
        catalogitemviewholder.textView.setText(UiUtils.translateIfNeeded(activity, CatalogActivity.chapterRangeLabels.get(i)));
        View view_line;
        int visibility;
        // The divider is GONE for the last row and VISIBLE elsewhere; with 3 labels, only position
        // 2 hides it.
        if (i == CatalogActivity.chapterRangeLabels.size() - 1)
        {
            view_line = catalogitemviewholder.view_line;
            visibility = 8;
        } else
        {
            view_line = catalogitemviewholder.view_line;
            visibility = 0;
        }
        view_line.setVisibility(visibility);
        return view;
    }
}
