package com.garriren.vvdcomic.wedjet.smartrefresh.layout.a;

/**
 * The same refresh layout under the name some screens import.
 */
public interface RefreshLayout extends com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout {
}
