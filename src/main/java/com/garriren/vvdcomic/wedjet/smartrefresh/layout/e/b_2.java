package com.garriren.vvdcomic.wedjet.smartrefresh.layout.e;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.a.h;

/**
 * Called when the layout starts a load more (pulled up at the end of its content).
 */
public interface b_2 {
    void a(h refreshLayout);
}
