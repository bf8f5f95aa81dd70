/*
 * Holds the views of one followed-user row, filled by ViewInjector from each field's @ViewInject
 * id. CareAdapter creates it once per inflated row and keeps it in the view's tag.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.RoundImageView;

final class CareViewHolder {
    @ViewInject(id = R.id.rl_root)
    RelativeLayout rl_root;
    @ViewInject(id = R.id.iv_head)
    RoundImageView iv_head;
    @ViewInject(id = R.id.tv_cartoon_name)
    TextView tv_name;
    @ViewInject(id = R.id.tv_care)
    TextView tv_care;

    public CareViewHolder(View view) {
        ViewInjector.injectViews(this, view);
    }
}
