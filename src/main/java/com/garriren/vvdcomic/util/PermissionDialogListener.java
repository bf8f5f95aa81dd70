/*
 * Button listener for the permission confirm dialog, and every click dismisses it. Close calls the
 * optional OnCloseListener and leaves the activity open. Allow requests every permission in the
 * list at once with request code 1, and clicks on other view ids only dismiss.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garriren.vvdcomic.R;

import java.util.List;

final class PermissionDialogListener implements View.OnClickListener {
    final Context context;
    final List permissions;
    final int requestCode;
    final OnCloseListener onCloseListener;

    PermissionDialogListener(Context context, List permissions, OnCloseListener onCloseListener) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = 1;
        this.onCloseListener = onCloseListener;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogs.dismissConfirmDialog();
        switch (view.getId()) {
            default:
                return;
            case R.id.tvClose:
                if (onCloseListener != null) onCloseListener.close();
                return;
            case R.id.tvAllow:
        }

        int code = requestCode;
        List<String> permissionList = permissions;
        // The context must be an Activity; the raw list is copied into a String array, so any
        // non-String element throws here.
        ActivityCompat.requestPermissions((Activity) context, permissionList.toArray(new String[permissionList.size()]), code);
    }

}
