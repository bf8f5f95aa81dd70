/*
 * Renders the home screen's mixed list from the static HomeFragment.cachedItems. Each ListItem2's
 * type picks both the holder built in onCreateViewHolder and the branch in onBindViewHolder: 4 is
 * the tab header hosting the fragment's pager, 0 a section title, 1 a grid cover cell, 5 a
 * full-width list entry, 3 a refresh prompt and 2 a more link. CartoonSpanSizeLookup gives every
 * one of these types except 1 the full row. Sizes come from the screen width once, at
 * construction. Taps open the cartoon detail screen, open BiaoQianActivity with a tag, or ask the
 * fragment to rebuild its tabs.
 */
package com.garriren.vvdcomic.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.BiaoQianActivity;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;

public final class CartoonAdapter extends RecyclerView.Adapter {
    /**
     * Banner height is 430/480 of the screen width; for example, a 1080 px wide screen gives
     * 967.5, which is truncated to 967. It is used only to derive thumbHeight.
     */
    private int bannerHeight = (int) (ScreenUtil.getScreenWidth() * 430 / 480.0F);
    /**
     * Page shown by the header's pager. The tab listeners set it to 0 or 1, the page listener sets
     * it to the selected page, and the more and title listeners read it to choose a target.
     */
    int currentTab;
    /**
     * Three columns across the screen width less 80 dp; for example, 1080 px at density 3 leaves
     * (1080 - 240) / 3 = 280 px.
     */
    private int itemWidth = ((ScreenUtil.getScreenWidth() - UiUtils.dpToPx(80)) / 3);
    private int lastPosition;
    /**
     * Image height for type 5 entries, 40% of bannerHeight; 967 gives 386.8, stored as 386.
     */
    private int thumbHeight = ((int) (((double) this.bannerHeight) * 0.4d));
    /**
     * Cover height keeps a 1 : 1.4 width-to-height ratio; a width of 280 px gives 392 px.
     */
    private int coverHeight = ((int) (((double) this.itemWidth) * 1.4d));
    final HomeFragment owner;

    public CartoonAdapter(HomeFragment homeFragment) {
        this.owner = homeFragment;
        this.currentTab = 0;
        this.lastPosition = 0;
    }

    /**
     * Asks the fragment to rebuild its tabs; this is bound to the refresh prompt's button.
     */
    private void refreshView(View view) {
        this.owner.setupTabs();
    }

    /**
     * Opens the detail screen for this record through ActivityNavigator with the final argument 1,
     * the same call the banner click path makes.
     */
    private void openCartoon(LastUpdateCartoonListRecord.Result data, View view) {
        ActivityNavigator.startCartoonInfoActivityWithChapter(this.owner.getActivity(), data, 1);
    }

