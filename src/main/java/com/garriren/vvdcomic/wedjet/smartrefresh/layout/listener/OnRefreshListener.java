package com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.e.d_2;

/**
 * The refresh listener under the name some screens import.
 */
public interface OnRefreshListener extends d_2 {
}
