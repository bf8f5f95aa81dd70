/*
 * Sends the app's account, reward and chapter purchase requests through RequestManager and turns
 * each reply into a call on a ResultCallback. Each public request method builds an ApiRequest from
 * a typed Input plus two lambdas: one handles the parsed record and one handles a VolleyError.
 * Handlers call onData on code 1000 with the needed payload; otherwise they call onStatus: 1001
 * for a null record or any other code, 1002 for any request error, 1003 for a reply without usable
 * content, and 1004 for a case that differs per handler. Methods that show LoadingDialog before
 * sending have handlers that dismiss it on both paths, and the others never touch it.
 */
package com.garriren.vvdcomic.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.trinea.android.common.util.JSONUtils;

import com.android.volley.VolleyError;
import com.b.b.AppInfo;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.model.record.AdVipInfoRecord;
import com.garriren.vvdcomic.model.record.AppRiaseInfoRecord;
import com.garriren.vvdcomic.model.record.ClickAdInfoRecord;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.model.record.PurchaseChapterRecord;
import com.garriren.vvdcomic.model.record.RefreshTokenRecord;
import com.garriren.vvdcomic.model.record.ShareInfoRecord;
import com.garriren.vvdcomic.model.record.SignInfoRecord;
import com.garriren.vvdcomic.model.record.UserCoinInfoRecord;
import com.garriren.vvdcomic.model.record.VipGooldsInfoRecord;
import com.garriren.vvdcomic.model.record.WatchAdInfoRecord;
import com.garriren.vvdcomic.model.record.WatchVideoInfoRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.json.GsonHolder;

public final class ApiRequests {


