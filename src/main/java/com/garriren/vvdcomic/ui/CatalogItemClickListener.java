/*
 * Handles a pick in the chapter-range popup. The picked index becomes both the page counter and
 * the range offset on CatalogActivity, and the header label switches to that range. The popup then
 * closes and the refresh layout is told to reload. Index i lines up with positions in
 * chapterRangeLabels, the same list CatalogListAdapter shows.
 */
package com.garriren.vvdcomic.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class CatalogItemClickListener
    implements AdapterView.OnItemClickListener
{

    final CatalogActivity activity;
    final PopupWindow popupWindow;

    CatalogItemClickListener(CatalogActivity catalogactivity, PopupWindow popupwindow)
    {
        activity = catalogactivity;
        popupWindow = popupwindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Log.e("main", (new StringBuilder("size==")).append(activity.totalChapters).append(",,position=").append(i).toString());
        activity.loadedPageCount = i;
        activity.countN = i;
        activity.tv_total_list.setText((CharSequence)CatalogActivity.chapterRangeLabels.get(i));
        popupWindow.dismiss();
        // Any refresh in progress is finished before a new one is started.
        activity.refreshLayout.finishRefresh(true);
        activity.refreshLayout.autoRefresh(200, 100);
    }
}
