/*
 * Draws a loaded bitmap into its row at full screen width, scaling the height by the aspect ratio;
 * for example, an 800x2000 bitmap on a 1080-pixel-wide screen gets 1080 * 2000 / 800 = 2700.
 * Failures are left to SimpleTarget's default handling, and no activity state is changed.
 */
package com.garriren.vvdcomic.ui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.garriren.vvdcomic.util.ScreenUtil;

final class PreReadPicTarget extends com.bumptech.glide.request.target.SimpleTarget {

  final PreReadPicAdapter adapter;
  final PreReadPicViewHolder holder;

  PreReadPicTarget(PreReadPicAdapter adapter, PreReadPicViewHolder holder) {
    super();
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
    Bitmap bitmap = (Bitmap) resource;
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int real_height = ScreenUtil.getScreenWidth() * h / w;
    ViewGroup.LayoutParams lp = holder.iv_cartoon.getLayoutParams();
    lp.height = real_height;
    lp.width = ScreenUtil.getScreenWidth();
    holder.iv_cartoon.setLayoutParams(lp);
    holder.iv_cartoon.setImageBitmap(bitmap);
  }
}
