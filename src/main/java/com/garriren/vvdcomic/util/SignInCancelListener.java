/*
 * Click handler that closes the owning sign-in dialog; SignInDialog attaches it to the bonus
 * layout.
 */
package com.garriren.vvdcomic.util;

import android.view.View;

final class SignInCancelListener implements View.OnClickListener {

    final SignInDialog owner;

    SignInCancelListener(SignInDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
