/*
 * Asks for runtime permissions through ActivityCompat, and goes through a confirm dialog when the
 * system would not show a rationale. Both request paths cast the Context to Activity, so callers
 * must pass an Activity. hasPermissions() is the plain check and returns true for an empty list.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {
    public static void request(Context context, List<String> permissions, String noPermissionsTips) {
        Activity activity = (Activity) context;
        // Only the first permission is checked. A false rationale flag covers both a first request
        // and a permanent denial, and in that case the tips dialog is shown instead of a request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.get(0))) {
            AlertDialogs.showConfirmDialog(context, noPermissionsTips, "", "",
                    new PermissionClickListener(context, permissions));
            return;
        }
        // Request code 1 is the code the activity's onRequestPermissionsResult will receive.
        ActivityCompat.requestPermissions(activity, new String[]{permissions.get(0)}, 1);
    }

    /**
     * An empty list only shows a toast; one ungranted entry goes to request(); otherwise only the
     * ungranted ones are passed on.
     */
    public static void requestWithCallback(Context context, List<String> permissions, String noPermissionsTips, OnCloseListener listener) {
        // A single permission that is already granted skips this branch and falls into the
        // filtering one below.
        if (permissions.size() == 1 && ContextCompat.checkSelfPermission(context, permissions.get(0)) != PackageManager.PERMISSION_GRANTED) {
            request(context, permissions, noPermissionsTips);
        } else if (permissions.size() >= 1) {
            List<String> permissionsToCheck = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToCheck.add(permission);
                }
            }
            if (permissionsToCheck.size() > 0) {
                // The dialog listener gets only the ungranted permissions plus the caller's close
                // listener.
                AlertDialogs.showConfirmDialog(context, noPermissionsTips, "", "",
                        new PermissionDialogListener(context, permissionsToCheck, listener));
            } else {
                ActivityCompat.requestPermissions((Activity) context, permissionsToCheck.toArray(new String[permissionsToCheck.size()]), 1);
            }
        } else {
            Toast.makeText(context, BaseApplication.getContext().getResources().getString(R.string.select_permissions), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
