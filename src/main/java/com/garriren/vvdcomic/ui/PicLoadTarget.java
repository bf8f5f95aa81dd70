/*
 * Receives one row's Glide bitmap load for CartoonPicAdapter and sizes the row's image to full
 * screen width, keeping the picture's aspect ratio. Only the target for position 0 touches
 * activity state: a failure, or a success more than five seconds after the adapter stamped
 * loadStartTime, shows a data error toast, and both failure and success increment jumpIndex.
 */
package com.garriren.vvdcomic.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.ScreenUtil;

final class PicLoadTarget extends com.bumptech.glide.request.target.SimpleTarget {

  final CartoonPicAdapter adapter;
  final int position;
  final PicViewHolder holder;

  PicLoadTarget(CartoonPicAdapter adapter, int position, PicViewHolder holder) {
    super();
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    Log.d("main", "onLoadFailed");
    Log.d("main", "onLoad.mCurrentPos=" + adapter.activity.jumpIndex);
    // Only the first row's failure is reported; failures of later rows leave the placeholder in
    // place.
    if (position == 0) {
      Toast.makeText(
          adapter.activity, adapter.activity.getResources().getString(R.string.data_error),
          Toast.LENGTH_SHORT)
          .show();
      adapter.activity.jumpIndex++;
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    Log.d("main", "onLoadStarted");
  }

  @Override public void onStart() {
    super.onStart();
    Log.d("main", "onLoadStarted1111");
  }

  @Override public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
    Bitmap bitmap = (Bitmap)resource;
    Log.d("main", "onLoad.mCurrentPos=" + adapter.activity.jumpIndex);
    if (position == 0) {
      // loadStartTime is stamped when position 0 is bound; binding at t and arriving at t + 6000
      // ms exceeds 5000 and toasts.
      if (System.currentTimeMillis() - adapter.activity.loadStartTime > 5 * 1000) {
        Toast.makeText(
            adapter.activity, adapter.activity.getResources().getString(R.string.data_error),
            Toast.LENGTH_SHORT)
            .show();
      }
      adapter.activity.jumpIndex++;
    }
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    // Multiplies before dividing to keep integer precision: a 600x1200 bitmap on a 1080-pixel-wide
    // screen gets 1080 * 1200 / 600 = 2160.
    int real_height = ScreenUtil.getScreenWidth() * h / w;
    ViewGroup.LayoutParams lp = holder.iv_cartoon.getLayoutParams();
    lp.height = real_height;
    lp.width = ScreenUtil.getScreenWidth();
    holder.iv_cartoon.setLayoutParams(lp);
    holder.iv_cartoon.setImageBitmap(bitmap);
  }
}
