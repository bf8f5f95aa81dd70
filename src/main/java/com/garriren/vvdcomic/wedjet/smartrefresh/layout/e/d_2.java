package com.garriren.vvdcomic.wedjet.smartrefresh.layout.e;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.a.h;

/**
 * Called when the layout starts a refresh (pulled past the header, or autoRefresh).
 */
public interface d_2 {
    void a(h refreshLayout);
}
