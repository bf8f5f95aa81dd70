/*
 * Click handler that flips the selected state of the sign-in dialog's check view, which
 * SignInDialog.isChecked later reads back.
 */
package com.garriren.vvdcomic.util;

import android.view.View;
import android.widget.TextView;

final class CheckToggleListener2 implements View.OnClickListener {

    final SignInDialog owner;

    CheckToggleListener2(SignInDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextView checkView;
        boolean selected;
        // Both branches target the same view, so each click inverts whatever selection it finds.
        if (owner.checkView.isSelected()) {
            checkView = owner.checkView;
            selected = false;
        } else {
            checkView = owner.checkView;
            selected = true;
        }
        checkView.setSelected(selected);
    }
}
