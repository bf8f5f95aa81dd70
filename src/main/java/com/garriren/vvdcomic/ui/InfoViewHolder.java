/*
 * Holds the description row's views for CartoonInfoAdapter: the expandable description, the
 * latest-chapter text and the catalog area that starts reading.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.wedjet.ClickShowMoreLayout;

final class InfoViewHolder extends RecyclerView.ViewHolder {
    /**
     * 详情页
     */
    final CartoonInfoActivity activity;
    /**
     * 描述
     */
    @ViewInject(id = R.id.tv_desc)
    ClickShowMoreLayout tv_desc;
    /**
     * 最近章节
     */
    @ViewInject(id = R.id.tv_last_mulu)
    TextView tv_last_mulu;
    /**
     * 目录布局
     */
    @ViewInject(id = R.id.mu_ll)
    RelativeLayout mu_ll;

    /**
     * 构造方法
     * @param activity 详情页
     * @param itemView 布局
     */
    InfoViewHolder(final CartoonInfoActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        // The three annotated fields are set only through this call, so CartoonInfoAdapter reads
        // them only after construction. The activity reference is stored first.
        ViewInjector.injectViews(this, itemView);
    }
}
