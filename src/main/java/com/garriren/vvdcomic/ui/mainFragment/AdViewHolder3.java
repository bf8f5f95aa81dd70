/*
 * Holds one ad row of the main list: the banner view that MainListAdapter loads a request into,
 * and the container whose visibility and size the adapter and AdLoadListener2 switch.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;

final class AdViewHolder3 extends RecyclerView.ViewHolder {

  LinearLayout adContainer;
  AdView adView;

  AdViewHolder3(View itemView) {
    super(itemView);
    this.adView = (AdView) itemView.findViewById(R.id.adView);
    this.adContainer = (LinearLayout) itemView.findViewById(R.id.ad_container);
  }
}
