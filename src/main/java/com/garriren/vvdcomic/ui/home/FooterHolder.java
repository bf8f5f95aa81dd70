/*
 * Holds the retry footer shown after a failed refresh: ViewInjector binds ll_holder, whose top
 * margin the adapter sets, and tv_fresh, whose click reloads the first page.
 */
package com.garriren.vvdcomic.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

public final class FooterHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.ll_holder)
    LinearLayout ll_holder;
    @ViewInject(id = R.id.tv_fresh)
    TextView tv_fresh;

    FooterHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
