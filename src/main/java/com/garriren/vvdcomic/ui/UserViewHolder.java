package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class UserViewHolder
{

    @ViewInject(id = 2131689744)
    ImageView iv_state;
    @ViewInject(id = 2131689685)
    RoundImageView iv_head;
    @ViewInject(id = 2131689667)
    TextView tv_name;

    public UserViewHolder(View view)
    {
        ViewInjector.injectViews(this, view);
    }
}
