/*
 * Drives the detail screen's list from the activity's catalogList, where each ViewTypeItem yields
 * one row and its viewType picks the layout. A type-0 row shows the translated long description of
 * the static CartoonInfoActivity.cartoonInfo and the latest chapter name, and its catalog area
 * starts reading through StartReadListener. Any other type becomes a section row with three
 * horizontal cover strips and a header link beside each. The strip adapters are created at bind
 * time and stored back on the activity, and the links call back into the activity.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.StringUtils;

final class CartoonInfoAdapter extends RecyclerView.Adapter {
    /**
     * 详情页
     */
    final CartoonInfoActivity activity;

    /**
     * 构造方法
     * @param activity 详情页
     */
    private CartoonInfoAdapter(final CartoonInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 构造方法，供详情页调用
     * @param activity 详情页
     * @param ignored 未使用
     */
    CartoonInfoAdapter(final CartoonInfoActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final int getItemCount() {
        // A null catalogList counts as empty, so the list can be attached before the activity has
        // built its rows. getItemViewType indexes the same list and needs it non-null.
        return this.activity.catalogList == null ? 0 : this.activity.catalogList.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Each row's type is the one its ViewTypeItem carries: 0 description, else catalog.
        return this.activity.catalogList.get(position).viewType;
    }

    /**
     * 绑定ViewHolder
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // 绑定介绍
        if (holder instanceof InfoViewHolder) {
            final InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            // The description comes from the static cartoonInfo rather than from this adapter's
            // activity, so that value must be set before an info row is bound. The text is
            // translated, turned into a String and trimmed before display.
            infoViewHolder.tv_desc.setContent(StringUtils.trim(UiUtils.translateIfNeeded(this.activity,
                    CartoonInfoActivity.cartoonInfo.longDesc) + ""));
            // Joins the localized latest-chapter label, a space and the translated lastChapterName
            // held by the activity.
            infoViewHolder.tv_last_mulu.setText(this.activity.getResources()
                    .getString(R.string.zuixinzhangjie)
                    + " "
                    + UiUtils.translateIfNeeded(this.activity,
                            this.activity.lastChapterName));
            // A new listener is attached on each bind and replaces the one left on a recycled
            // holder.
            infoViewHolder.mu_ll.setOnClickListener(new StartReadListener(this));
            return;
        }
        // 绑定目录
        if (holder instanceof CatalogViewHolder) {
            final CatalogViewHolder catalogViewHolder = (CatalogViewHolder) holder;
            // 绑定最近更新
            final LinearLayoutManager layoutManager = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL,
                    false);
            catalogViewHolder.recyclerView.setLayoutManager(layoutManager);
            // Each bind of a section row builds new adapters and overwrites the activity's
            // lastUpdateAdapter, recommendAdapter and newestAdapter. After a bind, those fields
            // refer to the strips of the row just bound.
            this.activity.lastUpdateAdapter = new CoverAdapter(this.activity, (byte)0);
            catalogViewHolder.recyclerView.setAdapter(this.activity.lastUpdateAdapter);
            // 绑定推荐
            final LinearLayoutManager layoutManager3 = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL,
                    false);
            catalogViewHolder.recyclerView3.setLayoutManager(layoutManager3);
            // Despite its class name, this second strip reads recommendList and is stored as
            // recommendAdapter.
            this.activity.recommendAdapter = new RelatedCoverAdapter(this.activity, (byte)0);
            catalogViewHolder.recyclerView3.setAdapter(this.activity.recommendAdapter);
            // 绑定最新
            final LinearLayoutManager layoutManager4 = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL,
                    false);
            catalogViewHolder.recyclerView4.setLayoutManager(layoutManager4);
            // Despite its class name, this third strip reads newestList and is stored as
            // newestAdapter.
            this.activity.newestAdapter = new RecommendCoverAdapter(this.activity, (byte)0);
            catalogViewHolder.recyclerView4.setAdapter(this.activity.newestAdapter);
            // The header links map in order to openLastUpdateList, openRecommendList and
            // openNewestList, matching the strips above.
            catalogViewHolder.tv_title2_right
                    .setOnClickListener(new Title2ClickListener(this));
            catalogViewHolder.tv_title3_right
                    .setOnClickListener(new Title3ClickListener(this));
            catalogViewHolder.tv_title4_right
                    .setOnClickListener(new Title4ClickListener(this));
        }
    }

    /**
     * 创建ViewHolder
     * @param parent parent
     * @param viewType Type
     * @return ViewHolder
     */
    @SuppressLint("InflateParams")
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {
        // Type 0 inflates the description layout, and every other value, not just 1, yields a
        // section row. Inflating with a null root leaves the layout's root parameters unresolved
        // against the parent, hence the suppressed lint warning.
        if (viewType == 0) {
            return new InfoViewHolder(this.activity,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_cartoon_info, null));
        } else {
            return new CatalogViewHolder(this.activity,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_cartoon_section, null));
        }
    }
}
