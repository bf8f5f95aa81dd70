/*
 * Runs the app's main screen. On creation it registers for EventBus events, checks storage
 * permission, then sends two server requests in parallel. The switch request stores feature flags
 * in SharedPrefs and, after an optional guest login with the device id, reaches initViews on every
 * success or error path; initViews hides the welcome views and builds both bottom tab hosts. The
 * route list request only caches routes. EventBus handlers switch tabs, swap between the main and
 * local tab hosts and toggle night mode, while back presses, activity results and new intents are
 * routed to tabs, dialogs or further events.
 */
package com.garriren.vvdcomic.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.like.nightmodel.NightModelManager;

import com.android.volley.VolleyError;
import com.base.core.init.SdkInitializer;
import com.b.b.AppInfo;
import com.b.b.DeviceInfo;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.stats.page.PageStats;
import com.tencent.tauth.Tencent;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.dialog.ShareDialog;
import com.garriren.vvdcomic.model.record.RegisterRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.model.record.SwitchRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ActivityResultEvent;
import com.garriren.vvdcomic.util.ActivityResultPair;
import com.garriren.vvdcomic.util.AlertDialogs;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.BooleanHolder;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.NetworkUtil;
import com.garriren.vvdcomic.util.NewDataEvent;
import com.garriren.vvdcomic.util.NotificationHelper;
import com.garriren.vvdcomic.util.OneIntHolder;
import com.garriren.vvdcomic.util.PageSpan;
import com.garriren.vvdcomic.util.PageWindow;
import com.garriren.vvdcomic.util.PermissionRequester;
import com.garriren.vvdcomic.util.QqShareListener;
import com.garriren.vvdcomic.util.RequestCodeHolder;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.ShareUtils;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.SignInDialog;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.TwoButtonDialog;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.BottomTabHost;
import com.garriren.vvdcomic.wedjet.ListenerMarker;
import com.garriren.vvdcomic.wedjet.LocalBottomTabHost;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ListenerMarker handed to myTabHost in initViews, and receives EventBus events only
 * between the register call in onCreate and the unregister call in onDestroy.
 */
public class MainActivity extends BaseDownLoadActivity implements ListenerMarker
{
    @ViewInject(id = R.id.myTabHost)
    private BottomTabHost myTabHost;
    @ViewInject(id = R.id.local_tabhost)
    private LocalBottomTabHost local_tabhost;
    private final int startupStep = 1;
    int adRetryCount = 0;
    @ViewInject(id = R.id.welcome_rl)
    private RelativeLayout welcome_rl;
    @ViewInject(id = R.id.iv_welcome)
    private ImageView iv_welcome;
    /**
     * showInterstitialAd posts delayed message 1 here for its one-second retries; the handler is
     * built with a reference to this activity.
     */
    Handler adHandler = new MainHandler(this);
    InterstitialAd interstitialAd;
    /**
     * Cleared in onCreate when the launch intent carries a non-empty index extra, which hides the
     * welcome views at once instead of leaving them for initViews.
     */
    boolean showWelcome = true;

    /**
     * Five icon resources in tab order, passed with mainTabTitles to myTabHost.setup; tab_fenlei
     * is used at both positions 2 and 3.
     */
    private static final List<Integer> mainTabIcons = Arrays.asList(
            R.drawable.tab_shujia,
            R.drawable.tab_home,
            R.drawable.tab_fenlei,
            R.drawable.tab_fenlei,
            R.drawable.tab_me);

    /**
     * Filled from the main_tab_titles array in each onCreate, before any request callback can
     * reach initViews.
     */
    private static List<String> mainTabTitles;

    private static final List<Integer> localTabIcons = Arrays.asList(
            R.drawable.selector_tab_set,
            R.drawable.selector_tab_cartoon,
            R.drawable.selector_tab_chenren);

    /**
     * Filled from the local_tabhost array in onCreate and passed with localTabIcons to
     * local_tabhost.setup.
     */
    private static List<String> localTabTitles;

    private final int defaultTab = 1;

