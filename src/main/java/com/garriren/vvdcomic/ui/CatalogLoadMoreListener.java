/*
 * Loads the next chunk when the refresh layout reaches its end, choosing the request by sort
 * order. Ascending lists request the page numbered by loadedPageCount, and descending lists
 * request nextPageIndex. Both counters live on CatalogActivity.
 */
package com.garriren.vvdcomic.ui;

import android.support.annotation.NonNull;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

final class CatalogLoadMoreListener
    implements OnLoadMoreListener
{

    final CatalogActivity activity;

    CatalogLoadMoreListener(CatalogActivity catalogactivity)
    {
        activity = catalogactivity;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshlayout)
    {
        if (activity.ascending)
        {
            activity.requestPage(activity.loadedPageCount);
            return;
        } else
        {
            activity.requestNextPage(activity.nextPageIndex);
            return;
        }
    }
}
