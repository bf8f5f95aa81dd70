package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * Preview row holder; ViewInjector fills the fields from their ids.
 */
final class PreReadPicViewHolder {

  @ViewInject(id = R.id.tv_title) TextView tv_title;

  @ViewInject(id = R.id.iv_cartoon) ImageView iv_cartoon;

  /** The row's current image load, cleared when the row is bound again. */
  PreReadPicTarget target;

  PreReadPicViewHolder(View root) { ViewInjector.injectViews(this, root); }
}
