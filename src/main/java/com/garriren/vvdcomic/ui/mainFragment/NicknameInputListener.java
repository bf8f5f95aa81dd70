/*
 * Handles the text from the nickname input dialog: empty or null text only shows a nickname_empty
 * toast, and any other text goes to the fragment's updateNickname, which sends the server request.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.util.InputCallback;

final class NicknameInputListener implements InputCallback {

    final UserCenterFragment fragment;

    NicknameInputListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInput(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.nickname_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.updateNickname(data);
    }
}
