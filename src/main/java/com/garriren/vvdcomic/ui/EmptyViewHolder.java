/*
 * Holds the message text of the empty-state row; ViewInjector fills tv_no_data from the inflated
 * view.
 */
package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class EmptyViewHolder
{

    @ViewInject(id = R.id.tv_no_data)
    TextView tv_no_data;

    public EmptyViewHolder(View view)
    {
        ViewInjector.injectViews(this, view);
    }
}
