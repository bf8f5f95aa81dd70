/*
 * Binds the home screen's mixed list to a grid RecyclerView, reading every row from the static
 * list HomeFragment2.sharedItems. Each row's MainItem.type picks both the holder that
 * onCreateViewHolder builds and the branch that onBindViewHolder runs. Cartoon cards (type 1) are
 * sized from the screen width, and MainSpanSizeLookup gives every other type from 0 to 7 a full
 * row. The two pager headers (types 6 and 7) take their pager adapters from the fragment and keep
 * their selected page in topTabIndex and bottomTabIndex, which the small listener classes update,
 * so a recycled header reopens on the same page.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ClipboardUtils;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.toast.LogUtil;

public final class MainAdapter extends RecyclerView.Adapter {
    /**
     * Card width in pixels, computed once per adapter: a third of what remains after subtracting
     * dpToPx(80) from the screen width. For example, if dpToPx(80) gives 240 on a 1080-pixel-wide
     * screen, the width is (1080 - 240) / 3 = 280.
     */
    private int itemWidth = (ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3;
    private int itemHeight;
    /**
     * Selected page of the type-7 header's pager. TabClickListener1 to 3 and TabPageChangeListener
     * write it, and every bind reapplies it.
     */
    int bottomTabIndex;
    /**
     * Selected page of the type-6 header's pager. CategoryTab1ClickListener and
     * CategoryPageChangeListener write it, and every bind reapplies it.
     */
    int topTabIndex;
    /**
     * Listeners reach the fragment's activity, pager adapters and tabTitles through this field.
     */
    final HomeFragment2 fragment;

    public MainAdapter(HomeFragment2 fragment) {
        this.fragment = fragment;
        // Cover height is 1.4 times the card width, truncated to an int; the 280-pixel example
        // gives 392.
        itemHeight = (int) (((double) itemWidth) * 1.4);
        topTabIndex = 0;
        bottomTabIndex = 0;
    }

    /**
     * Runs when the type-3 row's tv_fresh is tapped and asks the fragment to reload its tabs.
     */
    private void onFreshClick(View view) {
        this.fragment.reloadTabs();
    }

    private void openUpdateDetail(LastUpdateCartoonListRecord.Result data, View view) {
        ActivityNavigator.startCartoonInfoActivity(this.fragment.getActivity(), data);
    }

    /**
     * Handles the type-2 row's tv_more; every subType takes the default case, and item.data is
     * cast straight to the String that is sent under "biaoqian".
     */
    private void openTagByItem(MainItem item, int position, View view) {
        switch (item.subType) {
            default:
                String tag = (String) item.data;
                Log.d("main", "positon=" + position + ",title=" + tag);
                ActivityNavigator.startActivityWithTwoStrings(this.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", tag);
                return;
        }
    }


    private void openTag(String tag, View view) {
        ActivityNavigator.startActivityWithTwoStrings(this.fragment.getActivity(), BiaoQianActivity.class, "biaoqian", tag);
    }

    /**
     * Copies a fixed digit string to the clipboard when the type-0 row's iv_qq_num is tapped, then
     * confirms with the text_copy_success toast.
     */
    private void onQqClick(View view) {
        ClipboardUtils.getClipboardManager().setText("123456789");
        LogUtil.showToast(this.fragment.getResources().getString(R.string.text_copy_success));
    }

    @Override
    public final int getItemCount() {
        // The count reads the static list afresh on each call, and a null list gives an empty
        // grid.
        if (HomeFragment2.sharedItems == null) {
            return 0;
        }
        return HomeFragment2.sharedItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // No null check is needed here, because RecyclerView only asks for positions below
        // getItemCount, and that returns 0 for a null list.
        return HomeFragment2.sharedItems.get(position).type;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must use a GridLayoutManager, or this cast throws.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new MainSpanSizeLookup(this, manager));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainItem item = HomeFragment2.sharedItems.get(position);
        // Branches test the type in the order 5, 6, 7, 0, 1, 3, 2, and each one returns. Ad rows
        // are matched by holder class rather than by type 4.
        if (getItemViewType(position) == 5) {
            CategoryViewHolder holder3 = (CategoryViewHolder) holder;
            holder3.ll_rank.setOnClickListener(new RankEntryClickListener(this));
            holder3.ll_hot.setOnClickListener(new HotClickListener(this));
            holder3.ll_over.setOnClickListener(new OverClickListener(this));
            // The chengren entry shows only when the preference switch_18 is true. The else branch
            // matters because a recycled holder keeps its last visibility.
            if (SharedPrefs.getBoolean2("switch_18")) {
                holder3.chengren.setVisibility(View.VISIBLE);
            } else {
                holder3.chengren.setVisibility(View.GONE);
            }
            holder3.chengren_iv.setImageBitmap(UiUtils.loadAssetBitmap(this.fragment.getActivity(), "biaoqian.bat"));
            holder3.chengren.setOnClickListener(new ChengrenClickListener(this));
            return;
        } else if (getItemViewType(position) == 6) {
            TagHeaderViewHolder holder2 = (TagHeaderViewHolder) holder;
            // Reattaching the fragment's hotPagerAdapter and restoring topTabIndex puts a recycled
            // header back on the last page chosen, and selectStatusTab then highlights that tab.
            holder2.view_pager.setAdapter(this.fragment.hotPagerAdapter);
            holder2.view_pager.setCurrentItem(topTabIndex);
            HomeFragment2.selectStatusTab(holder2, topTabIndex);
            // Listeners from earlier binds are cleared before the new one is added.
            holder2.view_pager.clearOnPageChangeListeners();
            holder2.view_pager.addOnPageChangeListener(new CategoryPageChangeListener(this, holder2));
            holder2.tv_tab1.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), holder2.tv_tab1.getText().toString()));
            holder2.tv_tab2.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), holder2.tv_tab2.getText().toString()));
            // The four tag labels come from tabTitles indices 0 to 3, so tabTitles needs at least
            // four entries.
            holder2.tv_biaoqian1.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), this.fragment.tabTitles[0]));
            holder2.tv_biaoqian2.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), this.fragment.tabTitles[1]));
            holder2.tv_biaoqian3.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), this.fragment.tabTitles[2]));
            holder2.tv_biaoqian4.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), this.fragment.tabTitles[3]));
            holder2.tv_tab1.setOnClickListener(new CategoryTab1ClickListener(this, holder2));
            holder2.tv_tab2.setOnClickListener(new TabOneClickListener(this, holder2));
            holder2.rl_title.setOnClickListener(new MoreClickListener2(this));
            holder2.tv_more.setOnClickListener(new MoreClickListener(this));
            // Each tag entry opens its tabTitles value untranslated, even though its label shows
            // the translated text.
            holder2.ll_biaoqian1.setOnClickListener(new TagClickListener1(this));
            holder2.ll_biaoqian2.setOnClickListener(new TagClickListener2(this));
            holder2.ll_biaoqian3.setOnClickListener(new TagClickListener3(this));
            holder2.ll_biaoqian4.setOnClickListener(new TagClickListener4(this));
            return;
        } else if (getItemViewType(position) == 7) {
            SeriesHeaderViewHolder holder4 = (SeriesHeaderViewHolder) holder;
            // This mirrors the type-6 branch, using rankPagerAdapter, bottomTabIndex and
            // selectRankTab.
            holder4.view_pager.setAdapter(this.fragment.rankPagerAdapter);
            holder4.view_pager.setCurrentItem(bottomTabIndex);
            HomeFragment2.selectRankTab(holder4, bottomTabIndex);
            holder4.view_pager.clearOnPageChangeListeners();
            holder4.view_pager.addOnPageChangeListener(new TabPageChangeListener(this, holder4));
            holder4.tv_tab1.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), holder4.tv_tab1.getText().toString()));
            holder4.tv_tab2.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), holder4.tv_tab2.getText().toString()));
            holder4.tv_tab3.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), holder4.tv_tab3.getText().toString()));
            holder4.tv_tab1.setOnClickListener(new TabClickListener1(this, holder4));
            holder4.tv_tab2.setOnClickListener(new TabClickListener2(this, holder4));
            holder4.tv_tab3.setOnClickListener(new TabClickListener3(this, holder4));
            holder4.rl_title.setOnClickListener(new RankTitleClickListener(this));
            holder4.tv_more.setOnClickListener(new RankMoreClickListener(this));
            return;
        } else if (getItemViewType(position) == 0) {
            AutoRollViewHolder holder5 = (AutoRollViewHolder) holder;
            String title = (String) item.data;
            // The boutique_recomment section always shows the fixed label "Fiery", and other
            // sections show their translated title.
            if (title.equals(this.fragment.getString(R.string.boutique_recomment))) {
                holder5.tv_title.setText("Fiery");
            } else {
                holder5.tv_title.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), title));
            }
            // A tap sends the original title, not the label shown.
            holder5.rl_title.setOnClickListener(view -> openTag(title, view));
            holder5.iv_qq_num.setOnClickListener(view -> onQqClick(view));
            return;
        } else if (getItemViewType(position) == 1) {
            CartoonViewHolder holder1 = (CartoonViewHolder) holder;
            // Width and cover height are set on every bind so that each card is itemWidth by
            // itemHeight. The casts require ll_root to sit in a FrameLayout and iv_cover in a
            // LinearLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder1.ll_root.getLayoutParams();
            params.width = itemWidth;
            holder1.ll_root.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder1.iv_cover.getLayoutParams();
            params2.height = itemHeight;
            holder1.iv_cover.setLayoutParams(params2);
            LastUpdateCartoonListRecord.Result data = (LastUpdateCartoonListRecord.Result) item.data;
            if (!TextUtils.isEmpty(data.name)) {
                holder1.tv_name.setText(UiUtils.translateIfNeeded(this.fragment.getContext(), data.name));
            }
            if (!TextUtils.isEmpty(data.articleName)) {
                // The article_name_prefix string is removed when present, and the rest is
                // translated and shown after the updateto text. For example, the prefix followed
                // by "12" displays as updateto plus "12".
                String s = data.articleName;
                if (s.startsWith(fragment.getActivity().getResources().getString(R.string.article_name_prefix))) {
                    s = s.substring(fragment.getActivity().getResources().getString(R.string.article_name_prefix).length());
                }
                holder1.tv_num.setText(fragment.getActivity().getResources().getString(R.string.updateto) + UiUtils.translateIfNeeded(this.fragment.getContext(), s));
            }
            // Only non-empty URLs containing "http" are loaded, with default_cover passed to the
            // loader. Otherwise default_cover is set directly, which also replaces any image left
            // over from the holder's previous row.
            if (!TextUtils.isEmpty(data.imgUrl) && data.imgUrl.contains("http")) {
                ImageLoader.loadImageByRoute(fragment.getActivity(), data.imgUrl, R.drawable.default_cover, holder1.iv_cover);
            } else {
                holder1.iv_cover.setImageResource(R.drawable.default_cover);
            }
            holder1.ll_root.setOnClickListener(view -> openUpdateDetail(data, view));
            return;
        } else if (getItemViewType(position) == 3) {
            FreshViewHolder holder3 = (FreshViewHolder) holder;
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) holder3.ll_holder.getLayoutParams();
            // The top margin is 110 dp when the density is above 2.8 and 150 dp otherwise, so a
            // density of 3.0 gives 110 and 2.75 gives 150.
            params3.topMargin = UiUtils.dpToPx(UiUtils.getDensity() > 2.8f ? 110 : 150);
            holder3.ll_holder.setLayoutParams(params3);
            holder3.tv_fresh.setOnClickListener(view -> onFreshClick(view));
            return;
        } else if (getItemViewType(position) == 2) {
            ((MoreViewHolder) holder).tv_more.setOnClickListener(view -> openTagByItem(item, position, view));
            return;
        } else if (holder instanceof AdViewHolder) {
            // The ad container stays collapsed until an ad has loaded.
            AdViewHolder holder4 = (AdViewHolder) holder;
            ViewGroup.LayoutParams containerParams = holder4.container.getLayoutParams();
            holder4.container.setVisibility(View.GONE);
            containerParams.height = 0;
            containerParams.width = 0;
            holder4.container.setLayoutParams(containerParams);
            // An ad is requested only when watching ads is enabled and no valid no-ad VIP exists;
            // otherwise the container stays collapsed until the next bind.
            if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                holder4.adView.loadAd(adRequest);
                // The listener holds containerParams, the container's own params, so its callbacks
                // resize the container in place.
                holder4.adView.setAdListener(new AdLoadListener(this, containerParams, holder4));
                return;
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType matches MainItem.type. Types 0 to 6 are inflated against the parent without
        // attaching, because RecyclerView attaches the view itself.
        switch (viewType) {
            case 0:
                return new AutoRollViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_title, parent, false));
            case 1:
                return new CartoonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vvd_holder_cartoon_item, parent, false));

            case 2:
                return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_more, parent, false));
            case 3:
                return new FreshViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_fresh, parent, false));
            case 4:
                return new AdViewHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ad, parent, false));
            case 5:
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false), (byte) 0);
            case 6:
                return new TagHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_status_header, parent, false));
            case 7:
                return new SeriesHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rank_header, null));

        }
        return null;
    }
}