    /**
     * Handles replies for type 1 purchases. Code 1000 with result.state 1 passes the result to
     * onData. Code 1000 with another state or no result gives 1003, code 4000 gives 1004, and
     * anything else gives 1001. The dialog is dismissed first, so it closes whatever the outcome.
     */
    private static void handleHwPurchaseChapter(ResultCallback callback, PurchaseChapterRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            if (record.result != null && record.result.state == 1) {
                callback.onData(record.result);
            } else {
                callback.onStatus(1003);
            }
        } else if (record != null && record.code == 4000) {
            callback.onStatus(1004);
        } else {
            callback.onStatus(1001);
        }
    }

    /**
     * Every VolleyError, whatever its cause, maps to 1002 after the dialog is closed.
     */
    private static void onHwPurchaseError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    /**
     * On code 1000 this passes the whole record, not just its result field, to onData.
     */
    private static void handleAppRiseInfo(ResultCallback callback, AppRiaseInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onAppRiseError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }


    /**
     * Reply handler for requestUserCoinInfo: it reports the result as-is on code 1000 and writes
     * nothing to SharedPrefs, unlike handleUserCoinInfo.
     */
    private static void handleUserCoinCount(ResultCallback callback, UserCoinInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            if (record.result != null) {
                callback.onData(record.result);
            } else {
                callback.onStatus(1003);
            }
        } else {
            callback.onStatus(1001);
        }
    }

    /**
     * Error path for requestUserCoinCount. That request shows no dialog, so none is dismissed
     * here.
     */
    private static void onUserCoinCountError(ResultCallback callback, VolleyError error) {
        callback.onStatus(1002);
    }

    /**
     * Fetches the coin count without a loading dialog and routes the reply to handleUserCoinInfo,
     * which syncs the count into the cached gold info.
     */
    public static void requestUserCoinCount(Context context, ResultCallback callback) {
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<UserCoinInfoRecord>(
                        false,
                        UserCoinInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleUserCoinInfo(callback, record),
                        (error) -> onUserCoinCountError(callback, error)));
    }

    /**
     * Only ever raises the cached coin total. Example: cached totalCoin 50 and server coin 80
     * store 80 and give onData(80). A server coin of 50 or 40 gives 1004, and so does a gold_info
     * that parses to null. Unlike the other handlers, the reported value is the bare coin number,
     * not a record.
     */
    private static void handleUserCoinInfo(ResultCallback callback, UserCoinInfoRecord record) {
        if (record != null && record.code == 1000) {
            if (record.result != null) {
                // Parses the cached gold_info JSON with the shared Gson instance. That parsed copy
                // is what gets updated and written back whole.
                GoldInfoRecord info = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);
                if (info != null && info.taskProgress.totalCoin < record.result.coin) {
                    // The coin is written both to total_jifen and into the gold_info JSON, so the
                    // two stored values agree after this call.
                    SharedPrefs.put("total_jifen", record.result.coin);
                    info.taskProgress.totalCoin = record.result.coin;
                    SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(info));
                    callback.onData(record.result.coin);
                } else {
                    callback.onStatus(1004);
                }
            } else {
                callback.onStatus(1003);
            }
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onUserCoinError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    /**
     * Shows the loading dialog and sends the same input as requestUserCoinCount, but hands the
     * reply to handleUserCoinCount, which passes the result on without updating the cache.
     */
    public static void requestUserCoinInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<UserCoinInfoRecord>(
                        false,
                        UserCoinInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleUserCoinCount(callback, record),
                        (error) -> onUserCoinError(callback, error)));
    }

    private static void onAdVipError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    private static void handleAdVipInfo(ResultCallback callback, AdVipInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }


    /**
     * type goes into the input exactly as given. On code 1000 the whole record is returned.
     */
    public static void requestAdVipInfo(Context context, int type, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<AdVipInfoRecord>(
                        false,
                        AdVipInfoRecord.Input.buildInput(appInfo, type),
                        (record) -> handleAdVipInfo(callback, record),
                        (error) -> onAdVipError(callback, error)));
    }


    /**
     * Same shape as the other info handlers: on code 1000 the whole record goes to onData, with no
     * check on its contents.
     */
    private static void handleShareInfo(ResultCallback callback, ShareInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onShareError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    public static void requestShareInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<ShareInfoRecord>(
                        false,
                        ShareInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleShareInfo(callback, record),
                        (error) -> onShareError(callback, error)));
    }

    private static void handleWatchAdInfo(ResultCallback callback, WatchAdInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onWatchAdError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    public static void requestWatchAdInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<WatchAdInfoRecord>(
                        false,
                        WatchAdInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleWatchAdInfo(callback, record),
                        (error) -> onWatchAdError(callback, error)));
    }

    /**
     * Runs without a dialog, so neither this handler nor its error path dismisses one.
     */
    private static void handleVipGooldsInfo(ResultCallback callback, VipGooldsInfoRecord record) {
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onVipGooldsError(ResultCallback callback, VolleyError error) {
        callback.onStatus(1002);
    }

    public static void requestVipGooldsInfo(Context context, ResultCallback callback) {
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<VipGooldsInfoRecord>(
                        false,
                        VipGooldsInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleVipGooldsInfo(callback, record),
                        (error) -> onVipGooldsError(callback, error)));
    }

    private static void handleClickAdInfo(ResultCallback callback, ClickAdInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onClickAdError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    public static void requestClickAdInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<ClickAdInfoRecord>(
                        false,
                        ClickAdInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleClickAdInfo(callback, record),
                        (error) -> onClickAdError(callback, error)));
    }

    private static void handleWatchVideoInfo(ResultCallback callback, WatchVideoInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onWatchVideoError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    public static void requestWatchVideoInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<WatchVideoInfoRecord>(
                        false,
                        WatchVideoInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleWatchVideoInfo(callback, record),
                        (error) -> onWatchVideoError(callback, error)));
    }

    private static void handleSignInfo(ResultCallback callback, SignInfoRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onSignInError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }

    /**
     * Like the other info requests, this shows the dialog before sending, and both of its handlers
     * dismiss it.
     */
    public static void requestSignInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<SignInfoRecord>(
                        false,
                        SignInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleSignInfo(callback, record),
                        (error) -> onSignInError(callback, error)));
    }


    public static void requestAppRiseInfo(Context context, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<AppRiaseInfoRecord>(
                        false,
                        AppRiaseInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleAppRiseInfo(callback, record),
                        (error) -> onAppRiseError(callback, error)));
    }

    /**
     * type 1 builds InputHW and uses the type-1 handler pair; any other value builds Input. The
     * dialog is shown before either branch, and both handler pairs dismiss it.
     */
    public static void requestPurchaseChapter(Context context, String comic_id, String chapter_id, String accessToken, int type, ResultCallback callback) {
        LoadingDialog.show(context, context.getString(R.string.data_loading));
        if (type == 1) {
            RequestManager.request(
                    new ApiRequest<PurchaseChapterRecord>(
                            false,
                            PurchaseChapterRecord.InputHW.buildInput(comic_id, chapter_id, accessToken),
                            (record) -> handleHwPurchaseChapter(callback, record),
                            (error) -> onHwPurchaseError(callback, error)));
        } else {
            RequestManager.request(
                    new ApiRequest<PurchaseChapterRecord>(
                            false,
                            PurchaseChapterRecord.Input.buildInput(comic_id, chapter_id, accessToken),
                            (record) -> handlePurchaseChapter(callback, record),
                            (error) -> onPurchaseError(callback, error)));
        }
    }


    /**
     * Uses the same mapping as handleHwPurchaseChapter: code 1000 with state 1 gives
     * onData(result), other code 1000 replies give 1003, code 4000 gives 1004, and anything else
     * gives 1001.
     */
    private static void handlePurchaseChapter(ResultCallback callback, PurchaseChapterRecord record) {
        LoadingDialog.dismiss();
        if (record != null && record.code == 1000) {
            if (record.result != null && record.result.state == 1) {
                callback.onData(record.result);
            } else {
                callback.onStatus(1003);
            }
        } else if (record != null && record.code == 4000) {
            callback.onStatus(1004);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onPurchaseError(ResultCallback callback, VolleyError error) {
        LoadingDialog.dismiss();
        callback.onStatus(1002);
    }


    /**
     * A refresh is sent only when both stored tokens are non-empty. Otherwise the method returns
     * without calling the callback, so the caller gets neither onData nor onStatus.
     */
    public static void refreshToken(ResultCallback callback) {
        String access_token = SharedPrefs.getString2("access_token");
        String refresh_token = SharedPrefs.getString2("refresh_token");
        if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(refresh_token)) {
            RequestManager.request(
                    new ApiRequest<RefreshTokenRecord>(
                            false,
                            RefreshTokenRecord.Input.buildInput(access_token, refresh_token),
                            (record) -> handleRefreshToken(callback, record),
                            (error) -> onRefreshTokenError(callback, error)));
        }
    }

    private static void onRefreshTokenError(ResultCallback callback, VolleyError error) {
        callback.onStatus(1002);
    }

    /**
     * On code 1000 this first stores the new tokens and user id, so they persist even when a
     * status is reported afterwards. It then keeps the later of the token's vipExpireTime and the
     * stored date_noad. Example: stored 100 and token 200 store 200 and give onData("success");
     * stored 300 gives 1004.
     */
    private static void handleRefreshToken(ResultCallback callback, RefreshTokenRecord record) {
        if (record != null && record.code == 1000) {
            SharedPrefs.put("access_token", record.accessToken);
            SharedPrefs.put("refresh_token", record.refreshToken);
            SharedPrefs.put("login_userId", record.userId);
            String token = record.accessToken;
            String[] secrets;
            String json = "";
            // the second dot-separated part of the token holds the Base64 payload
            if (!TextUtils.isEmpty(token) && (secrets = token.split("\\.")) != null && secrets.length > 1) {
                json = secrets[1];
            }
            String jsonStr = new String(Base64.decode(json, Base64.DEFAULT));//解析
            // A missing key yields the default 0, which the next check treats as having no VIP
            // time and reports as 1003.
            long vipExpireTime = JSONUtils.getLong(jsonStr, "vipExpireTime", 0L);
            if (vipExpireTime != 0) {
                long dateTime = SharedPrefs.getLong2("date_noad");
                // The comparison is strict, so an expiry equal to the stored one counts as nothing
                // new and gives 1004.
                if (dateTime < vipExpireTime) {
                    SharedPrefs.put("date_noad", vipExpireTime);
                    callback.onData("success");
                } else {
                    callback.onStatus(1004);
                }
            } else {
                callback.onStatus(1003);
            }
        } else {
            callback.onStatus(1001);
        }
    }

    /**
     * Caches the full record as JSON under gold_info before reporting it. handleUserCoinInfo later
     * reads this cache back and rewrites it.
     */
    private static void handleGoldInfo(ResultCallback callback, GoldInfoRecord record) {
        if (record != null && record.code == 1000) {
            Log.d("main", "getGoldInfo,==" + GsonHolder.getGson().toJson(record));
            SharedPrefs.put("gold_info", GsonHolder.getGson().toJson(record));
            Log.d("main", "getGoldInfo1111");
            callback.onData(record);
        } else {
            callback.onStatus(1001);
        }
    }

    private static void onGoldInfoError(ResultCallback callback, VolleyError error) {
        callback.onStatus(1002);
    }

    /**
     * Fetches gold info without a dialog. A reply with code 1000 replaces the cached gold_info.
     */
    public static void requestGoldInfo(Context context, ResultCallback callback) {
        String appInfo = AppInfo.getAppId(context);
        RequestManager.request(
                new ApiRequest<GoldInfoRecord>(
                        false,
                        GoldInfoRecord.Input.buildInput(appInfo),
                        (record) -> handleGoldInfo(callback, record),
                        (error) -> onGoldInfoError(callback, error)));
    }
}
