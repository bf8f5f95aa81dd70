package com.garriren.vvdcomic.wedjet;

/**
 * Marks the tab of the shown page of a RankChenrenView as selected.
 */
final class ChenrenPageListener extends RankPageListener {

    ChenrenPageListener(RankChenrenView view) {
        super(view.tabOne, view.tabTwo, view.tabThree);
    }
}
