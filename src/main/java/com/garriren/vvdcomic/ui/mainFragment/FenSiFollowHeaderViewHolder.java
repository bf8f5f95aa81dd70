/*
 * Holds the follow header cell of the fans grid. ViewInjector fills the follow row and its label
 * from their @ViewInject ids when the holder is built, so FenSiUsersAdapter can bind them right
 * away.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class FenSiFollowHeaderViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.guanzhu_ll)
    LinearLayout guanzhu_ll;
    @ViewInject(id = R.id.guanzhu_tv)
    TextView      guanzhu_tv;

    public FenSiFollowHeaderViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
}
