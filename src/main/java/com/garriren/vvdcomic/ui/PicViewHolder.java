package com.garriren.vvdcomic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;

/**
 * View holder for one picture row; fields are filled by ViewInjector from their ids.
 */
final class PicViewHolder {

  @ViewInject(id = R.id.tv_title) TextView tv_title;

  @ViewInject(id = R.id.iv_cartoon) ImageView iv_cartoon;

  /** The row's current image load, cleared when the row is bound again. */
  PicLoadTarget target;

  PicViewHolder(View root) {
    ViewInjector.injectViews(this, root);
  }
}
