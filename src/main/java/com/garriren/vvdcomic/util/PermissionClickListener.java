/*
 * Button listener for the permission confirm dialog. Every click dismisses that dialog; close
 * finishes the activity, and allow requests only the first permission in the list with request
 * code 1.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garriren.vvdcomic.R;

import java.util.List;

final class PermissionClickListener implements View.OnClickListener {
    final Context context;
    final List permissions;
    final int requestCode;

    PermissionClickListener(Context context, List permissions) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = 1;
    }

    @Override
    public final void onClick(View view) {
        AlertDialogs.dismissConfirmDialog();
        switch (view.getId()) {
            default:
                return;
            case R.id.tvClose:
                ((Activity) this.context).finish();
                return;
            case R.id.tvAllow:
        }

        int code = requestCode;
        List<String> permissionList = permissions;
        // The context must be an Activity and the list must hold at least one String, or the cast
        // or get(0) throws.
        ActivityCompat.requestPermissions((Activity) context, new String[]
                {permissionList.get(0)}, code);
    }

}
