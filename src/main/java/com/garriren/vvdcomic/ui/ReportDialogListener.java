/*
 * Handles the three options of an ActionDialog shown for ReportActivity. The first opens a
 * single-image picker, the second a multi-image picker, and the third only closes the dialog. Each
 * option dismisses the dialog before anything else runs.
 */
package com.garriren.vvdcomic.ui;

import com.garriren.vvdcomic.util.ActionDialog;
import com.garriren.vvdcomic.util.ActionDialogListener;
import com.garriren.vvdcomic.util.PicturePickerHelper;

final class ReportDialogListener implements ActionDialogListener {
	final ReportActivity activity;

	ReportDialogListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFirstOption() {
		ActionDialog.dismissDialog();
		PicturePickerHelper.openSingleImagePicker(this.activity);
	}

	@Override
	public final void onSecondOption() {
		ActionDialog.dismissDialog();
		PicturePickerHelper.openMultiImagePicker(this.activity);
	}

	@Override
	public final void onThirdOption() {
		ActionDialog.dismissDialog();
	}
}
