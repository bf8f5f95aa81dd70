/*
 * Runs the points screen: it reads the starting tab from the pos extra, shows a loading dialog and
 * asks ApiRequests for gold info, passing a JiFenLoadCallback built with this activity. initViews,
 * initFragments, the ad setup methods and the coin request methods are package-private and are
 * never called inside this class, so they run only when outside code calls them. State is shared
 * through the SharedPrefs keys total_jifen, gold_info and login_do, and through goldInfo and
 * jifenDao, which the third-party login result reads. That means initFragments must have run and
 * goldInfo must be set before that result arrives.
 */
package com.garriren.vvdcomic.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.db.bean.JiFenBean;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.ui.mainFragment.CoinChargeFragment;
import com.garriren.vvdcomic.ui.mainFragment.TaskCenterFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.ConfirmDialog;
import com.garriren.vvdcomic.util.DateUtil;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UtilStub;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.share.LineShareHelper;

import java.util.Arrays;
import java.util.List;

public class JiFenActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_title_center)
    private TextView tv_title_center;
    @ViewInject(id = R.id.view_pager)
    ViewPager view_pager;
    @ViewInject(id = R.id.tv_tab1, needClick = true)
    private TextView tv_tab1;
    @ViewInject(id = R.id.tv_tab2, needClick = true)
    private TextView tv_tab2;
    @ViewInject(id = R.id.tv_tab3, needClick = true)
    private TextView tv_tab3;

    @ViewInject(id = R.id.view_hua1)
    private TextView view_hua1;

    @ViewInject(id = R.id.view_hua2)
    private TextView view_hua2;

    @ViewInject(id = R.id.view_hua3)
    private TextView view_hua3;

    @ViewInject(id = R.id.iv_jifen_mingxi, needClick = true)
    private ImageView iv_jifen_mingxi;

    @ViewInject(id = R.id.iv_head)
    private ImageView iv_head;

    @ViewInject(id = R.id.myjifen_ll, needClick = true)
    private LinearLayout myjifen_ll;

    @ViewInject(id = R.id.paihang_ll, needClick = true)
    private LinearLayout paihang_ll;

    @ViewInject(id = R.id.iv_jifen_chongzhi, needClick = true)
    private ImageView iv_jifen_chongzhi;

    @ViewInject(id = R.id.iv_jifen_paiming, needClick = true)
    private ImageView iv_jifen_paiming;

    @ViewInject(id = R.id.vip_bottom_ll, needClick = true)
    private LinearLayout vip_bottom_ll;

    @ViewInject(id = R.id.vip_bottom_tv, needClick = true)
    private TextView vip_bottom_tv;

    @ViewInject(id = R.id.tv_get_good)
    TextView tv_get_good;
    @ViewInject(id = R.id.vip_type)
    private TextView vip_type;

    List<? extends BaseFragment2> fragments;

    JiFenPagerAdapter pagerAdapter;
    /**
     * Null until initRewardedVideoAd runs, which is why the lifecycle methods check it before use.
     */
    RewardedVideoAd rewardedVideoAd;

    TaskCenterFragment firstTabFragment;
    CoinChargeFragment secondTabFragment;

    /**
     * Null until initInterstitialAd runs; showInterstitialAd uses it without a check, so that
     * setup must come first.
     */
    InterstitialAd interstitialAd;
    boolean adsInitialized = false;

    Handler handler = new JiFenHandler(this);
    /**
     * 默认加载的选项卡
     */
    int initialTab = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.CUSTOM_TITLE, R.layout.activity_ji_fen);
        ThemeUtil.applyTheme(this, R.color.theme_color);
        // Any exception while reading the extra is ignored, leaving initialTab at 0.
        try {
            initialTab = this.getIntent().getIntExtra("pos", 0);
        } catch (Exception e) {
            //ignore it
        }
        new UtilStub();

        // The dialog opens before the request so it covers the wait; nothing in onCreate closes
        // it.
        LoadingDialog.show(this, getString(R.string.loading));
        ApiRequests.requestGoldInfo(this, new JiFenLoadCallback(this));
    }

    /**
     * 金币信息
     */
    GoldInfoRecord goldInfo;
    /**
     * Created in initFragments; the third-party login result writes a JiFenBean through it.
     */
    JiFenDao jifenDao;

    /**
     * Reads the saved nickname and avatar URL; an empty value falls back to the cat drawable or
     * the account info string. The third-party login result calls this again so the new login
     * shows at once.
     */
    final void initViews() {
        String name = SharedPrefs.getString2("login_nickname");
        String headUrl = SharedPrefs.getString2("login_headurl");

        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.loadImage(this, headUrl, R.drawable.cat, iv_head);
        } else {
            iv_head.setImageResource(R.drawable.cat);
        }

        if (!TextUtils.isEmpty(name)) {
            tv_title_center.setText(name);
        } else {
            tv_title_center.setText(getString(R.string.account_info));
        }
    }


    /**
     * Highlights one of three tabs and its underline for an index from 0 to 2; any other value
     * leaves all three unselected. vip_bottom_ll is shown only for index 2.
     */
    void selectTab(int index) {
        tv_tab1.setSelected(index == 0);
        tv_tab2.setSelected(1 == index);
        tv_tab3.setSelected(2 == index);

        view_hua1.setBackgroundColor(index == 0 ? getResources().getColor(R.color.hua_color) : getResources().getColor(R.color.transparent));
        view_hua2.setBackgroundColor(1 == index ? getResources().getColor(R.color.hua_color) : getResources().getColor(R.color.transparent));
        view_hua3.setBackgroundColor(2 == index ? getResources().getColor(R.color.hua_color) : getResources().getColor(R.color.transparent));

        vip_bottom_ll.setVisibility(2 == index ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the ad only once it has finished loading; calling this before initInterstitialAd
     * throws NullPointerException because the field is still null.
     */
    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    //打开 Google Play 商店页，没有商店应用时改用网页
    void openGooglePlay(Context context) {
        // Both intents use request code 1002, so onActivityResult treats them the same way; if
        // neither resolves, nothing starts and no result comes back.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            // Pinning the package makes the market URI open only in the Play Store app;
            // resolveActivity returns null when that app is absent, and the web URL is tried next.
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivityForResult(intent, 1002);
                return;
            }
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivityForResult(webIntent, 1002);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("main", "GoogleMarket Intent not found");
        }
    }

    /**
     * Like showInterstitialAd, this needs initRewardedVideoAd to have run first and skips showing
     * until the ad has loaded.
     */
    void showRewardedVideoAd() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Builds the two fragments, the pager and the tab state. jifenDao is created here as well, so
     * the 1003 result path depends on this having run. selectTab runs before setCurrentItem so the
     * highlight matches initialTab.
     */
    void initFragments() {
        jifenDao = new JiFenDao(this);
        firstTabFragment = new TaskCenterFragment();
        secondTabFragment = new CoinChargeFragment();
        fragments = Arrays.asList(new BaseFragment2[]{firstTabFragment, secondTabFragment});
        pagerAdapter = new JiFenPagerAdapter(this, getSupportFragmentManager());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new JiFenPageChangeListener(this));
        selectTab(initialTab);
        view_pager.setCurrentItem(initialTab);
        firstTabFragment.setOnTaskClickListener(new JiFenItemClickListener(this));
        secondTabFragment.setCoinTextView(tv_get_good);
    }

    /**
     * MobileAds.initialize runs in both ad setup methods, so either one can be called on its own.
     */
    void initInterstitialAd() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new JiFenAdListener(this));
    }

    void initRewardedVideoAd() {
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new JiFenRewardedAdListener(this));
        rewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * Each coin request passes a callback built with this activity, and that callback handles the
     * reply.
     */
    void requestVideoCoin() {
        ApiRequests.requestWatchVideoInfo(this, new WatchVideoCoinListener(this));
    }

    void requestAdCoin() {
        ApiRequests.requestWatchAdInfo(this, new WatchAdCoinListener(this));
    }

    void requestShareCoin() {
        ApiRequests.requestShareInfo(this, new JiFenShareRewardCallback(this));
    }

    void requestRateCoin() {
        ApiRequests.requestAppRiseInfo(this, new JiFenAppraiseCallback(this));
    }

    void grantClickAdReward() {
        ApiRequests.requestClickAdInfo(this, new JiFenClickAdCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("main", "onActivityResult64207.requestCode=" + requestCode + ",,resultCode=" + resultCode);

        // 1000 is the request code used when opening JiFenMingxiActivity; its result code picks
        // pager page 0 for 1000 or page 1 for 1001.
        if (requestCode == 1000 && resultCode == 1000) {
            view_pager.setCurrentItem(0);
        } else if (requestCode == 1000 && resultCode == 1001) {
            view_pager.setCurrentItem(1);
        } else if (requestCode == 1002 && resultCode == 0) {
            //从 Google Play 返回
            ConfirmDialog.show(this, new JiFenClickListener(this));
        } else if (requestCode == 1003 && resultCode == 1003) {
            //第三方登录加分
            initViews();
            // Example: totalCoin 50 and thirdLoginCoin 20 store 70 under total_jifen, set
            // totalCoin to 70 and show 70 read back from SharedPrefs. goldInfo and jifenDao must
            // already be set, or this throws.
            SharedPrefs.put("login_do", true);
            goldInfo.taskProgress.hasThirdLogin = true;
            int total = goldInfo.taskProgress.totalCoin;
            SharedPrefs.put("total_jifen", goldInfo.taskConfig.thirdLoginCoin + total);
            goldInfo.taskProgress.totalCoin = goldInfo.taskConfig.thirdLoginCoin + total;
            tv_get_good.setText("" + SharedPrefs.getInt2("total_jifen"));
            // Adds a history row with the same coin amount, labeled with the login string.
            jifenDao.add(new JiFenBean(1, DateUtil.getCurrentDateTime(), goldInfo.taskConfig.thirdLoginCoin, getString(R.string.login)));

            // Saves the updated goldInfo as JSON under gold_info, where JiFenMingxiActivity reads
            // it, then gives it to the first tab so its login task refreshes.
            SharedPrefs.put("gold_info", GsonHolder.get().toJson(goldInfo));
            firstTabFragment.setGoldInfo(goldInfo);
            firstTabFragment.updateLoginTask();

            Toast.makeText(JiFenActivity.this, getString(R.string.jifen_add_success), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1004) {
            // Any result code for request 1004 shows the failure toast.
            Toast.makeText(JiFenActivity.this, getString(R.string.add_jifen_failed), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1007) {
            // Results for request code 1007 are handed to LineShareHelper.
            LineShareHelper.onActivityResult(requestCode, resultCode);
        }
        // super runs after every branch, including request codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Tab ids map to 0, 1 and 2; the pager moves first, then selectTab updates the highlight.
        if (v.getId() == R.id.tv_tab1 || v.getId() == R.id.tv_tab2 || v.getId() == R.id.tv_tab3) {//点击标签
            int index = 0;
            if (v.getId() == R.id.tv_tab1) {
                index = 0;
            } else if (v.getId() == R.id.tv_tab2) {
                index = 1;
            } else {
                index = 2;
            }
            view_pager.setCurrentItem(index);
            selectTab(index);
        } else if (v.getId() == R.id.tv_back_arrow) {
            finish();
        } else if (v.getId() == R.id.iv_jifen_mingxi || v.getId() == R.id.myjifen_ll) {
            //积分明细
            ActivityNavigator.startActivityForResultWithTransition(this, JiFenMingxiActivity.class, 1000);
        } else if (v.getId() == R.id.iv_jifen_chongzhi) {
            //积分充值
            ActivityNavigator.startActivityWithTransition(this, ChargeActivity.class);
        } else if (v.getId() == R.id.iv_jifen_paiming || v.getId() == R.id.paihang_ll) {
            //排行
            Toast.makeText(this, getString(R.string.i_understand), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新分数
     */
    @Override
    protected void onResume() {
        // The ad is resumed before super.onResume, and the null check covers the case where
        // initRewardedVideoAd never ran.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
        super.onResume();
        // The total is reread on every resume, so a total changed while this screen was hidden
        // shows up here.
        int totalJifen = SharedPrefs.getInt2("total_jifen");
        tv_get_good.setText(String.valueOf(totalJifen));
    }

    @Override
    public void onPause() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }
}
