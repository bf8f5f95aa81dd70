/*
 * Handles load-more on the catalog's refresh layout by asking the owning CatalogFragment for
 * another page.
 */
package com.garriren.vvdcomic.ui.cartoonDetailFragment;

import android.support.annotation.NonNull;

import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.listener.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
    final CatalogFragment fragment;

    LoadMoreListener(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The reversed flag picks both the loader and the page counter: loadPage when reversed,
        // pageIndex otherwise.
        if (fragment.reversed) {
            fragment.loadMoreItems(fragment.loadPage);
        } else {
            fragment.loadNextPage(fragment.pageIndex);
        }
    }
}
