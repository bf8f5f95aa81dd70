/*
 * Sends social sign-in results to the backend through RequestManager and reports back through one
 * LoginCallback. loginWithProvider picks the Facebook, Google or LINE request by platform name.
 * loginWithTwitter builds a Twitter request from user details. Each response handler treats a
 * non-null record with code 1000 as success and passes that record to onSuccess; a null record,
 * any other code or a Volley error calls onFailure.
 */
package com.garriren.vvdcomic.util.share;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.model.record.FaceBookLoginRecord;
import com.garriren.vvdcomic.model.record.GoogleLoginRecord;
import com.garriren.vvdcomic.model.record.LineLoginRecord;
import com.garriren.vvdcomic.model.record.TwitterLoginRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;

public final class LoginRequests {

    /**
     * The platform must be exactly "fb", "google" or "line". Any other value, null included, sends
     * no request and never calls loginCallback.
     */
    public static void loginWithProvider(String accessToken, String platform, String socialUserId, String unionId, final LoginCallback loginCallback) {
        if ("fb".equals(platform)) {
            // The input is built from the token, the social user id and the union id. The record
            // and error lambdas run when the request completes.
            RequestManager.request(new ApiRequest<>(false, FaceBookLoginRecord.Input.buildInput(accessToken, socialUserId, unionId),
                    record -> handleFacebookLogin(loginCallback, record),
                    error -> handleFacebookError(loginCallback, error)));
            return;
        }
        if ("google".equals(platform)) {
            RequestManager.request(new ApiRequest<>(false, GoogleLoginRecord.Input.buildInput(accessToken, socialUserId, unionId),
                    record -> handleGoogleLogin(loginCallback, record),
                    error -> handleGoogleError(loginCallback, error)));
            return;
        }
        if ("line".equals(platform)) {
            RequestManager.request(new ApiRequest<>(false, LineLoginRecord.Input.buildInput(accessToken, socialUserId, unionId),
                    record -> handleLineLogin(loginCallback, record),
                    error -> handleLineError(loginCallback, error)));
        }
    }

    /**
     * The error details are dropped, so callers only learn that the login failed.
     */
    private static void handleFacebookError(LoginCallback loginCallback, VolleyError error) {
        loginCallback.onFailure();
    }

    private static void handleFacebookLogin(LoginCallback loginCallback, FaceBookLoginRecord record){
        // Example: a record with code 1000 goes to onSuccess; code 1001 or a null record goes to
        // onFailure.
        if (null != record && 1000 == record.code) {
            loginCallback.onSuccess(record);
        }else {
            loginCallback.onFailure();
        }
    }

    private static void handleGoogleError(LoginCallback loginCallback, VolleyError error) {
        loginCallback.onFailure();
    }
    private static void handleGoogleLogin(LoginCallback loginCallback, GoogleLoginRecord googleLoginRecord){
        if (null != googleLoginRecord && 1000 == googleLoginRecord.code) {
            loginCallback.onSuccess(googleLoginRecord);
        }else {
            loginCallback.onFailure();
        }
    }

    private static void handleLineError(LoginCallback loginCallback, VolleyError error) {
        loginCallback.onFailure();
    }

    private static void handleLineLogin(LoginCallback loginCallback, LineLoginRecord lineLoginRecord){
        if (null != lineLoginRecord && 1000 == lineLoginRecord.code) {
            loginCallback.onSuccess(lineLoginRecord);
        }else {
            loginCallback.onFailure();
        }
    }

    /**
     * Shared error path, used only by the Twitter request.
     */
    private static void handleError(LoginCallback loginCallback, VolleyError error) {
        loginCallback.onFailure();
    }

    /**
     * Only the platform "twitter" sends a request. It is built from user id, name, avatar and
     * token rather than an access token; any other value does nothing.
     */
    public static void loginWithTwitter(String userId, String platform, String userName, String avatar, String token, final LoginCallback loginCallback) {
        if ("twitter".equals(platform)) {
            RequestManager.request(new ApiRequest<>(false, TwitterLoginRecord.Input.buildInput(userId, userName, avatar, token),
                    record -> handleTwitterLogin(loginCallback, record),
                    error -> LoginRequests.handleError(loginCallback, error)));
        }
    }

    private static void handleTwitterLogin(LoginCallback loginCallback, TwitterLoginRecord twitterLoginRecord){
        if (null != twitterLoginRecord && 1000 == twitterLoginRecord.code) {
            loginCallback.onSuccess(twitterLoginRecord);
        }else {
            loginCallback.onFailure();
        }
    }


}
