/*
 * Posts three events on the default EventBus whenever its view is clicked.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.OneIntHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;

final class AddClickListener implements View.OnClickListener {
    final CollectAdapter adapter;

    AddClickListener(CollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The events go out in a fixed order: a PageWindow and a PageSpan, each in its
        // modeDefault, then an empty OneIntHolder.
        EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
        EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
        EventBus.getDefault().post(new OneIntHolder());
    }
}