    /**
     * Created in initViews and passed to the QQ share calls in shareTo and to
     * Tencent.onActivityResultData.
     */
    private QqShareListener shareHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewDataEvent(NewDataEvent event) {
    }

    /**
     * Selects the main tab whose index is carried in the event value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangEvent(OneIntHolder event) {
        myTabHost.setCurrentTab(event.value);
    }

    /**
     * PageSpan.modeNone hides the main tab host and shows the local one in mode 0; modeDefault
     * swaps back; any other start value changes nothing. onKeyDown posts modeDefault to leave the
     * local host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrHideEvent(PageSpan event) {
        if (event.start == PageSpan.modeNone) {
            myTabHost.setVisibility(View.GONE);
            local_tabhost.setVisibility(View.VISIBLE);
            local_tabhost.setMode(0);
        } else if (event.start == PageSpan.modeDefault) {
            myTabHost.setVisibility(View.VISIBLE);
            local_tabhost.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same swap as onShowOrHideEvent but puts the local host in mode 1 and resets its
     * selection count to zero; the PageWindow start value is compared with the PageSpan constants.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectShowOrHideEvent(PageWindow event) {
        if (event.start == PageSpan.modeNone) {
            myTabHost.setVisibility(View.GONE);
            local_tabhost.setVisibility(View.VISIBLE);
            local_tabhost.setMode(1);
            local_tabhost.setSelectSize(0);
        } else if (event.start == PageSpan.modeDefault) {
            myTabHost.setVisibility(View.VISIBLE);
            local_tabhost.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the selection count in event.value to the local tab host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSizeEvent(RequestCodeHolder event) {
        local_tabhost.setSelectSize(event.value);
    }

    /**
     * A true flag applies night mode and false applies day mode; the main status bar color is
     * reapplied afterwards in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayOrNightEvent(BooleanHolder event) {
        if (event.flag) {
            NightModelManager.getInstance().applyNightModel(this);
        } else {
            NightModelManager.getInstance().applyDayModel(this);
        }
        ThemeUtil.applyTheme(this, R.color.main_status_bar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Attached before super.onCreate runs and paired with detach in onDestroy.
        NightModelManager.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        Log.e("main", "onCreate");
        // When this activity is launched on top of an existing task it finishes at once, so none
        // of the setup below runs, including the EventBus registration.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setThemeAndContent(ActivityFlags.MAIN_PAGE, R.layout.activity_main);
        // Counts launches; onKeyDown acts only while this counter equals 1, and it measures the
        // elapsed time from the timestamp stored next.
        SharedPrefs.put("switch_back", SharedPrefs.getInt2("switch_back") + 1);
        SharedPrefs.put("switch_back_time", System.currentTimeMillis());
        // qian_days is reset to 0 and a new date from getFutureDate is stored in three cases: no
        // date is stored yet, the count has reached 7, or today is on or after the stored date.
        if (TextUtils.isEmpty(SharedPrefs.getString2("current_day_7")) || SharedPrefs.getInt2("qian_days") == 7 || DateUtil.isDateOnOrAfter(DateUtil.getCurrentDate(), SharedPrefs.getString2("current_day_7"))) {
            SharedPrefs.put("qian_days", 0);
            SharedPrefs.put("current_day_7", DateUtil.getFutureDate());
        }
        // Resets the counter that showInterstitialAd uses to limit its retries.
        adRetryCount = 0;
        SharedPrefs.put("ad_showtime", 0L);
        mainTabTitles = Arrays.asList(getResources().getStringArray(R.array.main_tab_titles));
        localTabTitles = Arrays.asList(getResources().getStringArray(R.array.local_tabhost));
        EventBus.getDefault().register(this);
        ThemeUtil.applyTheme(this, R.color.welcome_status_bar);

        // A non-empty index extra means a tab was asked for directly, so the welcome screen is
        // skipped.
        Intent intent = getIntent();
        if (intent != null) {
            String index = intent.getStringExtra("index");
            Log.e("main", "index==" + index);
            if (!TextUtils.isEmpty(index))
                showWelcome = false;
        }


        final List<String> permissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkUpdate and the SDK init run here only if the storage write permission is already
        // held. Otherwise they wait until onRequestPermissionsResult sees a grant for request code
        // 1, the code that onPermissionDialogClick uses.
        if (!PermissionRequester.hasPermissions(this, permissions)) {
            PermissionRequester.requestWithCallback(this, permissions, getResources().getString(R.string.shifouyunxuper), () -> {
                showPermissionDialog(permissions);
            });

        } else {
            checkUpdate(0);
            SdkInitializer.init(this, AppInfo.getAppKey(this), AppInfo.getChannel(this));
        }
        // When showWelcome is true, the welcome views stay visible until initViews hides them.
        if (showWelcome){

        }else {
            iv_welcome.setVisibility(View.GONE);
            welcome_rl.setVisibility(View.GONE);
        }
        final Intent originalIntent = getIntent();
        // The switch request and the route list request run independently. Only the switch chain
        // builds the UI, through onSwitchLoaded or onSwitchError.
        RequestManager.request(new ApiRequest<SwitchRecord>(false, SwitchRecord.Input.buildInput(this), record -> {
            onSwitchLoaded(savedInstanceState, originalIntent, record);
        }, error -> {
            onSwitchError(savedInstanceState, originalIntent, error);
        }));

        // Route list results are only cached through RouteUtil and do not touch the UI.
        RequestManager.request(new ApiRequest<RouteListRecord>(false, RouteListRecord.Input.buildInput(AppInfo.getAppKey(this)), record -> {
            onRouteListLoaded(record);
        }, error -> {
            onRouteListError(error);
        }));
    }

    /**
     * A failed guest login still calls initViews, so a login failure does not stop the UI from
     * being built.
     */
    private void onLoginError(final Bundle savedInstanceState, final Intent originalIntent, VolleyError error) {
        LogUtil.info(getResources().getString(R.string.zhuceshibai));
        initViews(savedInstanceState, originalIntent);
    }

