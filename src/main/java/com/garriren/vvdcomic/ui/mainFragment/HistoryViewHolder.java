/*
 * Caches the three text views of a record row, filled by ViewInjector from the annotated ids so
 * HistoryAdapter can set type, time and amount text without lookups.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

 final class HistoryViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.huoqu_leixing)
    TextView huoqu_leixing;
    @ViewInject(id = R.id.huoqu_shijian)
    TextView huoqu_shijian;
    @ViewInject(id = R.id.huoqu_counts)
    TextView huoqu_counts;

    HistoryViewHolder(View itemView) {
        super(itemView);
        // Runs in the constructor, so the fields are ready before binding.
        ViewInjector.injectViews(this, itemView);
    }
}
