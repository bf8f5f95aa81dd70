/*
 * Builds the home screen: a banner carousel, a three-column list of MainItem rows, the
 * adult-section entry and switch, and timed interstitial and floating ads. onViewCreated wires the
 * views, listeners and handler; its autoRefresh then runs onPullRefresh and reloadTabs, which lead
 * to loadHotData, whose callbacks append rows to items. notifyListChanged publishes those rows
 * into the static sharedItems and tipIndexes and redraws MainAdapter. Banners arrive separately
 * through handler message 2 and are laid out by showBanners. The listener classes and MainHandler2
 * reach back into this fragment's package-visible fields, so those fields and the message numbers
 * must stay in step with them.
 */
package com.garriren.vvdcomic.ui.mainFragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.garriren.vvdcomic.BannerAppService;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.BannerListRecord;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.ChenRenMainActivity;
import com.garriren.vvdcomic.ui.LoginAndRegistActivity;
import com.garriren.vvdcomic.ui.SearchActivity;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.AgeConfirmDialog;
import com.garriren.vvdcomic.util.CheckDialog;
import com.garriren.vvdcomic.util.ListUtil;
import com.garriren.vvdcomic.util.LoginResult;
import com.garriren.vvdcomic.util.PermissionRequester;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.XianLuEvent;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.MarkerInterface;
import com.garriren.vvdcomic.wedjet.SwitchButton;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.viewflow.BannerAdapter;
import com.garriren.vvdcomic.wedjet.viewflow.CircleFlowIndicator;
import com.garriren.vvdcomic.wedjet.viewflow.MyViewFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment's own onClick reacts only to the tv_search and view_switch ids. Taps on the other
 * entries are routed through separate listener classes that hold this fragment and read its
 * package-private fields.
 */
public class HomeFragment2 extends BaseFragment2 implements View.OnClickListener, MarkerInterface {


    /**
     * 通知：刷新列表
     */
    static List<MainItem> sharedItems = new ArrayList<>();
    /**
     * One-based positions of every type-0 item in items, rebuilt by notifyListChanged. It is
     * static, so every instance of this fragment shares it. Example: types [0, 1, 1, 2, 0] give
     * [1, 5].
     */
    static List<Integer> tipIndexes = new ArrayList<>();



    @ViewInject(id = R.id.tab_rl)
    RelativeLayout tab_rl;
    @ViewInject(id = R.id.ll_rank)
    LinearLayout ll_rank;
    @ViewInject(id = R.id.ll_hot)
    LinearLayout ll_hot;
    @ViewInject(id = R.id.ll_over)
    LinearLayout ll_over;
    @ViewInject(id = R.id.viewflow)
    MyViewFlow viewflow;
    @ViewInject(id = R.id.circleFlowIndicator)
    CircleFlowIndicator circleFlowIndicator;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * 成人类切换控件
     */
    @ViewInject(id = R.id.fl_switch)
    private FrameLayout fl_switch;
    @ViewInject(id = R.id.sb_switch)
    private SwitchButton sb_switch;
    /**
     * The switch is driven by taps on this view through onClick, not by sb_switch itself.
     */
    @ViewInject(id = R.id.view_switch, needClick = true)
    private View view_switch;
    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;

    @ViewInject(id = R.id.chengren)
    LinearLayout chengren;
    @ViewInject(id = R.id.chengren_iv)
    ImageView chengren_iv;
    /**
     * Hidden on tap by FloatClickListener and shown again by handler message 3 with a random
     * picture from floatImageIds.
     */
    @ViewInject(id = R.id.img_float, needClick = true)
    ImageView img_float;
    @ViewInject(id = R.id.img_dingbu, needClick = true)
    ImageView img_dingbu;

    @ViewInject(id = R.id.banner_ll)
    LinearLayout banner_ll;

    @ViewInject(id = R.id.mRecycleView)
    private RecyclerView mRecycleView;

    @ViewInject(id = R.id.nestedScrollview)
    NestedScrollView nestedScrollview;


    /**
     * Working list filled by reloadTabs, loadRankData and the request callbacks. Its contents
     * reach sharedItems only when notifyListChanged runs.
     */
    private List<MainItem> items = new ArrayList<>();



