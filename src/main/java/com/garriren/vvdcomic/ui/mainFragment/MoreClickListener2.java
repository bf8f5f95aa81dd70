/*
 * Click handler that branches on the adapter's topTabIndex. Index 0 opens UpdateListActivity. Any
 * other index opens BiaoQianActivity, passing the content_tag_lianzai string under the key
 * biaoqian.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.view.View;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.ui.UpdateListActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;

final class MoreClickListener2 implements View.OnClickListener {
    /**
     * Despite its name, this holds the MainAdapter; the adapter's own fragment field supplies the
     * activity and the strings.
     */
    final MainAdapter fragment;

    MoreClickListener2(MainAdapter mainAdapter) {
        this.fragment = mainAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.topTabIndex == 0) {
            this.fragment.fragment.getString(R.string.update_time_daily);
            ActivityNavigator.startActivityWithTransition(this.fragment.fragment.getActivity(), UpdateListActivity.class);
            return;
        }
        String string = this.fragment.fragment.getString(R.string.content_tag_lianzai);
        ActivityNavigator.startActivityWithTwoStrings(this.fragment.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", string);
    }
}
