/*
 * Click handler bound to the sign-in dialog's close button; it only dismisses its owner dialog.
 */
package com.garriren.vvdcomic.util;

import android.view.View;

final class SignInDismissListener implements View.OnClickListener {

    final SignInDialog owner;

    SignInDismissListener(SignInDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
