/*
 * Holder for the full-width refresh row (view type 3). The adapter sets ll_holder's top margin
 * from the screen density and makes tv_fresh reload the list.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

// the  Fresh ViewHolder
public  final class FreshViewHolder2 extends RecyclerView.ViewHolder {
    FreshViewHolder2(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
    @ViewInject(id = R.id.tv_fresh)
    TextView tv_fresh;
    @ViewInject(id = R.id.ll_holder)
    LinearLayout ll_holder;
}
