/*
 * Drives the combined detail-and-catalog list from the activity's tabItems, whose viewType picks
 * each row: 0 for the info row, 1 for the section row. The info row shows the translated
 * description, latest article name and chapter count, wires four click handlers, decides whether
 * to request a banner ad and attaches the shared users grid. The section row attaches three
 * horizontal strips whose adapters are created once and kept on the activity. It then asks the
 * activity to load all three lists.
 */
package com.garriren.vvdcomic.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.StringUtils;

final class InfoAndCatalogAdapter extends RecyclerView.Adapter {
    /**
     * 漫画详情和目录页
     */
    final CartoonInfoAndCatalogActivity activity;

    /**
     * 构造方法
     * @param activity 漫画详情和目录页
     */
    private InfoAndCatalogAdapter(final CartoonInfoAndCatalogActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 构造方法，供外部调用
     * @param activity 漫画详情和目录页
     * @param ignored 未使用
     */
    InfoAndCatalogAdapter(final CartoonInfoAndCatalogActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final int getItemCount() {
        // A null tabItems counts as empty. getItemViewType assumes a non-null list with an entry
        // at each position the RecyclerView asks for.
        return this.activity.tabItems == null ? 0 : this.activity.tabItems.size();
    }

    /**
     * 获得view类型
     * @param position 位置
     * @return view类型
     */
    @Override
    public final int getItemViewType(final int position) {
        return this.activity.tabItems.get(position).viewType;
    }

    /**
     * 绑定ViewHolder
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CartoonInfoViewHolder) {
            CartoonInfoViewHolder cartoonInfoViewHolder = (CartoonInfoViewHolder) holder;
            // The description is read from the activity's cartoon, translated, made a String and
            // trimmed. The latest line below uses currentArticleName instead.
            cartoonInfoViewHolder.tv_desc.setContent(StringUtils.trim(UiUtils.translateIfNeeded(this.activity,
                    this.activity.cartoon.longDesc) + ""));
            cartoonInfoViewHolder.tv_last_mulu_lastst.setText(this.activity.getResources()
                    .getString(R.string.zuixinzhangjie)
                    + " "
                    + UiUtils.translateIfNeeded(this.activity,
                            this.activity.currentArticleName));
            // Each of the four areas gets a new listener on every bind, and each listener holds
            // this adapter to reach the activity.
            cartoonInfoViewHolder.mu_ll_lastst.setOnClickListener(new ReadCartoonClickListener(this));
            cartoonInfoViewHolder.mu_ll.setOnClickListener(new CatalogClickListener(this));
            cartoonInfoViewHolder.fenxiang_ll.setOnClickListener(new RefreshClickListener(this));
            cartoonInfoViewHolder.tv_fenxiang.setOnClickListener(new RetryClickListener(this));
            // The count is put into an English sentence first and then translated. For example, 12
            // becomes "total of 12 chapters".
            cartoonInfoViewHolder.tv_last_mulu.setText(UiUtils.translateIfNeeded(this.activity, "total of " + this.activity.chapterCount + " chapters"));
            // 加载广告
            if (!VipUtils.isWatchAdEnabled() || VipUtils.isNoAdVipValid() || this.activity.cartoonCode == 1) {
                // Reached when ad watching is disabled, a no-ad VIP is still valid, or cartoonCode
                // is 1. No ad is requested.
                cartoonInfoViewHolder.adContainer.setVisibility(View.GONE);
                cartoonInfoViewHolder.divider.setVisibility(View.GONE);

            } else {
                // Otherwise a banner is requested with a default AdRequest. Container and divider
                // are hidden here too, and the AdViewListener is given this holder.
                cartoonInfoViewHolder.adContainer.setVisibility(View.GONE);
                cartoonInfoViewHolder.divider.setVisibility(View.GONE);

                cartoonInfoViewHolder.adView.loadAd(new AdRequest.Builder().build());
                cartoonInfoViewHolder.adView.setAdListener(new AdViewListener(this, cartoonInfoViewHolder));
            }
            // 绑定用户
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 8, LinearLayoutManager.VERTICAL, false);
            // An 8-column vertical grid is rebuilt on each bind. The users adapter is created only
            // while the activity has none, so info rows bound later reuse it.
            cartoonInfoViewHolder.recycle_view_user.setLayoutManager(gridLayoutManager);
            if (this.activity.usersAdapter == null) {
                this.activity.usersAdapter = new CartoonUsersAdapter(this.activity, (byte)0);
            }
            cartoonInfoViewHolder.recycle_view_user.setAdapter(this.activity.usersAdapter);
        } else if (holder instanceof CartoonSectionViewHolder) {
            final CartoonSectionViewHolder catalogViewHolder = (CartoonSectionViewHolder) holder;
            // 绑定最新
            final LinearLayoutManager newLayoutManager = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL, false);
            catalogViewHolder.recyclerView.setLayoutManager(newLayoutManager);
            // Each strip adapter is created only when the activity's field is null and reused
            // afterwards. Rebinding a section row reattaches the existing adapters instead of
            // building new ones. Here recyclerView shows newest, recyclerView3 last update and
            // recyclerView4 recommend.
            if (this.activity.newestAdapter == null) {
                this.activity.newestAdapter = new RelatedCartoonAdapter(this.activity, (byte) 0);
            }
            catalogViewHolder.recyclerView.setAdapter(this.activity.newestAdapter);
            // 绑定最近更新
            final LinearLayoutManager layoutManager3 = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL, false);
            catalogViewHolder.recyclerView3.setLayoutManager(layoutManager3);
            if (this.activity.lastUpdateAdapter == null) {
                this.activity.lastUpdateAdapter = new UpdateCartoonAdapter(this.activity, (byte) 0);
            }
            catalogViewHolder.recyclerView3.setAdapter(this.activity.lastUpdateAdapter);
            // 绑定推荐
            final LinearLayoutManager layoutManager4 = new LinearLayoutManager(
                    this.activity, LinearLayoutManager.HORIZONTAL, false);
            catalogViewHolder.recyclerView4.setLayoutManager(layoutManager4);
            if (this.activity.recommendAdapter == null) {
                this.activity.recommendAdapter = new RecommendCartoonAdapter(this.activity, (byte) 0);
            }
            catalogViewHolder.recyclerView4.setAdapter(this.activity.recommendAdapter);
            // 绑定更多
            catalogViewHolder.tv_title2_right.setOnClickListener(new FavoriteClickListener(this));
            catalogViewHolder.tv_title3_right.setOnClickListener(new DownloadClickListener(this));
            catalogViewHolder.tv_title4_right.setOnClickListener(new ShareClickListener(this));
            // 加载最新、最近更新与推荐
            this.activity.loadNewestList();
            this.activity.loadLastUpdateList();
            this.activity.loadRecommendList();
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
        // Types 0 and 1 each inflate their own layout with a null root.
        if (viewType == 0) {
            return new CartoonInfoViewHolder(this.activity,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_cartoon_info, null));
        } else if (viewType == 1) {
            return new CartoonSectionViewHolder(this.activity,
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_cartoon_section, null));
        }
        return null;
    }
}
