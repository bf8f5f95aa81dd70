/*
 * Receives the index of a tapped toolbar action item from BaseActivity.setActionItems.
 */
package com.garriren.vvdcomic.ui.base;

public interface OnItemClickListener {
    void clickPosition(int pos);
}
