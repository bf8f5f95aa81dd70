/*
 * Binds the home fragment's displayItems to a grid RecyclerView. The fragment owns that list and
 * its headerPositions, and this adapter only reads them by position. Each item's type picks both
 * the holder made in onCreateViewHolder and the bind branch, while the constructor fixes one width
 * and height for all cartoon cells from the screen width. Attaching to a RecyclerView installs
 * GridSpanSizeLookup, so the view needs a GridLayoutManager first. Clicks go to activities through
 * ActivityNavigator, or back to the fragment's loadList for the refresh row.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.ui.NewListActivity1;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ClipboardUtils;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.ScreenUtil;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * Adapter for the home list: section titles (0), cartoons (1), ads (2) and the refresh row (3).
 */
public final class MainFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Owner of displayItems; it also supplies the activity and resources used for binding and
     * navigation.
     */
    final HomeFragment fragment;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns item.type, so each branch below matches the holder that
        // onCreateViewHolder made for that code.
        ListItem item = fragment.displayItems.get(position);
        if (getItemViewType(position) == 0) {
            TitleViewHolder viewHolder2 = (TitleViewHolder) holder;
            String title = (String) item.data;
            viewHolder2.tv_title.setText(title);
            // Listeners are set on every bind, so a recycled holder always carries handlers for
            // the row it now shows.
            viewHolder2.rl_title.setOnClickListener(this::onTitleClick);
            viewHolder2.iv_qq_num.setOnClickListener(this::copyQqNumber);
        } else if (getItemViewType(position) == 1) {
            CartoonViewHolder2 viewHolder2 = (CartoonViewHolder2) holder;
            // The cast requires ll_root's parent in item_cartoon to be a FrameLayout. The width is
            // reapplied on each bind because holders are recycled.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder2.ll_root.getLayoutParams();
            layoutParams.width = itemWidth;
            viewHolder2.ll_root.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder2.iv_cover.getLayoutParams();
            // The cover height follows the fixed cell aspect worked out in the constructor.
            params.height = itemHeight;
            viewHolder2.iv_cover.setLayoutParams(params);

            LastUpdateCartoonListRecord.Result result = (LastUpdateCartoonListRecord.Result) item.data;
            if (!TextUtils.isEmpty(result.name)) {
                viewHolder2.tv_name.setText(result.name);
            }
            if (!TextUtils.isEmpty(result.articleName)) {
                String articleName = result.articleName;
                // A leading text_navi_num prefix is stripped before update_to is prepended.
                if(articleName.startsWith(fragment.getActivity().getResources().getString(R.string.text_navi_num))){
                    articleName=articleName.substring(fragment.getActivity().getResources().getString(R.string.text_navi_num).length());
                }
                viewHolder2.tv_num.setText(fragment.getActivity().getResources().getString(R.string.update_to) + articleName);
            }
            // Only URLs containing "http" go to ImageLoader. Empty or other values show
            // detail_default, which also replaces a recycled holder's old cover.
            if (!TextUtils.isEmpty(result.imgUrl)&&result.imgUrl.contains("http")) {
                ImageLoader.loadImageByRoute(
                        fragment.getActivity(), result.imgUrl, R.drawable.detail_default, viewHolder2.iv_cover);
            } else {
                viewHolder2.iv_cover.setImageResource(R.drawable.detail_default);
            }
            // The lambda captures this bind's result, so a tap opens the cartoon bound last to
            // this holder.
            viewHolder2.ll_root.setOnClickListener((view) ->
                    openCartoonDetail(result, view));
        }else if (getItemViewType(position) == 3) {
            FreshViewHolder2 viewHolder2 = (FreshViewHolder2) holder;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder2.ll_holder.getLayoutParams();
            // A density above 2.8 gets a 110dp top margin; anything else gets 150dp.
            if(UiUtils.getDensity()>2.8f){
                layoutParams.topMargin=UiUtils.dpToPx(110);
            }else{
                layoutParams.topMargin=UiUtils.dpToPx(150);
            }
            viewHolder2.ll_holder.setLayoutParams(layoutParams);
            viewHolder2.tv_fresh.setOnClickListener(view -> refresh(view));
        }else if(getItemViewType(position) == 2) {
            AdViewHolder2 viewHolder2 = (AdViewHolder2) holder;
            // Only items with flag 4 show and load the banner; other ad rows hide
            // framelayout_google and the AdView.
            if(item.flag == 4){//go ad 展示
                viewHolder2.framelayout_google.setVisibility(View.VISIBLE);
                viewHolder2.adView.setVisibility(View.VISIBLE);
                // A new AdRequest is built and loaded on every bind of a flag-4 row, and the
                // listener is attached after loadAd is called.
                AdRequest bannerRequest = new AdRequest.Builder().build();
                viewHolder2.adView.loadAd(bannerRequest);
                viewHolder2.adView.setAdListener(new BannerAdListener(this));
            } else {
                viewHolder2.framelayout_google.setVisibility(View.GONE);
                viewHolder2.adView.setVisibility(View.GONE);
            }
            // The more link opens the same NewListActivity1 as a title click.
            viewHolder2.tv_more.setOnClickListener((view)->
                    openNewListActivity(view));

        }else {
            // Any other type code lands here; only a BlankAdViewHolder gets a banner request, and
            // other holders are left as they are.
            if (holder instanceof BlankAdViewHolder) {
                BlankAdViewHolder blankAdViewHolder = (BlankAdViewHolder) holder;
                AdRequest bannerRequest = new AdRequest.Builder().build();
                blankAdViewHolder.adView.loadAd(bannerRequest);
                blankAdViewHolder.adView.setAdListener(new HolderAdListener(this));
            }
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with no parent, so the layout_ attributes on their roots are not
        // applied. Type codes outside 0 to 3 return null.
        switch (viewType) {
            case 0:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_main_title, null));
            case 1:
                return new CartoonViewHolder2(LayoutInflater.
                        from(parent.getContext()).inflate(R.layout.item_cartoon, null));
            case 2:
                return new AdViewHolder2(LayoutInflater.
                        from(parent.getContext()).inflate(R.layout.header_ad, null));
            case 3:
                return new FreshViewHolder2(LayoutInflater.
                        from(parent.getContext()).inflate(R.layout.layout_load_fresh, null));
            default:
                return null;
        }
    }


    @Override
    public int getItemCount() {
        // A null displayItems counts as empty and shows no rows.
        return fragment.displayItems == null ? 0 : fragment.displayItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        return fragment.displayItems.get(position).type;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires a GridLayoutManager to be set on the RecyclerView before the adapter
        // is attached; the lookup then reads the span count from it.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this,layoutManager));
    }

    public MainFragmentAdapter(HomeFragment fragment) {
        this.fragment = fragment;
        // Three cells share the screen width minus 44dp of padding. For example, on a 1080px
        // screen where dpToPx(44) gives 132: (1080 - 132) / 3 = 316px wide, and 316 / 0.761 ≈
        // 415.2, which is truncated to 415px tall.
        int totalPadding = UiUtils.dpToPx(44);
        int totalWidth = ScreenUtil.getScreenWidth();
        itemWidth = (totalWidth - totalPadding) / 3;
        itemHeight = (int) (itemWidth / 0.761);
    }
    private int itemWidth;
    private int itemHeight;

    private void onTitleClick(View view) {
        ActivityNavigator.startActivityWithTransition(fragment.getActivity(), NewListActivity1.class);
    }
    private void openNewListActivity(View view) {
        ActivityNavigator.startActivityWithTransition(fragment.getActivity(), NewListActivity1.class);
    }
    private void openCartoonDetail(LastUpdateCartoonListRecord.Result result, View view) {
        ActivityNavigator.startCartoonInfoActivity(fragment.getActivity(),result);
    }

    /**
     * Reloading is left to the fragment, which owns the list this adapter reads.
     */
    private void refresh(View view){
        fragment.loadList();
    }

    /**
     * Puts the fixed string on the clipboard, then confirms with a text_copy_success toast.
     */
    private void copyQqNumber(View view) {
        ClipboardUtils.getClipboardManager().setText("100200300");
        LogUtil.showToast(fragment.getResources().getString(R.string.text_copy_success));
    }
}