    private MainAdapter listAdapter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home3_layout, container, false);
    }


    /**
     * Null until showBanners reaches its layout step, and replaced on each such call.
     */
    BannerAdapter bannerAdapter = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MobileAds.initialize(getActivity(), getActivity().getString(R.string.admob));

        // The banner request is posted only when is_adult is stored as true. MainHandler2 turns
        // message 2 into the banner API call.
        if (SharedPrefs.getBoolean2("is_adult")) {
            handler.sendEmptyMessage(requestMessage);
        }

        // The guard keeps a repeated onViewCreated on the same instance from registering twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // tabKeys[0] is the tag the home list request is sent with, and the value that
        // handleCartoonList and handleLoadError compare currentTag against.
        tabKeys = new String[]{"主编推荐", "Boutique", "Recommend", "Collection", "Serialization"};
        tabTitles = new String[]{getResources().getString(R.string.boutique_recomment), getResources().getString(R.string.burning_hot), getResources().getString(R.string.final_word), getResources().getString(R.string.new_box)};

        // is_adult_local is forced to true each time the view is created, so refreshSwitchState
        // below always shows the switch checked at this point.
        SharedPrefs.put("is_adult_local", true);
        hideSwitch();
        refreshSwitchState();
        // With nested scrolling off, the grid does not scroll on its own; the enclosing
        // nestedScrollview scrolls it together with the rest of the page.
        mRecycleView.setNestedScrollingEnabled(false);
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(layout -> onPullRefresh(layout));
        refreshLayout.setOnLoadMoreListener(new MainLoadMoreListener(this));

        mRecycleView.setFadingEdgeLength(0);
        mRecycleView.addItemDecoration(new SpacingItemDecoration(UiUtils.dpToPx(12), UiUtils.dpToPx(10)));
        GridLayoutManager gl = new GridLayoutManager(getActivity(), 3, OrientationHelper.VERTICAL, false);
        mRecycleView.setLayoutManager(gl);
        mRecycleView.setFocusable(false);
        // listAdapter must exist before the autoRefresh below, because that refresh path ends in
        // notifyListChanged, which calls listAdapter.notifyDataSetChanged.
        listAdapter = new MainAdapter(this);
        mRecycleView.setAdapter(listAdapter);
        // autoRefresh fires the refresh listener, so onPullRefresh and reloadTabs start the first
        // list request.
        refreshLayout.autoRefresh(200, 100);
        ll_rank.setOnClickListener(new RankClickListener(this));//排行
        ll_hot.setOnClickListener(new PopularClickListener(this));//热门
        ll_over.setOnClickListener(new EndClickListener(this));//完结

        // switch_18 controls this entry and also the extra banner that showBanners inserts.
        if (SharedPrefs.getBoolean2("switch_18")) {
            chengren.setVisibility(View.VISIBLE);
        } else {
            chengren.setVisibility(View.GONE);
        }
        chengren_iv.setImageBitmap(UiUtils.loadAssetBitmap(getActivity(), "biaoqian.bat"));
        chengren.setOnClickListener(new ChengRenClickListener(this));
        // The interstitial, the floating image and back-to-top taps, the scroll listener and the
        // first float timer are set up only when hasWatchAdTimesLimit is true. Otherwise
        // interstitialAd stays null, and MainHandler2 checks for that before showing it.
        if (VipUtils.hasWatchAdTimesLimit()) {
            //初始化插屏
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            img_float.setOnClickListener(new FloatClickListener(this));
            img_dingbu.setOnClickListener(v -> { nestedScrollview.fling(0); nestedScrollview.smoothScrollTo(0, 0); });

            nestedScrollview.setOnScrollChangeListener(new HomeScrollChangeListener(this));
            // The first floating image appears 60 × 1000 ms after view creation; each tap on it
            // schedules the next one the same way.
            handler.sendEmptyMessageDelayed(floatMessage, 60 * 1000);
        }

        lazyLoad();
    }

    /**
     * Message what 2, which MainHandler2 answers with the banner list request.
     */
    private final int requestMessage = 2;                 //首次自动请求轮播图

    /**
     * Created during field initialisation, so it already exists when onViewCreated posts to it;
     * onDestroy clears its pending messages.
     */
    Handler handler = new MainHandler2(this);

    /**
     * Any dialog button dismisses the dialog, but only tvAllow goes further. Over-sea accounts go
     * to login with code 0 and consent is not recorded. For other accounts isshow_18 is saved only
     * when the checkbox is ticked, and only then does ChengRenClickListener skip the dialog on
     * later taps.
     */
    void handleChenRenClick(View view) {
        CheckDialog.dismissCheckDialog();
        if (view.getId() == R.id.tvAllow) {
            if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && SharedPrefs.getString2("user_account_type").equals("over_sea")) {
                ActivityNavigator.startActivityWithTwoStrings(getActivity(), LoginAndRegistActivity.class, "code", "0");
                return;
            }
            if (CheckDialog.isCheckBoxChecked()) {
                SharedPrefs.put("isshow_18", true);
            }
            ActivityNavigator.startActivityWithTransition(getActivity(), ChenRenMainActivity.class);
        }
    }

    /**
     * Passes the banner's contentUrl and contentPackage to BannerAppService as the appurl and pkg
     * extras, after a short toast.
     */
    void showBannerApp(BannerListRecord.Result result) {
        Toast.makeText(getContext(), getContext().getString(R.string.downloading_app), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), BannerAppService.class);
        intent.putExtra("appurl", result.contentUrl);
        intent.putExtra("pkg", result.contentPackage);
        getContext().startService(intent);
    }

    // Downloading the banner app needs storage permission first
    void requestBannerApp(BannerListRecord.Result result) {
        // When storage permission is missing, the banner is parked in pendingBanner and the
        // download resumes in onRequestPermissionsResult; if it is already granted, the download
        // starts at once.
        List<String> permissions = Arrays.asList(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (!PermissionRequester.hasPermissions(getActivity(), permissions)) {
            pendingBanner = result;
            PermissionRequester.request(getActivity(), permissions, getActivity().getString(R.string.shifouyunxuper));
            return;
        }
        showBannerApp(result);
    }

    /**
     * Banners of type 102 are removed from record.list itself. When switch_18 is on, a synthetic
     * type-111 banner is inserted at position 1, or at position 0 when no banner is left after
     * the removal.
     */
    void showBanners(BannerListRecord record) {
        // Holds no data except contentType 111, and is used only when switch_18 is on.
        BannerListRecord.Result adultBanner = new BannerListRecord.Result();
        adultBanner.contentType = 111;
        // When the record is null, has a non-zero code or has an empty list, nothing changes, not
        // even banner_ll visibility.
        if (record != null && record.code == 0 && record.list != null && record.list.size() > 0) {
            List<BannerListRecord.Result> banners = record.list;
            Iterator<BannerListRecord.Result> it = banners.iterator();
            while (it.hasNext()) {
                BannerListRecord.Result banner = it.next();
                // Null entries are kept; only non-null type-102 entries are removed, and they are
                // removed from the record's own list.
                if (banner != null && banner.contentType == 102) {
                    it.remove();
                }
            }
            List<BannerListRecord.Result> shownBanners = ListUtil.copy(banners);
            if (SharedPrefs.getBoolean2("switch_18")) {
                // Example: with banners [A, B, C] left, it goes to index 1, giving [A, adult, B,
                // C]; with none left, min(1, 0) puts it at 0, giving [adult].
                shownBanners.add(Math.min(1, shownBanners.size()), adultBanner);
            }
            viewflow.setFlowIndicator(circleFlowIndicator);
            banner_ll.setVisibility(View.VISIBLE);
            DisplayMetrics metrics = new DisplayMetrics();
            // Without an activity, the sizing and adapter steps are skipped, although banner_ll
            // has already been made visible.
            if (getActivity() != null) {
                ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                // Width is 430/480 of the screen width and height is half of that. Example: 1080
                // px gives 967.5, truncated to 967, and height 967 / 2 = 483.
                int width = (int) (metrics.widthPixels * 430 / 480.0F);
                int height = width / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab_rl.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                tab_rl.setLayoutParams(layoutParams);
                bannerAdapter = new BannerAdapter(getActivity(), shownBanners, width, height,
                        UiUtils.loadAssetBitmap(getActivity(), "bachen.bat"));
                viewflow.setAdapter(bannerAdapter);
                // The timer is stopped before reconfiguring and restarted only when there is more
                // than one banner, so a single banner stays still.
                viewflow.stopAutoFlowTimer();
                viewflow.setSideBuffer(shownBanners.size());
                viewflow.setSelection(0);
                viewflow.setParentScrollView(nestedScrollview);
                if (shownBanners.size() > 1) {
                    viewflow.startAutoFlowTimer();
                }
                // The listener receives shownBanners, so the positions it sees include the
                // synthetic banner.
                viewflow.setOnItemClickListener(new BannerItemClickListener(this, shownBanners));
            }
        }
    }

    /**
     * Pull-to-refresh and autoRefresh both land here; the refresh indicator is closed later by
     * notifyListChanged, once the request answers.
     */
    private void onPullRefresh(RefreshLayout layout) {
        Log.e("main", "refreshLayout.initData");
        reloadTabs();
    }

    /**
     * Only acceptance changes anything; a declined dialog leaves the switch unchecked and the
     * stored flag unchanged.
     */
    private void onAdultConfirmed(boolean accepted) {
        if (accepted) {
            sb_switch.setChecked(true);
            SharedPrefs.put("is_adult_local", true);
            reloadTabs();
        }
    }


    /**
     * Clears currentTag, appends a type-7 item to the existing items without clearing them, builds
     * rank pages for 5, 6 and 2 with a new pager adapter, publishes the list, then starts an
     * autoRefresh.
     */
    public final void loadRankData() {
        Log.d("main", "getRankData");
        currentTag = "";

        items.add(new MainItem(7, 1, null));

        rankFragments = Arrays.asList(
                RankListFragment.newInstance("5"),
                RankListFragment.newInstance("6"),
                RankListFragment.newInstance("2")
        );
        rankPagerAdapter = new SecondaryPagerAdapter(this, getChildFragmentManager());
        notifyListChanged();
        refreshLayout.autoRefresh();
    }

    /**
     * Ends both the refresh and the load-more indicator, since either may be running when data
     * arrives.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void notifyListChanged() {
        Log.d("main", "finishAndNotify");
        finishRefresh();
        tipIndexes.clear();
        // Positions are stored one higher than the list index. Example: type-0 items at indexes 0
        // and 17 give [1, 18].
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 0) {
                tipIndexes.add(i + 1);
            }
        }
        // sharedItems is cleared and refilled in place, never reassigned, so any holder of the
        // list reference sees the new rows.
        sharedItems.clear();
        sharedItems.addAll(items);
        listAdapter.notifyDataSetChanged();
    }

    public final void loadHotData() {
        // Load-more is off for the home list, so only a refresh reloads it. The request carries
        // whatever currentTag holds, which reloadTabs sets to tabKeys[0] just before calling.
        refreshLayout.setEnableLoadMore(false);
        RequestManager.request(new ApiRequest<>(false,
                BiaoQianCartoonListRecord.Input.buildInput("20", currentTag),
                r -> handleCartoonList(r),
                e -> handleLoadError(e)));
    }

    /**
     * On failure no header or grid items are added. For the home tag only type 6, plus type 4 when
     * ads apply, is appended; the list is still published so the refresh indicator stops.
     */
    private void handleLoadError(VolleyError error) {
        if (currentTag.equals(tabKeys[0])) {
            items.add(new MainItem(6, 0, null));
            if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
                items.add(new MainItem(4, 0, currentTag));
            }
        }
        notifyListChanged();
    }

    private void handleCartoonList(BiaoQianCartoonListRecord record) {
        // The header item is added before the response is checked, so it appears even for a
        // rejected or empty result.
        items.add(new MainItem(0, currentTag));
        // Success requires code 1000 and a non-null, non-empty result; otherwise only the header
        // and the trailing items are shown.
        if (record != null && 1000 == record.code && record.result != null && record.result.size() > 0) {
            List<LastUpdateCartoonListRecord.Result> temps = record.result;
            Iterator<LastUpdateCartoonListRecord.Result> it = temps.iterator();
            while (it.hasNext()) {
                LastUpdateCartoonListRecord.Result result = it.next();
                // Entries that are null or have no id are removed from record.result itself before
                // counting.
                if (result == null || TextUtils.isEmpty(result.id)) {
                    it.remove();
                }
            }

            // 可能是所有的都是无效数据
            if (temps.size() > 0) {
                // At most 15 entries (indexes 0 to 14) become type-1 items. Example: 20 valid
                // results give 15 items, 9 give 9, and 0 give none.
                for (int i = 0; (i < temps.size() && i <= 14); i++) {
                    items.add(new MainItem(1, temps.get(i)));
                }
            }
        }

        items.add(new MainItem(2, 0, currentTag));
        // An ad item is added when watch-ad is enabled and no no-ad VIP is valid; the later type-4
        // item uses the same test.
        if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
            items.add(new MainItem(4, 0, currentTag));
        }
        // Example: with currentTag equal to tabKeys[0], 15 results and ads on, items ends as
        // header, 15 grid items, type 2, type 4, type 6, type 4.
        if (currentTag.equals(tabKeys[0])) {
            items.add(new MainItem(6, 0, null));
            if (VipUtils.isWatchAdEnabled() && !VipUtils.isNoAdVipValid()) {
                items.add(new MainItem(4, 0, currentTag));
            }
        }
        notifyListChanged();
    }

    /**
     * Called on view creation and on each handled login event, so the switch container is always
     * hidden by this class.
     */
    private void hideSwitch() {
        fl_switch.setVisibility(View.GONE);
    }

    /**
     * Starts from an empty items list, builds a new pair of tab fragments and a new
     * PrimaryPagerAdapter, then requests the home list under tabKeys[0]. It is reached from a
     * refresh, from the switch, from the age dialog and from login events.
     */
    final void reloadTabs() {
        items.clear();
        // Tabs
        BaseFragment2[] fragments = new BaseFragment2[2];
        // Each tab fragment receives its status text from resources as the lzStatus argument: the
        // end status for the grid, the serialized status for the list.
        String endStatus = getString(R.string.end);
        CartoonGridFragment gridFragment = new CartoonGridFragment();
        Bundle gridArgs = new Bundle();
        gridArgs.putString("lzStatus", endStatus);
        gridFragment.setArguments(gridArgs);
        fragments[0] = gridFragment;
        String serializedStatus = getString(R.string.serialized);
        CartoonListFragment listFragment = new CartoonListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putString("lzStatus", serializedStatus);
        listFragment.setArguments(listArgs);
        fragments[1] = listFragment;
        hotFragments = Arrays.asList(fragments);
        hotPagerAdapter = new PrimaryPagerAdapter(this, getChildFragmentManager());

        currentTag = tabKeys[0];
        loadHotData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            ActivityNavigator.startActivityWithTransition(getActivity(), SearchActivity.class);
        } else if (id == R.id.view_switch) {
            // Turning the switch off needs no confirmation, while turning it on waits for
            // AgeConfirmDialog and onAdultConfirmed. In both cases is_adult_local follows the
            // switch, and the list reloads only when the state actually changes.
            if (sb_switch.isChecked()) {
                sb_switch.setChecked(false);
                SharedPrefs.put("is_adult_local", false);
                reloadTabs();
            } else {
                AgeConfirmDialog.showAgeDialog(getActivity(),
                        accepted -> onAdultConfirmed(accepted));
            }
        }
    }

    /**
     * Rebuilt by reloadTabs and loadRankData and null before that, which is why onXianLuEvent
     * checks them.
     */
    PrimaryPagerAdapter hotPagerAdapter;
    SecondaryPagerAdapter rankPagerAdapter;

    List<? extends BaseFragment2> hotFragments;
    List<? extends BaseFragment2> rankFragments;

    /**
     * These numbers match MainHandler2's cases; FloatClickListener posts the literals 1 and 3
     * directly, so the values must stay unchanged.
     */
    private final int interstitialMessage = 1;//插屏广告
    private final int floatMessage = 3;//悬浮插屏广告
    String[] tabKeys;
    public String[] tabTitles;

    String currentTag = "";


    /**
     * MainHandler2 picks one of these seven images at random, at index 0 to 6.
     */
    int[] floatImageIds = new int[]{R.mipmap.float_1, R.mipmap.float_2, R.mipmap.float_3, R.mipmap.float_4, R.mipmap.float_5, R.mipmap.float_6, R.mipmap.float_7};

    /**
     * Non-null only if hasWatchAdTimesLimit was true when the view was created.
     */
    InterstitialAd interstitialAd;

    /**
     * Dropping pending interstitial, float and banner messages keeps any of them from running
     * after the fragment is destroyed. The unregister pairs with the register in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(LoginResult bus) {//加载
        // Login results with code 3 or -1 both resync the switch and reload the list; all other
        // codes are ignored.
        if (bus.code == 3) {
            hideSwitch();
            refreshSwitchState();
            reloadTabs();
        }else if(bus.code == -1){
            hideSwitch();
            refreshSwitchState();
            reloadTabs();
        }
    }

    @Override
    public final void refresh() {
        // refresh only resyncs the switch from is_adult_local and never reloads data; before a
        // view exists there is nothing to update.
        if (getView() == null) {
            // Not initialized yet
            return;
        }
        refreshSwitchState();
    }

    private void refreshSwitchState() {
        sb_switch.setCheckedImmediately(SharedPrefs.getBoolean2("is_adult_local"));
    }

    /**
     * Marks tab and underline 0, 1 or 2 as selected and sets that tab's text to 18 sp, the others
     * to 17 sp; any other index deselects all three.
     */
    static void selectRankTab(SeriesHeaderViewHolder holder, int index) {
        holder.tv_tab1.setSelected(index == 0);
        holder.tv_tab2.setSelected(1 == index);
        holder.tv_tab3.setSelected(2 == index);
        holder.view_hua_zhou.setSelected(index == 0);
        holder.view_hua_yue.setSelected(1 == index);
        holder.view_hua_zong.setSelected(2 == index);
        holder.tv_tab1.setTextSize(holder.tv_tab1.isSelected() ? 18.0F : 17.0F);
        holder.tv_tab2.setTextSize(holder.tv_tab2.isSelected() ? 18.0F : 17.0F);
        holder.tv_tab3.setTextSize(holder.tv_tab3.isSelected() ? 18.0F : 17.0F);
    }

    static void selectStatusTab(TagHeaderViewHolder holder, int index) {
        holder.tv_tab1.setSelected(index == 0);
        holder.tv_tab2.setSelected(1 == index);
        holder.view_hua_lianzai.setSelected(index == 0);
        holder.view_hua_over.setSelected(1 == index);
        // Text sizes follow tv_tab1 alone: 18/17 when it is selected, otherwise 17/18.
        if (holder.tv_tab1.isSelected()) {
            holder.tv_tab1.setTextSize(18.0F);
            holder.tv_tab2.setTextSize(17.0F);
            return;
        }
        holder.tv_tab1.setTextSize(17.0F);
        holder.tv_tab2.setTextSize(18.0F);
    }

    /**
     * Redraws the list and both pagers without refetching; the null checks cover events that
     * arrive before the adapters exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXianLuEvent(XianLuEvent bus) {
        if (null != listAdapter) listAdapter.notifyDataSetChanged();

        if (null != hotPagerAdapter) hotPagerAdapter.notifyDataSetChanged();
        if (null != rankPagerAdapter) rankPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Set by requestBannerApp and read in onRequestPermissionsResult, which does not clear it.
     */
    BannerListRecord.Result pendingBanner = null;
    private final int reserveMessage = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. The map starts with storage marked as granted and each
        // returned permission overwrites its own entry, so the download runs unless storage comes
        // back denied, and only when a banner is waiting.
        if (requestCode == 1) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            for (int p = 0; p < permissions.length; p++) {
                perms.put(permissions[p], grantResults[p]);
            }
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && pendingBanner != null) {
                showBannerApp(pendingBanner);
            }
        }
    }

}
