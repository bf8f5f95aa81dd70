package com.garriren.vvdcomic.wedjet.smartrefresh.layout.a;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.e.b_2;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.e.d_2;

/**
 * The refresh layout handed to the refresh and load-more listeners; it is every RefreshLayout.
 */
public interface h extends RefreshLayout {

    /** Sets the listener called when a refresh starts. */
    void b(d_2 listener);

    /** Sets the listener called when a load more starts. */
    void b(b_2 listener);

    /** Ends a running refresh. */
    void r();
}
