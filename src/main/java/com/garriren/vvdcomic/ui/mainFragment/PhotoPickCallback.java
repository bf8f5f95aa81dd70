/*
 * Handles the three options of the head-image action dialog. Each option first closes the dialog;
 * the first then opens the single-image picker, the second opens the multi-image picker, and the
 * third only closes.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import com.garriren.vvdcomic.util.ActionDialog;
import com.garriren.vvdcomic.util.ActionDialogListener;
import com.garriren.vvdcomic.util.PicturePickerHelper;

final class PhotoPickCallback implements ActionDialogListener {

    final UserCenterFragment fragment;

    PhotoPickCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstOption() {
        ActionDialog.dismissDialog();
        PicturePickerHelper.openSingleImagePicker(fragment.getActivity());
    }

    @Override
    public void onSecondOption() {
        ActionDialog.dismissDialog();
        PicturePickerHelper.openMultiImagePicker(fragment.getActivity());
    }

    @Override
    public void onThirdOption() {
        ActionDialog.dismissDialog();
    }
}
