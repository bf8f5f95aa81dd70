package com.garriren.vvdcomic.wedjet.smartrefresh.layout.e;

/**
 * The refresh listener under its plain name.
 */
public interface OnRefreshListener extends d_2 {
}
