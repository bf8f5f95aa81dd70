/*
 * When a history entry is tapped, runs a search with the stored raw text. It then shows the
 * possibly translated text in the search field and puts the cursor at the end of that text.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.db.bean.SearchHistoryBean;
import com.garriren.vvdcomic.util.UiUtils;

final class HistoryItemClickListener implements View.OnClickListener {

    final SearchActivity activity;
    final SearchHistoryBean bean;

    HistoryItemClickListener(SearchActivity activity, SearchHistoryBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        activity.search(bean.content);
        activity.et_search.setText(UiUtils.translateIfNeeded(activity, bean.content));
        activity.et_search.setSelection(activity.et_search.getText().length());
    }
}
