package com.garriren.vvdcomic.util.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.garriren.vvdcomic.model.FBInfoBean;
import com.garriren.vvdcomic.model.GoogleInfoBean;

import java.util.UUID;

/**
 * Stand-in for the Facebook, Google, Twitter and LINE sign-in SDKs (not to be had here), which
 * answer the login listeners parked in this package's holders: a sign-in is taken as done and the
 * parked listener gets, on the main thread, the plain profile of this installation's account with
 * that service (an id made once and kept, the name "fb user", "google user", "twitter user" or
 * "line user", no picture) and a fresh token (for Twitter also a token secret).
 */
public final class SignInServices {

    public static void facebook(Context context) {
        FBInfoBean profile = new FBInfoBean();
        profile.id = accountId(context, "fb");
        profile.name = "fb user";
        profile.token = token();
        answer(ShareListenerHolder.listener, profile);
    }

    public static void google(Context context) {
        answer(GoogleListenerHolder.listener, profile(context, "google"));
    }

    public static void twitter(Context context) {
        GoogleInfoBean profile = profile(context, "twitter");
        profile.tokenSecret = token();
        answer(LineListenerHolder.listener, profile);
    }

    public static void line(Context context) {
        answer(LineLoginHelper.listener, profile(context, "line"));
    }

    private static GoogleInfoBean profile(Context context, String service) {
        GoogleInfoBean profile = new GoogleInfoBean();
        profile.personId = accountId(context, service);
        profile.personName = service + " user";
        profile.idtoken = token();
        return profile;
    }

    private static String accountId(Context context, String service) {
        SharedPreferences prefs = context.getSharedPreferences("sign_in_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString(service, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(service, id).apply();
        }
        return id;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void answer(final LoginCallback listener, final Object profile) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(profile));
    }
}
