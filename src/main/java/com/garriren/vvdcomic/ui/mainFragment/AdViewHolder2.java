/*
 * Row holder for ad rows (view type 2) in the home list. The constructor binds the annotated
 * fields below from itemView through ViewInjector, and the adapter then shows or hides
 * framelayout_google and adView and wires tv_more.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

//the AD ViewHolder
public  final class AdViewHolder2 extends RecyclerView.ViewHolder {
    AdViewHolder2(View itemView) {
        super(itemView);
        ViewInjector.injectViews(this, itemView);
    }
    @ViewInject(id = R.id.tv_more)
    TextView tv_more;
    @ViewInject(id = R.id.rl_adView)
    AdView adView;
    /**
     * ad
     */
    @ViewInject(id = R.id.framelayout_google)
    RelativeLayout framelayout_google;
    
}
