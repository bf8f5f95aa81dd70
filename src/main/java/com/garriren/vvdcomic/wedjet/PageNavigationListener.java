package com.garriren.vvdcomic.wedjet;

/**
 * Told by the reader's list when the reader pulls past the first page or past the last page.
 */
public interface PageNavigationListener {
    void onPreviousChapter();

    void onNextChapter();
}