    private void onSwitchLoaded(final Bundle savedInstanceState, final Intent originalIntent, SwitchRecord record) {
        // is_adult is true only for a non-null record whose s equals 1.
        SharedPrefs.put("is_adult", record != null && record.s == 1);
        // When entries are present, switch_18 and switch_xiangqing_18 start false and are then set
        // from entries whose code matches. switch_pay_88 keeps its stored value unless an entry
        // with code 88 is present. A later entry with the same code overrides an earlier one.
        // Example: entries (18, status 1) and (66, status 0) give switch_18 true and
        // switch_xiangqing_18 false.
        if (record != null && record.list != null && record.list.size() > 0) {
            SharedPrefs.put("switch_18", false);
            SharedPrefs.put("switch_xiangqing_18", false);
            for (int i = 0; i < record.list.size(); i++) {
                if (record.list.get(i).code.equals("18")) {
                    SharedPrefs.put("switch_18", record.list.get(i).status == 1);
                }
                if (record.list.get(i).code.equals("66")) {
                    SharedPrefs.put("switch_xiangqing_18", record.list.get(i).status == 1);
                }
                if (record.list.get(i).code.equals("88")) {
                    SharedPrefs.put("switch_pay_88", record.list.get(i).status == 1);
                }
            }
        } else {
            // A null record, a null list or an empty list turns all three flags off.
            SharedPrefs.put("switch_18", false);
            SharedPrefs.put("switch_xiangqing_18", false);
            SharedPrefs.put("switch_pay_88", false);
        }

        // A logged-in user goes straight to initViews. Otherwise a guest account is logged in
        // first, and initViews then follows from onLoginResult or onLoginError.
        if (UserSessionHelper.isLoggedIn()) {
            initViews(savedInstanceState, originalIntent);
        } else {
            // The device id, cut to 15 characters, serves as the guest account name
            String deviceId = DeviceInfo.getUuid(this);
            if (!TextUtils.isEmpty(deviceId)) {
                if (deviceId.length() > 15) {
                    deviceId = deviceId.substring(0, 15);
                }
            }
            // The same fixed password is sent on every guest login, and onLoginResult stores it
            // together with the account.
            loginWithAccount(deviceId, "123456789", savedInstanceState, originalIntent);
        }
    }

