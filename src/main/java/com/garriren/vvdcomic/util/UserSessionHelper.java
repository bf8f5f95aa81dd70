/*
 * Keeps the login tokens and two cached lists of comic ids, cared and liked, as JSON string arrays
 * in SharedPrefs, and resyncs them with the server. Local toggles edit the cached lists in place,
 * while isCaredCartoon and isGoodCartoon read them and answer false when no access token is
 * stored. Both relogin entry points read the saved account type: wx and qq accounts resend a login
 * request whose success handler stores the session id and then refetches both id lists, which
 * replace the cached ones. Any other type exchanges the stored access and refresh tokens for new
 * ones. Network results arrive through ApiRequest success and error callbacks, and code 1000 is
 * the only reply code treated as success.
 */
package com.garriren.vvdcomic.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.model.record.CareIdsRecord;
import com.garriren.vvdcomic.model.record.GoodIdsRecord;
import com.garriren.vvdcomic.model.record.LoginRecord;
import com.garriren.vvdcomic.model.record.RefreshTokenRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers that keep the login session and the cached favourite ("care") and like ("good")
 * comic ids in SharedPrefs, and resync them from the server.
 */
public final class UserSessionHelper {

    /**
     * Login state is judged only by a non-empty stored access token; the token is not checked
     * against the server here.
     */
    public static boolean isLoggedIn() {
        String at = SharedPrefs.getString2("access_token");
        if (TextUtils.isEmpty(at)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 从喜爱或取消喜爱
     *
     * @param care 喜爱还是取消喜爱
     * @param id   漫画ID
     */
    public static void updateCareIds(boolean care, String id) {
        List<String> carecomics = null;
        String carecomicIds = SharedPrefs.getString2("user_care_ids");
        // Adding works whether or not the user is logged in, but the removal branch below runs
        // only when logged in.
        if (care) {
            if (!TextUtils.isEmpty(carecomicIds)) {
                carecomics = GsonHolder.getGson().fromJson(carecomicIds, new StringListTokenTwo().getType());
                // A stored string that Gson parses to null, such as the JSON literal null, is
                // treated as an empty list so the id can still be added.
                if (carecomics == null) {
                    carecomics = new ArrayList<>();
                }
                // Duplicates are skipped so the list behaves as a set; adding "7" to ["7"] leaves
                // ["7"].
                if (!carecomics.contains(id)) {
                    carecomics.add(id);
                }
            } else {
                // With nothing cached yet the list starts with just this id; it is only
                // serialized, so the fixed-size singleton list is never modified.
                carecomics = Collections.singletonList(id);
            }
            SharedPrefs.put("user_care_ids", GsonHolder.getGson().toJson(carecomics));
        } else {
            // Removal needs a login and an existing cache; otherwise nothing is written.
            if (isLoggedIn() && !TextUtils.isEmpty(carecomicIds)) {
                carecomics = GsonHolder.getGson().fromJson(carecomicIds, new StringListTokenThree().getType());
                if (carecomics != null && carecomics.size() > 0) {
                    // List.remove(Object) drops the first equal entry, and an absent id leaves the
                    // list unchanged before it is written back.
                    carecomics.remove(id);
                }
                SharedPrefs.put("user_care_ids", GsonHolder.getGson().toJson(carecomics));
            }
        }
    }

    /**
     * 看这部漫画人点赞或取消点赞
     *
     * @param good true表示点赞，否则表示取消点赞
     * @param id   漫画ID
     */
    public static void updateGoodIds(boolean good, String id) {
        List<String> comics = null;
        String comicIds = SharedPrefs.getString2("user_good_ids");
        // Same rules as updateCareIds, applied to the user_good_ids key: adding ignores login
        // state and duplicates, removing needs a login and a cached list.
        if (good) {
            if (!TextUtils.isEmpty(comicIds)) {
                comics = GsonHolder.getGson().fromJson(comicIds, new StringListTokenFive().getType());
                if (comics == null) {
                    comics = new ArrayList<>();
                }
                if (!comics.contains(id)) {
                    comics.add(id);
                }
            } else {
                comics = Collections.singletonList(id);
            }
            SharedPrefs.put("user_good_ids", GsonHolder.getGson().toJson(comics));
        } else {
            if (isLoggedIn() && !TextUtils.isEmpty(comicIds)) {
                comics = GsonHolder.getGson().fromJson(comicIds, new StringListTokenSix().getType());
                if (comics != null && comics.size() > 0) {
                    comics.remove(id);
                }
                SharedPrefs.put("user_good_ids", GsonHolder.getGson().toJson(comics));
            }
        }
    }

    /**
     * 判断用户是否喜爱了这部漫画
     *
     * @param id 漫画ID
     * @return true表示喜爱了,否则表示没有喜爱
     */
    public static boolean isCaredCartoon(String id) {
        String comicIds = SharedPrefs.getString2("user_care_ids");
        // A logged-out user counts as not caring even when a user_care_ids list is still stored.
        if (!isLoggedIn() || TextUtils.isEmpty(comicIds)) {
            return false;
        }
        List<String> comics = GsonHolder.getGson().fromJson(comicIds, new StringListTokenOne().getType());
        return comics != null && comics.contains(id);
    }

    /**
     * 判断用户是否已经点赞过了
     *
     * @param id 本漫画ID
     * @return true表示已经点赞了
     */
    public static boolean isGoodCartoon(String id) {
        String comicIds = SharedPrefs.getString2("user_good_ids");
        // As in isCaredCartoon, a logged-out user or an empty cache gives false without parsing.
        if (!isLoggedIn() || TextUtils.isEmpty(comicIds)) {
            return false;
        }
        List<String> comics = GsonHolder.getGson().fromJson(comicIds, new StringListTokenFour().getType());
        return comics != null && comics.contains(id);
    }

    /**
     * 用保存的第三方账号重新登录，其他账号类型则刷新令牌并打开推送中的漫画
     */
    public static void loginWithSavedAccount(Activity activity, Intent intent) {
        SharedPrefs.put("", "");
        // The stored account type picks the path; with none saved no request is sent.
        String userAccountType = SharedPrefs.getString2("user_account_type");
        if (TextUtils.isEmpty(userAccountType)) {
            return;
        }
        String account = "";
        String accessToken = "";
        String unionId = "";
        String flag = "";
        String pf = "";
        // WeChat logins send the union id and flag "1"; QQ logins below send flag "0" and the pf
        // value instead, leaving the other field empty.
        if ("wx".equals(userAccountType)) { // 微信登录
            account = SharedPrefs.getString2("user_account");
            accessToken = SharedPrefs.getString2("access_token");
            unionId = SharedPrefs.getString2("unionid");
            flag = "1";
        } else if ("qq".equals(userAccountType)) { // QQ登录
            account = SharedPrefs.getString2("user_account");
            accessToken = SharedPrefs.getString2("access_token");
            flag = "0";
            pf = SharedPrefs.getString2("user_pf");
        } else if ("over_sea".equals(userAccountType)) { // 海外用户登录
            refreshTokenAndOpen(activity, intent);
            return;
        } else {
            refreshTokenAndOpen(activity, intent);
            return;
        }
        // Without both a saved account and an access token the login request is skipped silently.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        // The success callback checks the reply code itself, so a reply that does arrive can still
        // end in the failure message.
        RequestManager.request(new ApiRequest<>(false, LoginRecord.Input.buildInput(account, accessToken, unionId, flag, pf),
                UserSessionHelper::handleLoginResult, UserSessionHelper::showAutoLoginError
        ));
    }

    /**
     * 用保存的第三方账号重新登录，其他账号类型则只刷新令牌
     */
    public static void reloginSavedAccount() {
        SharedPrefs.put("", "");
        String userAccountType = SharedPrefs.getString2("user_account_type");
        if (TextUtils.isEmpty(userAccountType)) {
            return;
        }
        String account = "";
        String accessToken = "";
        String unionId = "";
        String flag = "";
        String pf = "";
        if ("wx".equals(userAccountType)) { // 微信登录
            account = SharedPrefs.getString2("user_account");
            accessToken = SharedPrefs.getString2("access_token");
            unionId = SharedPrefs.getString2("unionid");
            flag = "1";
        } else if ("qq".equals(userAccountType)) { // QQ登录
            account = SharedPrefs.getString2("user_account");
            accessToken = SharedPrefs.getString2("access_token");
            flag = "0";
            pf = SharedPrefs.getString2("user_pf");
        } else if ("over_sea".equals(userAccountType)) { // 海外用户登录
            // Unlike loginWithSavedAccount, non-third-party types only refresh the tokens and open
            // nothing.
            refreshAccessToken();
            return;
        } else {
            refreshAccessToken();
            return;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accessToken)) {
            return;
        }
        // Results go to handleLoginSuccess and showReloginError, which log their own messages,
        // separate from the auto-login handlers.
        RequestManager.request(new ApiRequest<>(false, LoginRecord.Input.buildInput(account, accessToken, unionId, flag, pf),
                UserSessionHelper::handleLoginSuccess, UserSessionHelper::showReloginError
        ));
    }

    private static void handleLoginResult(LoginRecord loginRecord) {
        // A null reply, a code other than 1000 or a missing result all count as a failed login.
        if (loginRecord == null || loginRecord.code != 1000 || loginRecord.result == null) {
            showAutoLoginError();
        } else {
            showAutoLoginSuccess();
            // An empty session id leaves whatever value is already stored.
            if (!TextUtils.isEmpty(loginRecord.result.sessionId)) {
                SharedPrefs.put("", loginRecord.result.sessionId);
            }
            // 同步喜欢和收藏状态
            fetchCareIds();
            // The two fetches are sent one after the other, and each overwrites only its own
            // cached list when it succeeds.
            fetchGoodIds();
        }
    }

    /**
     * Same handling as handleLoginResult, differing only in the messages it logs.
     */
    private static void handleLoginSuccess(LoginRecord loginRecord) {
        if (loginRecord == null || loginRecord.code != 1000 || loginRecord.result == null) {
            showLoginError();
        } else {
            showLoginSuccess();
            if (!TextUtils.isEmpty(loginRecord.result.sessionId)) {
                SharedPrefs.put("", loginRecord.result.sessionId);
            }
            // 同步喜欢和收藏状态
            fetchCareIds();
            fetchGoodIds();
        }
    }

    private static void showAutoLoginError() {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_faile));
    }

    private static void showLoginError() {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_faile));
    }

    private static void showLoginSuccess() {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_success));
    }

    /**
     * Error callback for the auto-login request; the VolleyError itself is not logged.
     */
    private static void showAutoLoginError(VolleyError volleyError) {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_auto_error));
    }

    private static void showAutoLoginSuccess() {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_success));
    }

    /**
     * Error callback for reloginSavedAccount; like the auto-login one, it logs a fixed message and
     * drops the error details.
     */
    private static void showReloginError(VolleyError volleyError) {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.login_auto_error));
    }

    /**
     * Both tokens must be stored; a network failure is passed to ignoreRefreshFailure and produces
     * no message.
     */
    private static void refreshTokenAndOpen(Activity act, Intent intent) {
        String accessToken = SharedPrefs.getString2("access_token");
        String refreshToken = SharedPrefs.getString2("refresh_token");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            return;
        }
        // The lambda captures the intent and activity so the comic can be opened once the new
        // tokens arrive.
        RequestManager.request(new ApiRequest<>(false, RefreshTokenRecord.Input.buildInput(accessToken, refreshToken),
                r -> openCartoonAfterRefresh(intent, act, r),
                UserSessionHelper::ignoreRefreshFailure
        ));
    }

    private static void ignoreRefreshFailure(VolleyError volleyError) {
        // ignore
    }

    private static void openCartoonAfterRefresh(Intent intent, Activity act, RefreshTokenRecord r) {
        // Tokens and user id are saved before the intent is inspected, so they persist even when
        // there is nothing to open.
        if (r != null && r.code == 1000) {
            SharedPrefs.put("access_token", r.accessToken);
            SharedPrefs.put("refresh_token", r.refreshToken);
            SharedPrefs.put("login_userId", r.userId);
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            String cartoonId = "";
            String enterLoc = "0";
            // Every extra is logged; only cartoonId and chenren_code are used, the latter becoming
            // the entry location, which defaults to "0".
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                Log.d("main", "Key: " + key + " Value: " + value);
                if (key.equals("cartoonId")) {
                    cartoonId = value.toString();
                }
                if (key.equals("chenren_code")) {
                    enterLoc = value.toString();
                }
            }
            // Without a cartoonId extra only the tokens are updated.
            if (!TextUtils.isEmpty(cartoonId)) {
                // An enterLoc that is not an integer string falls back to location "0"; e.g. "2"
                // opens at location 2.
                int loc;
                try {
                    loc = Integer.parseInt(enterLoc);
                } catch (NumberFormatException e) {
                    loc = 0;
                    // Resetting the string keeps the value handed to CartoonOpenCallback equal to
                    // the parsed loc.
                    enterLoc = "0";
                }
                CartoonSeeder.loadCartoonInfo(act, cartoonId, loc, new CartoonOpenCallback(act, enterLoc));
            }
        } else {
            // A failed refresh shows the server's info text as a toast when it has one; otherwise
            // it stays silent.
            if (r != null && !TextUtils.isEmpty(r.info)) {
                LogUtil.showToast(r.info);
            }
        }
    }

    /**
     * Token-only counterpart of refreshTokenAndOpen, used by reloginSavedAccount, with the same
     * need for both stored tokens.
     */
    private static void refreshAccessToken() {
        String accessToken = SharedPrefs.getString2("access_token");
        String refreshToken = SharedPrefs.getString2("refresh_token");
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
            return;
        }
        RequestManager.request(new ApiRequest<>(false, RefreshTokenRecord.Input.buildInput(accessToken, refreshToken),
                UserSessionHelper::saveRefreshedTokens,
                UserSessionHelper::ignoreRefreshError
        ));
    }

    private static void ignoreRefreshError(VolleyError volleyError) {
        // ignore
    }

    private static void saveRefreshedTokens(RefreshTokenRecord r) {
        // Stores the new token pair and user id on code 1000, the same writes
        // openCartoonAfterRefresh makes.
        if (r != null && r.code == 1000) {
            SharedPrefs.put("access_token", r.accessToken);
            SharedPrefs.put("refresh_token", r.refreshToken);
            SharedPrefs.put("login_userId", r.userId);
        } else {
            if (r != null && !TextUtils.isEmpty(r.info)) {
                LogUtil.showToast(r.info);
            }
        }
    }

    /**
     * 获取用户喜爱的漫画列表
     */
    public static void fetchCareIds() {
        // Requests the server's full list of cared comic ids; saveCareIds then replaces the cached
        // list wholesale, overwriting edits made through updateCareIds.
        RequestManager.request(new ApiRequest<>(false, CareIdsRecord.Input.buildInput(),
                UserSessionHelper::saveCareIds, UserSessionHelper::showFetchCareIdsError
        ));
    }

    private static void showFetchCareIdsError(VolleyError volleyError) {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.fetch_cares));
    }

    private static void saveCareIds(CareIdsRecord careIdsRecord) {
        // A null reply, a null result or a code other than 1000 leaves the cached list untouched
        // and only logs.
        if (careIdsRecord == null || careIdsRecord.result == null || 1000 != careIdsRecord.code) {
            LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.fetch_cares));
        } else {
            // 同步喜爱列表
            SharedPrefs.put("user_care_ids", GsonHolder.getGson().toJson(careIdsRecord.result));
        }
    }

    /**
     * 获取用户点赞的漫画列表
     */
    public static void fetchGoodIds() {
        // Liked-id counterpart of fetchCareIds; saveGoodIds replaces the whole user_good_ids list
        // on success.
        RequestManager.request(new ApiRequest<>(false, GoodIdsRecord.Input.buildInput(),
                UserSessionHelper::saveGoodIds, UserSessionHelper::showFetchGoodIdsError
        ));
    }

    private static void showFetchGoodIdsError(VolleyError volleyError) {
        LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.fetch_cares));
    }

    private static void saveGoodIds(GoodIdsRecord goodIdsRecord) {
        // Any failed check keeps the previous liked list and only logs a message.
        if (goodIdsRecord == null || goodIdsRecord.result == null || 1000 != goodIdsRecord.code) {
            LogUtil.info(BaseApplication.getInstance().getResources().getString(R.string.fetch_cares));
        } else {
            // 同步点赞
            SharedPrefs.put("user_good_ids", GsonHolder.getGson().toJson(goodIdsRecord.result));
        }
    }
}
