/*
 * Renders the main fragment's list, where each entry's index picks the row kind: 1 for a comic, 3
 * for a banner ad and 2 for a refresh footer. The list lives in the fragment's items field and is
 * read again on each count, type and bind call, so the fragment must notify this adapter after
 * changing it. Comic rows open the comic's info screen on tap. Ad rows load a banner only when ads
 * are enabled and no ad-free VIP is valid. The footer's button calls the fragment's refresh.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.VipUtils;

final class MainListAdapter extends RecyclerView.Adapter {

  final MainFragment2 fragment;

  private MainListAdapter(MainFragment2 fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * The byte argument is never read; it only gives package code a constructor beside the private
   * one.
   */
  MainListAdapter(MainFragment2 fragment, byte unused) {
    this(fragment);
  }

  private void onRefreshClicked(View v) {
    this.fragment.refresh();
  }

  private void onItemClicked(LastUpdateCartoonListRecord.Result item, View v) {
    // Ignores the tap while the fragment's list is null or empty, even though the row still holds
    // its item.
    if ((this.fragment.items == null) || (this.fragment.items.size() <= 0)) {
      return;
    }
    ActivityNavigator.startCartoonInfoActivity(this.fragment.getActivity(), item);
  }

  @Override
  public final int getItemCount() {
    // Requires the fragment's items list to be set before this adapter is attached.
    return this.fragment.items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // The entry's index is the view type, so it must be one that onCreateViewHolder handles: 1, 2
    // or 3.
    return this.fragment.items.get(position).index;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Comic rows are picked by the entry's index; ad and footer rows are told apart by holder
    // class.
    if (this.fragment.items.get(position).index == 1) {
      CartoonViewHolder3 cartoonViewHolder = (CartoonViewHolder3) holder;
      LastUpdateCartoonListRecord.Result item =
          (LastUpdateCartoonListRecord.Result) this.fragment.items.get(position).value;

      // Each text is set, to an empty string when the source is empty, so a reused holder never
      // keeps the previous row's text.
      if (!TextUtils.isEmpty(item.name)) {
        cartoonViewHolder.tv_name.setText(UiUtils.translateIfNeeded(fragment.getContext(), item.name));
      } else {
        cartoonViewHolder.tv_name.setText("");
      }
      if (!TextUtils.isEmpty(item.articleName)) {
        cartoonViewHolder.tv_num.setText(this.fragment.getActivity().getResources().getString(R.string.update_to) + UiUtils.translateIfNeeded(fragment.getContext(), item.articleName));
      } else {
        cartoonViewHolder.tv_num.setText("");
      }
      // Only a URL containing "http" is loaded; an empty or relative path shows the default cover,
      // which also replaces a reused image.
      if ((!TextUtils.isEmpty(item.imgUrl)) && (item.imgUrl.contains("http"))) {
        ImageLoader.loadImageByRoute(this.fragment.getActivity(), item.imgUrl, R.drawable.ic_cartoon_default, cartoonViewHolder.iv_cover);
      } else {
        cartoonViewHolder.iv_cover.setImageResource(R.drawable.ic_cartoon_default);
      }
      if (!TextUtils.isEmpty(item.author)) {
        cartoonViewHolder.tv_author_name.setText(this.fragment.getActivity().getResources().getString(R.string.author_name) + " : " + UiUtils.translateIfNeeded(fragment.getContext(), item.author));
      } else {
        cartoonViewHolder.tv_author_name.setText("");
      }
      if (!TextUtils.isEmpty(item.longDesc)) {
        cartoonViewHolder.tv_desc.setText(StringUtils.trim(UiUtils.translateIfNeeded(fragment.getContext(), item.longDesc)));
      } else {
        cartoonViewHolder.tv_desc.setText("");
      }
      if (!TextUtils.isEmpty(item.lzStatus)) {
        TextView tv_state = cartoonViewHolder.tv_state;
        StringBuilder sb = new StringBuilder().append(this.fragment.getActivity().getResources().getString(R.string.cartoon_status)).append(" : ");
        String str;
        // Status "2" shows the ended label; any other non-empty value, for example "1", shows the
        // serializing label.
        if (!"2".equals(item.lzStatus)) {
          str = UiUtils.translateIfNeeded(fragment.getContext(), this.fragment.getActivity().getResources().getString(R.string.serializing));
        } else {
          str = UiUtils.translateIfNeeded(fragment.getContext(), this.fragment.getActivity().getResources().getString(R.string.ended));
        }

        tv_state.setText(sb.append(str).toString());
      } else {
        cartoonViewHolder.tv_state.setText("");
      }

      // A new listener is set on every bind so the click carries this row's item.
      cartoonViewHolder.ll_root.setOnClickListener(view -> onItemClicked(item, view));
    } else if (holder instanceof AdViewHolder3) {
      AdViewHolder3 adViewHolder = (AdViewHolder3) holder;
      ViewGroup.LayoutParams params = adViewHolder.adContainer.getLayoutParams();

      // Ads load only when watching ads is enabled and the user has no valid ad-free VIP.
      if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
        // Stay hidden until the ad has loaded
        adViewHolder.adContainer.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;

        adViewHolder.adView.loadAd(new AdRequest.Builder().build());

        // The listener gets this same params object, so its callbacks resize the container that is
        // collapsed here.
        adViewHolder.adView.setAdListener(
            new AdLoadListener2(this, params, adViewHolder)
        );
      }else{
        // With ads off the container is collapsed to zero size so the row takes no space.
        adViewHolder.adContainer.setVisibility(View.GONE);
        params.height = 0;
        params.width = 0;
      }

      // Applies the params edited in either branch; without this call the zero size would not take
      // effect.
      adViewHolder.adContainer.setLayoutParams(params);
    } else {
      RefreshViewHolder refreshViewHolder = (RefreshViewHolder) holder;
      LinearLayout linearLayout = refreshViewHolder.ll_holder;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
      int px;
      // Screens denser than 2.8 get a 50dp top margin and others 90dp; for example, density 3.0
      // gives 50dp and density 2.0 gives 90dp.
      if (UiUtils.getDensity() > 2.8f) {
        px = UiUtils.dpToPx(50);
      } else {
        px = UiUtils.dpToPx(90);
      }
      layoutParams.topMargin = px;
      refreshViewHolder.ll_holder.setLayoutParams(layoutParams);
      refreshViewHolder.tv_fresh.setOnClickListener(view -> onRefreshClicked(view));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Maps the type from getItemViewType to a layout; any type other than 1, 2 or 3 returns null.
    switch (viewType) {
      case 2:
        return new RefreshViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.footer_refresh, parent, false)
        );
      case 1:
        return new CartoonViewHolder3(
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cartoon_view, parent, false)
        );
      case 3:
        return new AdViewHolder3(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.admob_view2, parent, false)
        );
      default:
        return null;
    }
  }
}