    /**
     * A failed switch request turns all four flags off and then follows the same login path as
     * onSwitchLoaded.
     */
    private void onSwitchError(Bundle savedInstanceState, Intent originalIntent, VolleyError error) {
        SharedPrefs.put("is_adult", false);
        SharedPrefs.put("switch_18", false);
        SharedPrefs.put("switch_xiangqing_18", false);
        SharedPrefs.put("switch_pay_88", false);
        if (UserSessionHelper.isLoggedIn()) {
            initViews(savedInstanceState, originalIntent);
        } else {
            // As in onSwitchLoaded, an id of 15 characters or fewer, or an empty one, is passed on
            // unchanged.
            String deviceId = DeviceInfo.getUuid(this);
            if (!TextUtils.isEmpty(deviceId)) {
                if (deviceId.length() > 15) {
                    deviceId = deviceId.substring(0, 15);
                }
            }
            loginWithAccount(deviceId, "123456789", savedInstanceState, originalIntent);
        }
    }


    /**
     * Stores an empty string, the same value that is saved when a loaded record has no routes.
     */
    private void onRouteListError(VolleyError error) {
        RouteUtil.saveRoutes(this, "");
    }

    /**
     * The whole record, not just its routes, is stored as JSON; a null record or an empty or null
     * route list stores an empty string.
     */
    private void onRouteListLoaded(RouteListRecord record) {
        String routes = "";
        if (record != null && record.routes != null && record.routes.size() > 0) {
            routes = new Gson().toJson(record);
        }
        RouteUtil.saveRoutes(this, routes);
    }

