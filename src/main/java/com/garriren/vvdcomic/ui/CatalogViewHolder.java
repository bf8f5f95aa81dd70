/*
 * Holds the views of a section row in CartoonInfoAdapter: three horizontal cover lists and the
 * header link beside each. Nothing in this class assigns the annotated fields except the injection
 * call in the constructor.
 */
package com.garriren.vvdcomic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

final class CatalogViewHolder extends RecyclerView.ViewHolder {
    /**
     * 详情页
     */
    final CartoonInfoActivity activity;
    /**
     * 最新更新右侧标题
     */
    @ViewInject(id = R.id.tv_title2_right)
    TextView tv_title2_right;
    /**
     * 推荐右侧标题
     */
    @ViewInject(id = R.id.tv_title3_right)
    TextView tv_title3_right;
    /**
     * 最新右侧标题
     */
    @ViewInject(id = R.id.tv_title4_right)
    TextView tv_title4_right;
    /**
     * 最新更新
     */
    @ViewInject(id = R.id.recycle_view_related)
    RecyclerView recyclerView;
    /**
     * 推荐
     */
    @ViewInject(id = R.id.recycle_view)
    RecyclerView recyclerView3;
    /**
     * 最新
     */
    @ViewInject(id = R.id.recycle_view_top)
    RecyclerView recyclerView4;

    /**
     * 构造方法
     * @param activity 详情页
     * @param itemView 布局
     */
    CatalogViewHolder(final CartoonInfoActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        // Called after the activity is stored. In CartoonInfoAdapter, recyclerView then gets the
        // last-update strip, recyclerView3 the recommend strip and recyclerView4 the newest strip.
        ViewInjector.injectViews(this, itemView);
    }
}
