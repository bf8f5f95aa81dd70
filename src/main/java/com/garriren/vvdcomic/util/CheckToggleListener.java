/*
 * Flips the selected state of CheckDialog's toggle view on each tap; showCheckDialog sets that
 * field before attaching this listener.
 */
package com.garriren.vvdcomic.util;

import android.view.View;

final class CheckToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (CheckDialog.checkBox.isSelected()) {
            CheckDialog.checkBox.setSelected(false);
        } else {
            CheckDialog.checkBox.setSelected(true);
        }
    }
}
