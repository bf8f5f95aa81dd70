/*
 * Holds one user cell in the followed-users grid: the round avatar, the sex icon and the name,
 * each injected from its @ViewInject id.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class GuanZhuUserViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(id = R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(id = R.id.iv_state)
    ImageView      iv_state;
    @ViewInject(id = R.id.tv_name)
    TextView       tv_name;

    public GuanZhuUserViewHolder(View itemView) {
        super(itemView);
        // Injection runs in the constructor, so the fields are ready before onBindViewHolder uses
        // them.
        ViewInjector.injectViews(this, itemView);
    }
}
