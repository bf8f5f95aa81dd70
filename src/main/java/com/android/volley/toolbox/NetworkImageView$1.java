/*
 * Listener that fills a NetworkImageView once an image request finishes: a failure shows the error
 * image, a returned bitmap is shown directly, and a reply without a bitmap shows the default
 * image.
 */
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

class NetworkImageView$1 implements ImageLoader$ImageListener {
  final NetworkImageView networkImageView;
  final boolean isInLayoutPass;

  NetworkImageView$1(NetworkImageView networkImageView, boolean isInLayoutPass) {
    this.networkImageView = networkImageView;
    this.isInLayoutPass = isInLayoutPass;
  }

  @Override
  public void onErrorResponse(VolleyError paramVolleyError) {
    // A zero id means no error image is set, so the view is left unchanged.
    if (networkImageView.mErrorImageId != 0)
      networkImageView.setImageResource(networkImageView.mErrorImageId);
  }

  @Override
  public void onResponse(final ImageLoader$ImageContainer paramImageContainer, boolean paramBoolean) {
    // An immediate response during layout is deferred until the layout pass is over
    if (paramBoolean && isInLayoutPass) {
      networkImageView.post(new Runnable() {
        public void run() {
          // Re-entering with false skips the deferral branch, so each reply is posted at most
          // once.
          onResponse(paramImageContainer, false);
        }
      });
      return;
    }
    if (paramImageContainer.getBitmap() != null) {
      networkImageView.setImageBitmap(paramImageContainer.getBitmap());
      return;
    }
    if (networkImageView.mDefaultImageId != 0) {
      networkImageView.setImageResource(networkImageView.mDefaultImageId);
    }
  }
}