    /**
     * Launches BiaoQianActivity for a more row. The item's data must be the tag String, its title
     * becomes the head extra, and the position is only logged.
     */
    private void openTagMore(ListItem2 listItem2, int position, View view) {
        String tag = (String) listItem2.data;
        StringBuilder sb = new StringBuilder();
        sb.append("positon=");
        sb.append(position);
        sb.append(",title=");
        sb.append(tag);
        Log.d("main", sb.toString());
        Intent intent = new Intent(this.owner.getActivity(), BiaoQianActivity.class);
        intent.putExtra("biaoqian", tag);
        intent.putExtra("code", 1);
        intent.putExtra("head", listItem2.title);
        this.owner.getActivity().startActivity(intent);
        this.owner.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Same launch as openTagMore, but with the tag and heading passed in directly; used for a
     * section title tap.
     */
    private void openTag(String tag, String head, View view) {
        Intent intent = new Intent(this.owner.getActivity(), BiaoQianActivity.class);
        intent.putExtra("biaoqian", tag);
        intent.putExtra("code", 1);
        intent.putExtra("head", head);
        this.owner.getActivity().startActivity(intent);
        this.owner.getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    private void openLatestCartoon(LastUpdateCartoonListRecord.Result data, View view) {
        ActivityNavigator.startCartoonInfoActivityWithChapter(this.owner.getActivity(), data, 1);
    }

    private void openUpdatedCartoon(LastUpdateCartoonListRecord.Result data, View view) {
        ActivityNavigator.startCartoonInfoActivityWithChapter(this.owner.getActivity(), data, 1);
    }

    @Override
    public final int getItemCount() {
        // A null cachedItems counts as zero rows instead of throwing.
        return HomeFragment.cachedItems == null ? 0 : HomeFragment.cachedItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // No null check is needed here, because RecyclerView only asks for positions below
        // getItemCount, which is 0 while the cache is null.
        return HomeFragment.cachedItems.get(position).type;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView to use a GridLayoutManager; any other manager fails
        // as soon as this adapter is attached.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Installed on attach because span sizes depend on this adapter's item types.
        gridLayoutManager.setSpanSizeLookup(new CartoonSpanSizeLookup(this, gridLayoutManager));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2 = i;
        ListItem2 listItem2 = HomeFragment.cachedItems.get(i2);
        if (getItemViewType(i2) == 4) {
            TabHeaderHolder tabHeaderHolder = (TabHeaderHolder) viewHolder;
            // Every bind reattaches the fragment's pager adapter and restores currentTab, so a
            // recycled header shows the last chosen page and highlighted tab.
            tabHeaderHolder.view_pager.setAdapter(this.owner.pagerAdapter);
            tabHeaderHolder.view_pager.setCurrentItem(this.currentTab);
            HomeFragment.selectTab(tabHeaderHolder, this.currentTab);
            // Listeners from earlier binds are cleared before the new one is added, so a reused
            // holder keeps only one.
            tabHeaderHolder.view_pager.clearOnPageChangeListeners();
            tabHeaderHolder.view_pager.addOnPageChangeListener(new BannerPageChangeListener(this, tabHeaderHolder));
            // Each tab label is translated from its current text on every bind.
            String translateIfNeeded = UiUtils.translateIfNeeded(this.owner.getContext(), tabHeaderHolder.tv_tab1.getText().toString());
            tabHeaderHolder.tv_tab1.setText(translateIfNeeded);
            String translateIfNeeded2 = UiUtils.translateIfNeeded(this.owner.getContext(), tabHeaderHolder.tv_tab2.getText().toString());
            tabHeaderHolder.tv_tab2.setText(translateIfNeeded2);
            // These listeners read currentTab when clicked, not when bound, so they always follow
            // the page shown at that moment.
            tabHeaderHolder.tv_tab1.setOnClickListener(new Tab1ClickListener(this, tabHeaderHolder));
            tabHeaderHolder.tv_tab2.setOnClickListener(new Tab2ClickListener(this, tabHeaderHolder));
            tabHeaderHolder.rl_title.setOnClickListener(new TitleMoreClickListener(this));
            tabHeaderHolder.tv_more.setOnClickListener(new MoreClickListener(this));
        } else if (getItemViewType(i2) == 0) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
            // Section rows carry the tag String in data and the heading in title; the title tap
            // captures both.
            String titleTag = (String) listItem2.data;
            String head = listItem2.title;
            bannerViewHolder.tv_title.setText(UiUtils.translateIfNeeded(this.owner.getContext(), head));
            bannerViewHolder.rl_title.setOnClickListener(view -> openTag(titleTag, head, view));
        } else if (getItemViewType(i2) == 1) {
            ComicViewHolder comicViewHolder = (ComicViewHolder) viewHolder;
            // Width and cover height are reapplied on every bind from the precomputed sizes. The
            // casts require the parents in the item layout to be a FrameLayout and a LinearLayout.
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) comicViewHolder.ll_root.getLayoutParams();
            layoutParams2.width = this.itemWidth;
            comicViewHolder.ll_root.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) comicViewHolder.iv_cover.getLayoutParams();
            layoutParams.height = this.coverHeight;
            comicViewHolder.iv_cover.setLayoutParams(layoutParams);
            LastUpdateCartoonListRecord.Result result = (LastUpdateCartoonListRecord.Result) listItem2.data;
            if (!TextUtils.isEmpty(result.name)) {
                comicViewHolder.tv_name.setText(UiUtils.translateIfNeeded(this.owner.getContext(), result.name));
            } else {
                comicViewHolder.tv_name.setText("");
            }
            if (!TextUtils.isEmpty(result.articleName)) {
                String articleName = result.articleName;
                String substring;
                // A leading prefix taken from a string resource is stripped before the key54 text
                // is put in front. For example, if that resource reads P, then "P12" shows as the
                // key54 text followed by "12".
                if (articleName.startsWith(this.owner.getActivity().getResources().getString(R.string.md_theme_blue_noActionBar_TranslucentFullScreen))) {
                    substring = articleName.substring(this.owner.getActivity().getResources().getString(R.string.md_theme_blue_noActionBar_TranslucentFullScreen).length());
                } else {
                    substring = articleName;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(this.owner.getActivity().getResources().getString(R.string.key54));
                sb.append(UiUtils.translateIfNeeded(this.owner.getContext(), substring));
                comicViewHolder.tv_num.setText(sb.toString());
            } else {
                comicViewHolder.tv_num.setText("");
            }
            // Only values containing "http" are loaded. Empty or other values set the placeholder,
            // which also replaces any image left from a recycled holder.
            if (TextUtils.isEmpty(result.imgUrl) || !result.imgUrl.contains("http")) {
                comicViewHolder.iv_cover.setImageResource(R.drawable.lazy_show_x4);
            } else {
                ImageLoader.loadRouteImage(this.owner.getActivity(), result.imgUrl, comicViewHolder.iv_cover, 1);
            }
            // The click captures this bind's record, so a recycled holder opens the item it
            // currently shows.
            comicViewHolder.ll_root.setOnClickListener(view -> openUpdatedCartoon(result, view));
        } else if (getItemViewType(i2) == 5) {
            ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder;
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) listItemViewHolder.item_iv.getLayoutParams();
            // List entries use thumbHeight and the second image URL, imgUrl2, rather than imgUrl.
            layoutParams3.height = this.thumbHeight;
            listItemViewHolder.item_iv.setLayoutParams(layoutParams3);
            LastUpdateCartoonListRecord.Result result2 = (LastUpdateCartoonListRecord.Result) listItem2.data;
            String str2;
            if (!TextUtils.isEmpty(result2.name)) {
                str2 = result2.name;
                listItemViewHolder.item_title.setText(UiUtils.translateIfNeeded(this.owner.getContext(), str2));
            } else {
                listItemViewHolder.item_title.setText("");
            }
            if (!TextUtils.isEmpty(result2.longDesc)) {
                str2 = result2.longDesc;
                listItemViewHolder.tv_num.setText(UiUtils.translateIfNeeded(this.owner.getContext(), str2));
            } else {
                listItemViewHolder.tv_num.setText("");
            }
            if (TextUtils.isEmpty(result2.imgUrl2) || !result2.imgUrl2.contains("http")) {
                listItemViewHolder.item_iv.setImageResource(R.drawable.lazy_show_x4);
            } else {
                ImageLoader.loadRouteImage(this.owner.getActivity(), result2.imgUrl2, listItemViewHolder.item_iv, 1);
            }
            String status;
            // A non-empty lzStatus of "2" picks the tab_title_2 text, and any other non-empty
            // value picks the other string; both are translated. An empty lzStatus picks that
            // other string untranslated.
            if (!TextUtils.isEmpty(result2.lzStatus)) {
                String str;
                if ("2".equals(result2.lzStatus)) {
                    str = this.owner.getResources().getString(R.string.tab_title_2);
                } else {
                    str = this.owner.getResources().getString(R.string.md_theme_blue_noActionBar_TranslucentEnable);
                }
                status = UiUtils.translateIfNeeded(this.owner.getActivity(), str);
            } else {
                status = this.owner.getResources().getString(R.string.md_theme_blue_noActionBar_TranslucentEnable);
            }
            listItemViewHolder.tv_status.setText(status);
            // Taps on the row and on its image both open the same detail screen, through two
            // helpers.
            listItemViewHolder.one_ll.setOnClickListener(view -> openLatestCartoon(result2, view));
            listItemViewHolder.item_iv.setOnClickListener(view -> openCartoon(result2, view));
        } else if (getItemViewType(i2) == 3) {
            RefreshViewHolder refreshViewHolder = (RefreshViewHolder) viewHolder;
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) refreshViewHolder.ll_holder.getLayoutParams();
            // Top margin is 110 dp when the density is above 2.8 and 150 dp otherwise; for
            // example, density 3.0 gives 110 dp, or 330 px.
            layoutParams4.topMargin = UiUtils.dpToPx(UiUtils.getDensity() > 2.8f ? 110 : 150);
            refreshViewHolder.ll_holder.setLayoutParams(layoutParams4);
            refreshViewHolder.tv_fresh.setOnClickListener(view -> refreshView(view));
        } else if (getItemViewType(i2) == 2) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
            // The whole ListItem2 is captured so its tag and title reach BiaoQianActivity.
            moreViewHolder.tv_more.setOnClickListener(view -> openTagMore(listItem2, i2, view));
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // These view type codes must match those set in ListItem2 and tested in onBindViewHolder;
        // any other code returns null.
        switch (i) {
            case 0:
                return new BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_banner, viewGroup, false));
            case 1:
                return new ComicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comic, viewGroup, false));
            case 2:
                return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more, viewGroup, false));
            case 3:
                return new RefreshViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_s5, viewGroup, false));
            case 4:
                return new TabHeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_head, viewGroup, false));
            case 5:
                // Only this holder is also handed the fragment.
                return new ListItemViewHolder(this.owner, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_one, viewGroup, false));
            default:
                return null;
        }
    }
}
