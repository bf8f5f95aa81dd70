/*
 * Presents a three-tab header (selectedTab 0, 1 or 2) above a vertical list of tags and a grid of
 * option strings, with an optional banner ad. onCreate first fills the two static option lists
 * from resources, then paints the tabs with refreshTabState, and only afterwards builds the
 * adapters, because each grid adapter copies its list reference when it is constructed. Tab clicks
 * go through onClick, which stores the tab and repaints. Tapping any tag swaps the grid to
 * primaryOptions. Tapping a grid cell while tab 0 is selected opens SelectListActivity filtered by
 * that cell's string.
 */
package com.garriren.vvdcomic.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 全部更新/连载更新/已完结
public class SelectAllActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.recycle2)
    private RecyclerView recycle2;

    @ViewInject(id = R.id.recycle3)
    private GridView recycle3;

    @ViewInject(id = R.id.tv_quanbu, needClick = true)
    private TextView tv_quanbu;

    @ViewInject(id = R.id.tv_lianzai, needClick = true)
    private TextView tv_lianzai;


    @ViewInject(id = R.id.tv_sel_over, needClick = true)
    private TextView tv_sel_over;

    @ViewInject(id = R.id.view_hua_quanbu)
    private TextView view_hua_quanbu;

    @ViewInject(id = R.id.view_hua_lianzai)
    private TextView view_hua_lianzai;

    @ViewInject(id = R.id.view_hua_over)
    private TextView view_hua_over;

    /**
     * Replaced in onCreate by the "lists" extra, which is null when the intent carries no such
     * extra.
     */
    List<String> selectedItems = new ArrayList<>();
    /**
     * Index of the highlighted tab: 0 for tv_quanbu, 1 for tv_lianzai, 2 for tv_sel_over. Both
     * refreshTabState and the grid click handler read it.
     */
    int selectedTab = 0;
    /**
     * Position of the tag drawn as selected; nothing in this class reassigns it, so the first tag
     * keeps the highlight.
     */
    int spareIndex = 0;
    int spareFlag = 0;

    RelativeLayout adContainer;
    com.google.android.gms.ads.AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setThemeAndContent(ActivityFlags.DEFAULT_THEME, R.layout.ui_selectall);
        setBackText("");
        setTitle(UiUtils.translateIfNeeded(this, getResources().getString(R.string.title_most_columns)));
        centerTitle.setVisibility(View.GONE);
        selectedItems = getIntent().getStringArrayListExtra("lists");
        adView = (com.google.android.gms.ads.AdView) this.findViewById(R.id.adView);

        adContainer = findViewById(R.id.ad_container);

        // Must be filled before the adapters below are created, because StringListAdapter reads
        // these lists only once, in its constructor. Arrays.asList gives fixed-size lists.
        primaryOptions = Arrays.asList(getResources().getStringArray(R.array.dongman_dq));
        secondaryOptions = Arrays.asList(getResources().getStringArray(R.array.dongman_bq));
        // Paints the default tab 0 highlight before any click arrives.
        refreshTabState();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle2.setLayoutManager(layoutManager1);
        // Tapping any row of this tag list replaces the grid's adapter.
        recycle2.setAdapter(new TagListAdapter(this));

        // The grid starts on secondaryOptions, which is the base adapter's data source.
        recycle3.setAdapter(new StringListAdapter(this));

        // The ad request is made only when watching ads is enabled and the user holds no valid
        // no-ad VIP. The listener attached after loadAd shows its tip on the first impression.
        if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
            adContainer.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new SelectAllAdListener(this));

        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so every instance of this activity shares them; each onCreate overwrites them with
     * fresh lists from resources.
     */
    static List<String> primaryOptions;
    static List<String> secondaryOptions;

    /**
     * Each tab has a text view and an underline view. The selected tab gets the selected state,
     * dongman_click underline color and 18sp text; the other two get dongman_lianzai_nor and 14sp.
     * For selectedTab 1, tv_lianzai is selected at 18sp and view_hua_lianzai turns dongman_click,
     * while the other two tabs fall back.
     */
    private void refreshTabState() {
        tv_quanbu.setSelected(selectedTab == 0);
        tv_lianzai.setSelected(selectedTab == 1);
        tv_sel_over.setSelected(selectedTab == 2);
        // Any value other than 0 or 1 lands in the last branch and colors view_hua_over, while the
        // setSelected and text size calls only match the value 2.
        if (selectedTab == 0) {
            view_hua_quanbu.setBackgroundColor(getResources().getColor(R.color.dongman_click));
            view_hua_lianzai.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
            view_hua_over.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
        } else if (selectedTab == 1) {
            view_hua_lianzai.setBackgroundColor(getResources().getColor(R.color.dongman_click));
            view_hua_quanbu.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
            view_hua_over.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
        } else {
            view_hua_over.setBackgroundColor(getResources().getColor(R.color.dongman_click));
            view_hua_lianzai.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
            view_hua_quanbu.setBackgroundColor(getResources().getColor(R.color.dongman_lianzai_nor));
        }
        tv_quanbu.setTextSize(selectedTab == 0 ? 18 : 14);
        tv_lianzai.setTextSize(selectedTab == 1 ? 18 : 14);
        tv_sel_over.setTextSize(selectedTab == 2 ? 18 : 14);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view leaves selectedTab unchanged but still repaints.
        if (v.getId() == R.id.tv_quanbu) {
            selectedTab = 0;
        } else if (v.getId() == R.id.tv_lianzai) {
            selectedTab = 1;
        } else if (v.getId() == R.id.tv_sel_over) {
            selectedTab = 2;
        }
        refreshTabState();
    }

    /**
     * Binds one row per entry of R.array.select_page and re-reads that array on every bind and
     * count. Each label passes through UiUtils.translateIfNeeded.
     */
    class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagItemVH> {
        class TagItemVH extends RecyclerView.ViewHolder {
            TextView tagName;


            public TagItemVH(View itemView) {
                super(itemView);
                tagName = itemView.findViewById(R.id.tag_name);
                tagName.setOnClickListener((v) -> {
                    onTagNameClick(v);
                });
            }
        }

        /**
         * Ignores which tag was tapped: every tap installs a fresh StringListPrimaryAdapter, so
         * the grid switches to primaryOptions and stays there.
         */
        private void onTagNameClick(View tagNameView) {
            recycle3.setAdapter(new StringListPrimaryAdapter(SelectAllActivity.this));
        }


        protected Context context;

        public TagListAdapter(Context context) {
            this.context = context;

        }

        @Override
        public void onBindViewHolder(TagItemVH holder, int pos) {
            // Selection state and text color follow spareIndex: the matching row gets white text
            // and the others the grey #767676.
            holder.tagName.setSelected(pos == spareIndex);
            holder.tagName.setTextColor(pos == spareIndex ? Color.WHITE : Color.parseColor("#767676"));
            holder.tagName.setText(UiUtils.translateIfNeeded(SelectAllActivity.this,
                    getResources().getStringArray(R.array.select_page)[pos])
            );
        }

        @Override
        public int getItemCount() {
            return getResources().getStringArray(R.array.select_page).length;
        }

        @Override
        public TagItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagItemVH(LayoutInflater.from(context).inflate(R.layout.item_bantan, null));
        }
    }

    /**
     * Reuses all of StringListAdapter's view and click logic and only swaps the data source to
     * primaryOptions.
     */
    class StringListPrimaryAdapter extends StringListAdapter {

        public StringListPrimaryAdapter(Context context) {
            super(context);
        }

        /**
         * Called from the base constructor before this subclass's construction finishes. That
         * works because the method reads a static field and no fields of this subclass.
         */
        @Override
        protected List<String> GetData() {
            return SelectAllActivity.primaryOptions;
        }
    }

    /**
     * Backs the grid. Its data is fixed at construction, so a later reassignment of the static
     * lists reaches the grid only through a new adapter.
     */
    class StringListAdapter extends BaseAdapter {
        List<String> data;
        protected Context context;

        public StringListAdapter(Context context) {
            this.context = context;
            // Calls the overridable GetData, so a subclass chooses the list by overriding it.
            data = GetData();
        }

        protected List<String> GetData() {
            return SelectAllActivity.secondaryOptions;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused; item_wenzi is inflated only when convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_wenzi, null);
            }
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_title.setText(UiUtils.translateIfNeeded(SelectAllActivity.this, data.get(position)));
            // A new listener is set on every bind, so the captured position always matches the row
            // now shown.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectedTab is read at click time, not at bind time, so switching tabs
                    // changes what rows already on screen do. On tabs 1 and 2, and for an entry
                    // equal to "更多", the tap does nothing.
                    if (selectedTab == 0 && !data.get(position).equals("更多")) {
                        Intent intent = new Intent(SelectAllActivity.this, SelectListActivity.class);
                        intent.putExtra("lz", "All");
                        // Only "dq" carries the tapped, translated value. "lz" and "label" are
                        // fixed to "All", which SelectListActivity rewrites to empty filters.
                        intent.putExtra("dq", UiUtils.translateIfNeeded(SelectAllActivity.this, data.get(position)));
                        intent.putExtra("label", "All");
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * One instance is created per onCreate, so isShowToast limits the tip to one toast for each
     * created activity.
     */
    class SelectAllAdListener extends AdListener {
        private SelectAllActivity activity;
        boolean isShowToast = false;

        public SelectAllAdListener(SelectAllActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Code to be executed when an ad request fails.
        }

        @Override
        public void onAdImpression() {
            // Show the tip only on the first impression.
            if (!isShowToast) {
                // Set before the toast so that later impressions skip it.
                isShowToast = true;
                LogUtil.showToast(getResources().getString(R.string.tip_after_watch_ad));
            }
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }

        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that covers the screen.
        }
    }
}
