/*
 * Keeps the range header in step with scrolling by working out, from the first visible position,
 * which range label applies and showing it. The starting range is countN, which
 * CatalogItemClickListener sets when a range is picked in the popup.
 */
package com.garriren.vvdcomic.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class CatalogScrollListener extends RecyclerView.OnScrollListener
{

    final CatalogActivity activity;

    CatalogScrollListener(CatalogActivity catalogactivity)
    {
        activity = catalogactivity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerview, int i)
    {
        super.onScrollStateChanged(recyclerview, i);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerview, int i, int j)
    {
        super.onScrolled(recyclerview, i, j);
        // The label index is countN plus one for every 100 rows passed. For example, countN 2 with
        // first visible position 250 gives 2 + 2 = 4. An index past the end of the list leaves the
        // label unchanged.
        int k = activity.layoutManager.findFirstVisibleItemPosition();
        // Each range label covers 100 items
        if (CatalogActivity.chapterRangeLabels.size() <= activity.countN + k / 100)
        {
            return;
        } else
        {
            activity.tv_total_list.setText((CharSequence)CatalogActivity.chapterRangeLabels.get(activity.countN + k / 100));
            return;
        }
    }
}
