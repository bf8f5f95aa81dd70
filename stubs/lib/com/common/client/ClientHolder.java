package com.common.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the app maker's sign-in client holder (Facebook, Google, LINE and Twitter; not
 * published): it hands back this installation's client identity, made once and kept, which the
 * app's own third-party login calls send with the account's id and token.
 */
public class ClientHolder {

    public static String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("common_client", Context.MODE_PRIVATE);
        String identity = prefs.getString("identity", null);
        if (identity == null) {
            identity = UUID.randomUUID().toString();
            prefs.edit().putString("identity", identity).apply();
        }
        return identity;
    }
}