    // Shows the interstitial ad once loaded, retrying every second up to six times
    static void showInterstitialAd(MainActivity activity) {
        // The counter rises before the check. Message 1 is therefore scheduled while the count is
        // 1 to 5, and the call that brings it to 6 schedules nothing.
        activity.adRetryCount++;
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
            return;
        }
        if (activity.adRetryCount < 6) {
            activity.adHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    // Shows the welfare dialog at most once a day per user
    static void showWelfareDialog(MainActivity activity) {
        // Requires is_adult to be set. It also requires that the per-day flag for this date and
        // user_id and the per-user isshow_fuli flag are both unset.
        if (SharedPrefs.getBoolean2("is_adult") && !SharedPrefs.getBoolean2("isshow_today" + DateUtil.getCurrentDate() + SharedPrefs.getString2("user_id"))
                && !SharedPrefs.getBoolean2("isshow_fuli" + SharedPrefs.getString2("user_id"))) {
            // The day flag is stored before the dialog opens, so a second call on the same date
            // with the same user_id does nothing.
            SharedPrefs.put("isshow_today" + DateUtil.getCurrentDate() + SharedPrefs.getString2("user_id"), true);
            SignInDialog dialog = new SignInDialog();
            dialog.show(activity, new MainClickListener(activity, dialog));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        PageStats.onResume(this);

        // Reapplies the stored night or day mode on every resume.
        if (SharedPrefs.getBoolean2("is_night")) {
            NightModelManager.getInstance().applyNightModel(this);
        } else {
            NightModelManager.getInstance().applyDayModel(this);
        }

        // login_tag holds the time of the last login. A stored value of -1, or a tag later than
        // the current time, skips the check.
        long tagTime = SharedPrefs.getLong2("login_tag");
        long nowTime = System.currentTimeMillis();
        if (tagTime != -1 && nowTime > tagTime) {
            // After more than 30 minutes (1,800,000 ms) the saved account is logged in again and
            // the tag moves to now, so the next relogin waits another 30 minutes. Example: with
            // the tag at 10:00, a resume at 10:31 logs in again and a resume at 10:20 does
            // nothing.
            if ((nowTime - tagTime) > 1000 * 60 * 30) {
                UserSessionHelper.reloginSavedAccount();
                SharedPrefs.put("login_tag", nowTime);
            }
        }
    }

    /**
     * Sends the account and password as a RegisterRecord request; both the success and the error
     * callback end in initViews.
     */
    private void loginWithAccount(final String user_account, final String user_pwd, final Bundle savedInstanceState, final Intent originalIntent) {
        RequestManager.request(new ApiRequest<RegisterRecord>(false, RegisterRecord.Input.buildInput(user_account, user_pwd), record -> {
            onLoginResult(user_account, user_pwd, savedInstanceState, originalIntent, record);
        }, error -> {
            onLoginError(savedInstanceState, originalIntent, error);
        }));
    }

    private void onLoginResult(final String user_account, final String user_pwd, final Bundle savedInstanceState, final Intent originalIntent, RegisterRecord record) {
        // Code 1000 stores the account, password, tokens, user id and the whole record as JSON. It
        // also sets login_tag, which starts onResume's 30-minute check.
        if (record != null && record.code == 1000) {
            LogUtil.info(getResources().getString(R.string.zhucechenggong));
            SharedPrefs.put("is_adult_local", true);
            SharedPrefs.put("login_tag", System.currentTimeMillis());
            SharedPrefs.put("user_account_type", "over_sea");
            SharedPrefs.put("user_account", user_account);
            SharedPrefs.put("user_pwd", user_pwd);
            SharedPrefs.put("access_token", record.accessToken);
            SharedPrefs.put("refresh_token", record.refreshToken);
            SharedPrefs.put("login_userId", record.userId);
            SharedPrefs.put("user_account_info", GsonHolder.get().toJson(record));
        } else {
            // Any other result only logs a message: the canshuyichang string for code 3000,
            // yonghuyizhuce for 4000, otherwise the server's info text, and failing that
            // zhuceshibai.
            String msg;
            if (record != null && record.code == 3000) {
                msg = getResources().getString(R.string.canshuyichang);
            } else if (record != null && record.code == 4000) {
                msg = getResources().getString(R.string.yonghuyizhuce);
            } else if (record != null && !TextUtils.isEmpty(record.info)) {
                msg = record.info;
            } else {
                msg = getResources().getString(R.string.zhuceshibai);
            }

            LogUtil.info(msg);
        }
        // Runs whether or not the login succeeded.
        initViews(savedInstanceState, originalIntent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The map starts with the storage permission marked granted and is then overwritten by
            // the actual results. If the arrays do not contain that permission, it counts as
            // granted.
            HashMap<String, Integer> permissionResultMap = new HashMap<>();
            permissionResultMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permissions.length; i++) {
                permissionResultMap.put(permissions[i], grantResults[i]);
            }
            // A grant runs the deferred checkUpdate and SDK init; a denial shows the shoudongper
            // toast and closes the activity.
            if (permissionResultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                checkUpdate(0);
                SdkInitializer.init(this, AppInfo.getAppKey(this), AppInfo.getChannel(this));
            } else {
                LogUtil.showToast(getResources().getString(R.string.shoudongper));
                ActivityNavigator.finishWithTransition(MainActivity.this);

            }
        }
    }

    /**
     * Dismisses the dialog first. tvAllow opens ChenRenMainActivity, and any other button only
     * closes the dialog.
     */
    private void onDialogButtonClick(View v) {
        TwoButtonDialog.dismissDialog();
        switch (v.getId()) {
            case R.id.tvAllow:
                ActivityNavigator.startActivityWithTransition(this, ChenRenMainActivity.class);
                break;
            case R.id.tvClose:
                break;
            default:
                break;
        }
    }

    /**
     * Opened by the permission callback set up in onCreate; the button click goes to
     * onPermissionDialogClick.
     */
    private void showPermissionDialog(final List<String> permissions) {
        AlertDialogs.showConfirmDialog(this, getResources().getString(R.string.wufajuxushiyong), getResources().getString(R.string.querenkaiqi), getResources().getString(R.string.yirenjujue), view -> {
            onPermissionDialogClick(permissions, view);
        });
    }

    private void onPermissionDialogClick(final List<String> permissions, View v) {
        AlertDialogs.dismissConfirmDialog();
        switch (v.getId()) {
            case R.id.tvAllow:
                // onRequestPermissionsResult checks for request code 1.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
                break;
            case R.id.tvClose:
                ActivityNavigator.finishWithTransition(MainActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0, so the first press that reaches the exit check shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back shows the notification and dialog only when switch_18 is on, this is the first
            // counted launch, and less than 5 minutes (300,000 ms) have passed since that launch.
            // Presses after that fall through to the normal handling below.
            if (SharedPrefs.getBoolean2("switch_18") && SharedPrefs.getInt2("switch_back") == 1) {
                long time = System.currentTimeMillis() - SharedPrefs.getLong2("switch_back_time");
                Log.e("main", "is5MinLater.time=" + time);
                if (time > 5 * 60 * 1000) {
                } else {
                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    notificationHelper.showNotification(getString(R.string.notify_title), getString(R.string.notify_desc), "https://www.baidu.com");
                    TwoButtonDialog.showDialog(this, getResources().getString(R.string.chenren_title), getResources().getString(R.string.chenren_sure), getResources().getString(R.string.chenren_cancel), view -> {
                        onDialogButtonClick(view);
                    });
                    return true;
                }
            }
            // While the local tab host is shown, back posts modeDefault, which onShowOrHideEvent
            // uses to bring back the main tab host.
            if (local_tabhost.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new PageSpan(PageSpan.modeDefault));
            } else {
                // Two presses within 2 seconds send the task to the background instead of
                // finishing it. Example: presses at 0 ms and 1,500 ms leave the app. With presses
                // at 0 ms and 2,500 ms, the second only shows the toast again and restarts the
                // window.
                if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
                    Toast.makeText(getApplicationContext(), getString(R.string.again_exit), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();

                } else {
                    moveTaskToBack(true);

                }
            }
            // Every back press is consumed inside this branch, so super.onKeyDown only sees other
            // keys.
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStats.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches night mode before super.onDestroy, mirroring the attach in onCreate, then drops
        // the EventBus registration made there.
        NightModelManager.getInstance().detach(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PageStats.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("main", "onActivityResult.requestCode=" + requestCode + ",,resultCode=" + resultCode);
        // The first matching branch wins. Request and result code 1234 select main tab 1, and
        // request codes 10103 and 10104 go to Tencent with shareHelper. Successful results for
        // request code 0 with data, or for 64207 or 1007, are rebroadcast on EventBus.
        if (requestCode == 1234 && resultCode == 1234) {
            myTabHost.setCurrentTab(1);
        } else if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareHelper);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
        } else if ((requestCode == 64207 && resultCode == Activity.RESULT_OK) || (requestCode == 1007 && resultCode == Activity.RESULT_OK)) {
            EventBus.getDefault().post(new ActivityResultPair(requestCode, resultCode, data));
        }
    }

    @Override
    public void recreate() {
        // All tab fragments are removed in one transaction before recreating, so they are not
        // restored into the recreated activity. commitAllowingStateLoss and the empty catch keep a
        // failure here from stopping super.recreate.
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction trx = manager.beginTransaction();
            for (BaseFragment2 currentFragment : myTabHost.fragments) {
                trx.remove(currentFragment);
            }
            trx.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        super.recreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so getIntent here still returns the intent that
        // created the activity. Its index extra also hides the welcome views, which the other
        // branch leaves as they are.
        if (intent == null) {
            Intent intent1 = getIntent();
            if (intent1 != null) {
                String index = intent1.getStringExtra("index");
                Log.e("main", "index==" + index);
                if (!TextUtils.isEmpty(index)) {
                    iv_welcome.setVisibility(View.GONE);
                    welcome_rl.setVisibility(View.GONE);
                    // index must be a decimal tab number; for example "2" selects tab 2.
                    myTabHost.setCurrentTab(Integer.parseInt(index));
                }
            }
        } else {
            String index = intent.getStringExtra("index");
            Log.e("main", "index111==" + index);
            if (!TextUtils.isEmpty(index))
                myTabHost.setCurrentTab(Integer.parseInt(index));

        }
    }

    /**
     * The startup chain ends here. It hides the welcome views and builds both tab hosts with the
     * titles and icons prepared in onCreate, passing savedInstanceState to each.
     */
    private void initViews(final Bundle savedInstanceState, Intent originalIntent) {
        ThemeUtil.applyTheme(this, R.color.main_status_bar);
        iv_welcome.setVisibility(View.GONE);
        welcome_rl.setVisibility(View.GONE);
        Log.d("main", "null != bundle.initView");
        this.myTabHost.setup(savedInstanceState, getSupportFragmentManager(), mainTabTitles, mainTabIcons);
        this.myTabHost.setOnTabSelectListener(this);
        this.local_tabhost.setup(savedInstanceState, localTabTitles, localTabIcons);

        if (savedInstanceState != null) {
            savedInstanceState.getInt(BottomTabHost.TAB_KEY);
        }

        this.shareHelper = new QqShareListener();

        // Gold info is requested each time the UI is built, and MainActivityCallback receives the
        // result.
        ApiRequests.requestGoldInfo(this, new MainActivityCallback(this));

        // A stored apk path is deleted from disk and its key is cleared, so later builds skip the
        // deletion.
        String apkPath = SharedPrefs.getString2("apk_absolute_path_1");
        if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            file.delete();
            SharedPrefs.put("apk_absolute_path_1", "");
        }

        // After the saved session is restored, login_tag is reset to now so onResume's 30-minute
        // relogin timer starts from this point.
        UserSessionHelper.loginWithSavedAccount(this, originalIntent);
        SharedPrefs.put("login_tag", System.currentTimeMillis());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current tab index goes into the bundle that initViews later passes to
        // myTabHost.setup when the activity is restored.
        outState.putInt(BottomTabHost.TAB_KEY, this.myTabHost.getCurrentIndex());
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs a network connection; without one it shows the lianjiewl toast and returns. A which of
     * 0 or 1 shares through Tencent to QQ or Qzone with a remote image. A which of 2 or 3 shares
     * to WeChat with scene 0 or 1 and the ic_share_logo bitmap. Any other value does nothing.
     */
    private void shareTo(int which) {
        if (!NetworkUtil.isConnected(this)) {
            LogUtil.showToast(getResources().getString(R.string.lianjiewl));
            return;
        }
        String title = getResources().getString(R.string.sharetitle);
        String summary = getResources().getString(R.string.sharecontent);
        String url = "http://post.comic-share.example/c/share.html";
        String photo = "https://mmbiz.qlogo.cn/mmbiz_png/RTMaDfovwlq1whwR5Tm1O5qbJWogsmnaNmbStotJvGVsSzqcJEynicITDLmUS52AEDAEeRofic7etdgn9icwB1vmA/0?wx_fmt=png";
        switch (which) {
            case 0:
                ShareUtils.shareToQq(BaseApplication.tencent, shareHelper, this, photo, url, title, summary);
                break;

            case 1:
                ShareUtils.shareToQzone(BaseApplication.tencent, shareHelper, this, photo, url, title, summary);
                break;
            case 2:
                ShareUtils.shareWebpageToWeChat(BaseApplication.wxApi, 0, this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_logo), url, title, summary);
                break;
            case 3:
                ShareUtils.shareWebpageToWeChat(BaseApplication.wxApi, 1, this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_logo), url, title, summary);
                break;
            default:
                break;
        }
    }

    /**
     * Opens ShareDialog with shareTo as its callback.
     */
    public final void showShareDialog() {
        ShareDialog.show(this, false, this::shareTo);
    }
}
