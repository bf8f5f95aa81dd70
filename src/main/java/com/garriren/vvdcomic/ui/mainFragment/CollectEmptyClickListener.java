/*
 * Click handler that does nothing while the owning fragment is in edit mode. Otherwise it posts
 * default PageWindow, PageSpan and OneIntHolder events when there are no items, or asks the
 * adapter to toggle edit mode when there are.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.util.OneIntHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;

import org.greenrobot.eventbus.EventBus;

final class CollectEmptyClickListener implements View.OnClickListener {
    final CollectInfoAdapter owner;

    CollectEmptyClickListener(CollectInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.fragment.editMode) {
            // An empty allItems list leaves nothing to edit, so the click posts the same events
            // AddClickListener posts.
            if (owner.fragment.allItems.size() == 0) {
                EventBus.getDefault().post(new PageWindow(PageWindow.modeDefault));
                EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
                EventBus.getDefault().post(new OneIntHolder());
            } else {
                owner.toggleEditMode(v);
            }
        }
    }
}
