package com.garriren.vvdcomic.wedjet.viewflow;

import android.widget.BaseAdapter;

/**
 * The kind of adapter a MyViewFlow shows; BannerAdapter is the one in use.
 */
public abstract class h extends BaseAdapter {
}
