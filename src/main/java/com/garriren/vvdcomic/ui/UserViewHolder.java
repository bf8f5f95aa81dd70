/*
 * Holds the sex icon, round avatar and name of one user cell. ViewInjector fills the annotated
 * fields from the inflated view, and CartoonUsersAdapter2 keeps the holder in the view's tag for
 * reuse.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class UserViewHolder
{

    @ViewInject(id = R.id.iv_state)
    ImageView iv_state;
    @ViewInject(id = R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(id = R.id.tv_name)
    TextView tv_name;

    public UserViewHolder(View view)
    {
        ViewInjector.injectViews(this, view);
    }
}
