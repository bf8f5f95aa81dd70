/*
 * Loads images into an ImageView, either with Glide or from a local file path, and swallows any
 * exception thrown while starting a load. Two methods first rewrite the URL's host with
 * RouteUtil.replaceDomain, using a domain stored in SharedPrefs.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garriren.vvdcomic.R;

import java.io.File;

public final class ImageLoader {
    public static void loadImage(Context context, String url, int placeHolderRes, ImageView imageView) {
        Log.e("main", "load_local.url=" + url);
        // With a null context the method returns before any view or Glide call.
        if (context == null) {
            return;
        }
        try {
            // Anything not starting with "http" is taken as a file path, while "https" URLs also
            // go to Glide. A null url throws here and is caught.
            if (!url.startsWith("http")) {
                imageView.setImageURI(Uri.fromFile(new File(url)));
            } else {
                Glide.with(context).load(url).placeholder(placeHolderRes).into(imageView);
            }
        } catch (Exception e) {

        }
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        Log.e("main", "load22.url=" + url);
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(url).placeholder(R.drawable.pic_empty).into(imageView);
        } catch (Exception e) {

        }
    }


    public static void loadRouteImage(Context context, String url, ImageView imageView, int route) {
        if (context == null) {
            return;
        }
        try {
            // A route of 1 selects the xianlu_domain_18 host and any other value selects
            // xianlu_domain. An unset domain leaves the URL as given.
            String urll = RouteUtil.replaceDomain(url, route);
            Glide.with(context).load(urll).placeholder(R.drawable.bg_update_index).into(imageView);
        } catch (Exception e) {

        }
    }

    public static void loadImageByRoute(Context context, String url, int placeHolderRes, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            // Route 0 always takes the xianlu_domain host.
            String urll = RouteUtil.replaceDomain(url, 0);
            Glide.with(context).load(urll).placeholder(placeHolderRes).into(imageView);
        } catch (Exception e) {

        }
    }


}
