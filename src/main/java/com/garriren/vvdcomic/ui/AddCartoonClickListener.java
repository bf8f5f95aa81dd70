/*
 * Handles a tap on the add tile of the local shelf. It posts a default PageWindow, a default
 * PageSpan and a new OneIntHolder on the default EventBus, then sets result code 1234 on the shelf
 * activity and finishes it. The events are posted before the screen closes.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;

import com.garriren.vvdcomic.util.OneIntHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;

final class AddCartoonClickListener implements View.OnClickListener {
    final LocalCartoonAdapter adapter;

    AddCartoonClickListener(LocalCartoonAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
        EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
        EventBus.getDefault().post(new OneIntHolder());
        adapter.activity.setResult(1234);
        adapter.activity.finish();
    }
}
