/*
 * Supplies one fixed-size image page per entry in the banner list, and every page shows the same
 * bitmap whatever its position.
 */
package com.garriren.vvdcomic.wedjet.viewflow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The banner pages of a MyViewFlow: one image per banner, sized width x height, showing the given
 * picture.
 */
public class BannerAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<?> banners;
    private final int width;
    private final int height;
    private final Bitmap picture;

    public BannerAdapter(Activity activity, List<?> banners, int width, int height, Bitmap picture) {
        this.activity = activity;
        this.banners = banners;
        this.width = width;
        this.height = height;
        this.picture = picture;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the flow shows no page.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is and only gets its bitmap again; a new view gets the
        // width x height params and stretches the picture to fill them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageBitmap(picture);
        return imageView;
    }
}
