/*
 * Runs the home screen: a pull-to-refresh, three-column cartoon grid inside a NestedScrollView,
 * plus a banner strip and a few shortcut rows. An automatic refresh calls setupTabs, which builds
 * the two tab pages, resets the current section to the first status and calls loadCartoonList; the
 * answer is turned into header, cartoon and footer items in listItems, and notifyItems copies them
 * into the static cachedItems before refreshing the adapter. The banner path runs through static
 * helpers that take the fragment as an argument: a request, a load handler that filters and sizes
 * the banners, and a write-storage permission check before BannerAppService is started. Refresh
 * and load-more state live on refreshLayout, and each load ends by finishing both.
 */
package com.garriren.vvdcomic.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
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
import com.garriren.vvdcomic.ui.base.BaseFragment;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.ListUtil;
import com.garriren.vvdcomic.util.CheckDialog;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.PermissionRequester;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.wedjet.MarkerInterface;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.SmartRefreshLayout;
import com.garriren.vvdcomic.wedjet.smartrefresh.layout.api.RefreshLayout;
import com.garriren.vvdcomic.wedjet.viewflow.BannerAdapter;
import com.garriren.vvdcomic.wedjet.viewflow.CircleFlowIndicator;
import com.garriren.vvdcomic.wedjet.viewflow.MyViewFlow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Clicks on the back and search views reach onClick; the other rows get their own listener objects
 * in onViewCreated.
 */
public final class HomeFragment extends BaseFragment implements View.OnClickListener,
        MarkerInterface {

    @ViewInject(id = R.id.tv_search, needClick = true)
    private TextView tv_search;
    @ViewInject(id = R.id.recycleview)
    private RecyclerView mRecycleView;
    @ViewInject(id = R.id.tv_title_back, needClick = true)
    private TextView tv_title_back;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_over)
    LinearLayout ll_over;
    @ViewInject(id = R.id.ll_hot)
    LinearLayout ll_hot;
    @ViewInject(id = R.id.ll_rank)
    LinearLayout ll_rank;
    @ViewInject(id = R.id.chengren)
    LinearLayout chengren;
    @ViewInject(id = R.id.chengren_iv)
    ImageView chengren_iv;
    @ViewInject(id = R.id.banner_ll)
    LinearLayout banner_ll;

    @ViewInject(id = R.id.tab_rl)
    RelativeLayout tab_rl;
    @ViewInject(id = R.id.img_float, needClick = true)
    ImageView img_float;
    @ViewInject(id = R.id.img_dingbu, needClick = true)
    ImageView img_dingbu;
    @ViewInject(id = R.id.nestedScrollview)
    NestedScrollView nestedScrollview;

     /**
      * Filled in onViewCreated with three entries each, matched by index; index 0 is the section
      * every refresh starts from, and index 2 is treated as the last section, the one that ends
      * load-more.
      */
     String[] statuses;
     String[] titles;

    /**
     * Sent with each list request and stamped into the header and footer items that onListLoaded
     * adds.
     */
    String currentStatus = "";
    String currentTitle = "";

    private CartoonAdapter adapter;
    /**
     * Static, so every instance shares one list; notifyItems clears it and refills it from
     * listItems on each update.
     */
    static List<ListItem2> cachedItems = new ArrayList<>();
    /**
     * Holds the position plus one of each item whose type is 0, so an item with type 0 at index 0
     * is stored as 1; rebuilt from scratch in notifyItems.
     */
    static List<Integer> headerPositions = new ArrayList<>();

    /**
     * Cleared at the start of setupTabs and only appended to by onListLoaded and onLoadError, so
     * items pile up across calls until the next refresh.
     */
    private List<ListItem2> listItems = new ArrayList<>();
    BannerAdapter bannerAdapter=null;

    private final int tabCount = 2;

    //管理适配器banner的
    @ViewInject(id = R.id.viewflow)
    MyViewFlow viewflow;
    @ViewInject(id = R.id.circleflowIndicator)
    CircleFlowIndicator circleFlowIndicator;

    /**
     * Pending messages are dropped in onDestroy so none are handled after the fragment is gone.
     */
    private Handler handler = new UiMessageHandler(this);

    public HomeFragment() {

    }

    /**
     * Runs as the CheckDialog callback and closes the dialog first; only the tvAllow view acts.
     * With the stored account type "over_sea" it opens LoginAndRegistActivity with code "0" and
     * does not save the checkbox. Otherwise a ticked checkbox saves "isshow_18" as true, so
     * onAdultEntryClick skips the dialog from then on, and ChenRenMainActivity is opened.
     */
    private void onChengrenClick(View v) {
        CheckDialog.dismissCheckDialog();
        if (v.getId() == R.id.tvAllow) {
            // True only when the stored account type is exactly "over_sea"; a missing or empty
            // value gives false.
            boolean isLogin = !TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && SharedPrefs.getString2("user_account_type").equals("over_sea");
            if (isLogin) {
                ActivityNavigator.startActivityWithTwoStrings(getActivity(), LoginAndRegistActivity.class, "code", "0");
                return;
            } else {
                boolean checked = CheckDialog.isCheckBoxChecked();
                if (checked) {
                    SharedPrefs.put("isshow_18", true);
                }
                ActivityNavigator.startActivityWithTransition(getActivity(), ChenRenMainActivity.class);
            }
        }
    }

    /**
     * Shows a start toast, then hands the banner's content URL and package to BannerAppService
     * through the "appurl" and "pkg" extras.
     */
    private void openBanner(BannerListRecord.Result result) {
        Toast.makeText(getContext(), getContext().getString(R.string.start_down), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), BannerAppService.class);
        intent.putExtra("appurl", result.contentUrl);
        intent.putExtra("pkg", result.contentPackage);
        getContext().startService(intent);
    }

    /**
     * The response and error listeners are given the fragment so their results can reach the
     * static handlers below.
     */
    static void requestBanner(HomeFragment fragment) {
        RequestManager.request(new ApiRequest<>(false,
                BannerListRecord.InputHW.buildInput("9001", "0", "0"),
                new BannerResponseListener(fragment), new BannerErrorListener(fragment)));
    }

    /**
     * Opening a banner needs WRITE_EXTERNAL_STORAGE. Without it the method asks for it and returns
     * without opening, and the grant is handled later in onRequestPermissionsResult.
     */
    static void checkPermissionAndOpenBanner(HomeFragment fragment, BannerListRecord.Result result) {
        List<String> permissions = Arrays.asList(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (!PermissionRequester.hasPermissions(fragment.getActivity(), permissions)) {
            PermissionRequester.request(fragment.getActivity(), permissions, fragment.getActivity().getString(R.string.shifouyunxuper));
            return;
        }
        fragment.openBanner(result);
    }

    static void onBannerLoaded(HomeFragment fragment, BannerListRecord record) {
        new BannerListRecord.Result().contentType = 111;
        // Anything but code 0 with a non-empty list leaves the banner area exactly as it was.
        if (record != null && record.code == 0 && record.list != null && record.list.size() > 0) {
            List<BannerListRecord.Result> list = record.list;
            Iterator<BannerListRecord.Result> it = list.iterator();
            // banners of content type 102 are not shown
            while (it.hasNext()) {
                BannerListRecord.Result result = it.next();
                // Null entries are kept here, so ListUtil.copy may receive nulls.
                if (result != null && result.contentType == 102) {
                    // Removes entries from record.list itself, so the caller's record loses them
                    // too.
                    it.remove();
                }
            }
            // The copy is taken after filtering, so the adapter and click listener only see the
            // banners that remain.
            List<BannerListRecord.Result> banners = ListUtil.copy(list);
            fragment.viewflow.setFlowIndicator(fragment.circleFlowIndicator);
            fragment.banner_ll.setVisibility(View.VISIBLE);
            DisplayMetrics metrics = new DisplayMetrics();
            if (fragment.getActivity() != null) {
                ((WindowManager) fragment.getActivity().getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                // banner takes 430/480 of the screen width and is half as high as wide
                int width = (int) (metrics.widthPixels * 430 / 480.0F);
                int height = width / 2;
                // The cast needs tab_rl's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.tab_rl.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                fragment.tab_rl.setLayoutParams(layoutParams);
                fragment.bannerAdapter = new BannerAdapter(fragment.getActivity(), banners, width, height,
                        UiUtils.loadAssetBitmap(fragment.getActivity(), "bachen.bat"));
                fragment.viewflow.setAdapter(fragment.bannerAdapter);
                fragment.viewflow.reset();
                // The side buffer is set to the banner count, so with 4 banners the flow keeps 4
                // views on each side.
                fragment.viewflow.setSideBuffer(banners.size());
                fragment.viewflow.setSelection(0);
                fragment.viewflow.setNestedScrollView(fragment.nestedScrollview);
                // A single banner stays still; auto flow starts only with two or more.
                if (banners.size() > 1) {
                    fragment.viewflow.startAutoFlow();
                }
                fragment.viewflow.setOnItemClickListener(new BannerItemClickListener(fragment, banners));
            }
        }
    }

    /**
     * Position 0 selects tab 1 and view_hua_lianzai, and position 1 selects tab 2 and
     * view_hua_over. The selected tab gets 18sp text and the other 17sp; any other position
     * selects neither tab and sizes them as if tab 2 were chosen.
     */
    static void selectTab(TabHeaderHolder holder, int position) {
        holder.tv_tab1.setSelected(position == 0);
        holder.tv_tab2.setSelected(1 == position);
        holder.view_hua_lianzai.setSelected(position == 0);
        holder.view_hua_over.setSelected(1 == position);
        if (holder.tv_tab1.isSelected()) {
            holder.tv_tab1.setTextSize(18.0F);
            holder.tv_tab2.setTextSize(17.0F);
            return;
        }
        holder.tv_tab1.setTextSize(17.0F);
        holder.tv_tab2.setTextSize(18.0F);
    }

    static void launchBanner(HomeFragment fragment, BannerListRecord.Result result) {
        fragment.openBanner(result);
    }

    /**
     * Once "isshow_18" is stored, no dialog is shown: "over_sea" accounts go to
     * LoginAndRegistActivity and others go straight to ChenRenMainActivity. Before that, a confirm
     * dialog is shown whose buttons are passed to onChengrenClick.
     */
    static void onAdultEntryClick(HomeFragment fragment) {
        if (SharedPrefs.getBoolean2("isshow_18")) {
            if (!TextUtils.isEmpty(SharedPrefs.getString2("user_account_type")) && SharedPrefs.getString2("user_account_type").equals("over_sea")) {
                ActivityNavigator.startActivityWithTwoStrings(fragment.getActivity(), LoginAndRegistActivity.class, "code", "0");
                return;
            }
            ActivityNavigator.startActivityWithTransition(fragment.getActivity(), ChenRenMainActivity.class);
            return;
        }
        CheckDialog.showCheckDialog(fragment.getActivity(), fragment.getResources().getString(R.string.chenren_title),
                fragment.getResources().getString(R.string.chenren_sure), fragment.getResources().getString(R.string.chenren_cancel),
                view -> fragment.onChengrenClick(view));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                getActivity().finish();
                break;
            case R.id.tv_search:
                ActivityNavigator.startActivityWithExtra(getActivity(), SearchActivity.class, "code");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chenren_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null argument removes every callback and message of any kind.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to the request code held in this fragment's requestCode field are handled.
        if (requestCode == this.requestCode) {
            Map<String, Integer> perms = new HashMap<>();
            // The map starts with write storage marked as granted, and the result arrays then
            // overwrite it. If the result does not list that permission, it still counts as
            // granted; a DENIED entry for it stops the banner from opening.
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openBanner(pendingBanner);
            }
        }
    }

    /**
     * The banner that onRequestPermissionsResult opens once storage permission is granted.
     */
    BannerListRecord.Result pendingBanner = null;

    private final int requestCode = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the "is_adult" flag is stored, message 2 is sent to the handler right away.
        if (SharedPrefs.getBoolean2("is_adult")) {
            handler.sendEmptyMessage(2);
        }
        statuses = new String[]{"s2", "s3", "s4"};
        titles = new String[]{getString(R.string.string_shiyan), getString(R.string.string_shengeng), getString(R.string.string_over)};

        // The grid sits inside nestedScrollview, so the outer view does the scrolling.
        mRecycleView.setNestedScrollingEnabled(false);
        refreshLayout.setupLayout();
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        mRecycleView.setFadingEdgeLength(0);
        mRecycleView.addItemDecoration(new GridSpacingDecoration(UiUtils.dpToPx(12), UiUtils.dpToPx(10))); //item间隔
        // Three columns, vertical, not reversed.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);

        mRecycleView.setFocusable(false);
        adapter = new CartoonAdapter(this);

        mRecycleView.setAdapter(adapter);
        // Starts the first load: the refresh listener calls onRefresh, which runs setupTabs.
        refreshLayout.autoRefresh(200, 100);

        ll_rank.setOnClickListener(new RankClickListener(this));
        ll_hot.setOnClickListener(new TagS1ClickListener(this));
        ll_over.setOnClickListener(new FreshTagOpenListener(this));
        // The chengren entry is hidden here, so its click path only runs if something shows it
        // again.
        chengren.setVisibility(View.GONE);
        img_dingbu.setOnClickListener(new ScrollToTopListener(this));
        nestedScrollview.setOnScrollChangeListener(new DingbuScrollListener(this));
    }

     /**
      * Filled by setupTabs with exactly two pages: a LatestUpdateFragment, then a
      * TagCartoonFragment.
      */
     List<? extends BaseFragment2> fragments;
     TabPagerAdapter pagerAdapter;


    /**
     * Clearing listItems first makes each refresh rebuild the grid from the first section. Tab 0
     * gets the lianzai string as its "lzStatus" argument and tab 1 gets "s5". The status and title
     * go back to index 0 before the request is sent.
     */
    final void setupTabs() {
        listItems.clear();
        BaseFragment2[] tabFragments = new BaseFragment2[2];
        String latestStatus = getString(R.string.lianzai);
        LatestUpdateFragment latestUpdateFragment = new LatestUpdateFragment();
        Bundle latestArgs = new Bundle();
        latestArgs.putString("lzStatus", latestStatus);
        latestUpdateFragment.setArguments(latestArgs);
        tabFragments[0] = latestUpdateFragment;
        TagCartoonFragment tagCartoonFragment = new TagCartoonFragment();
        Bundle tagArgs = new Bundle();
        tagArgs.putString("lzStatus", "s5");
        tagCartoonFragment.setArguments(tagArgs);
        tabFragments[1] = tagCartoonFragment;
        fragments = Arrays.asList(tabFragments);
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        currentStatus = statuses[0];
        currentTitle = titles[0];

        loadCartoonList();
    }

     /**
      * On failure no header or footer is added. The first section still gets an empty ListItem2,
      * and the last section ends load-more so no further page is asked for.
      */
     private void onLoadError(VolleyError e) {
        if (currentStatus.equals(statuses[0])) {
            listItems.add(new ListItem2());
        }
        notifyItems();
        if (currentStatus.equals(statuses[2])) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Appends a header, then the cartoons, then a footer made with the (byte) 0 argument. For
     * example, 20 results with 3 bad ones leave 17, and only indexes 0 to 9 are added. In the
     * first section that gives one item of type 5 and nine of type 1; in the last section all ten
     * are type 5. The first section also gets a trailing empty ListItem2, and the last section
     * ends load-more.
     */
    private void onListLoaded(BiaoQianCartoonListRecord response) {
        listItems.add(new ListItem2(currentStatus, currentTitle));
        if (response != null
                && 1000 == response.code
                && response.result != null
                && response.result.size() > 0) {
            List<LastUpdateCartoonListRecord.Result> list = response.result;
            // Entries that are null or have an empty id are removed from response.result itself
            // before counting.
            for (Iterator<LastUpdateCartoonListRecord.Result> it = list.iterator(); it.hasNext(); ) {
                LastUpdateCartoonListRecord.Result result = it.next();
                if (result == null || TextUtils.isEmpty(result.id)) {
                    it.remove();
                }
            }
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    int count = 9;
                    if (i > count) {
                        break;
                    }
                    if (i == 0 || currentStatus.equals(statuses[2])) {
                        listItems.add(new ListItem2(5, list.get(i)));
                    } else {
                        listItems.add(new ListItem2(1, list.get(i)));
                    }
                }
            }
        }
        listItems.add(new ListItem2(currentStatus, currentTitle, (byte) 0));
        if (currentStatus.equals(statuses[0])) {
            listItems.add(new ListItem2());
        }
        if (currentStatus.equals(statuses[2])) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        notifyItems();
    }

    /**
     * Must run after listItems changes. It stops the refresh and load-more spinners, rebuilds
     * headerPositions, replaces cachedItems and then notifies the adapter.
     */
    private void notifyItems() {
        Log.d("main", "finishAndNotify");
        finishRefresh();
        headerPositions.clear();
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).type == 0) {
                headerPositions.add(i + 1);
            }
        }
        cachedItems.clear();
        cachedItems.addAll(listItems);
        adapter.notifyDataSetChanged();

    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refresh() {
        View rootView = getView();
    }


    private void onRefresh(final RefreshLayout refreshLayout) {
        setupTabs();
    }

    /**
     * The no-more-data flag is cleared before each request, so load-more can fire again until the
     * last section sets it. Each request asks for "20" items of currentStatus.
     */
    public void loadCartoonList() {
        refreshLayout.setNoMoreData(false);
        ApiRequest<BiaoQianCartoonListRecord> req = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.InputHW.buildInput("20", currentStatus),
                response -> onListLoaded(response),
                error -> onLoadError(error));
        RequestManager.request(req);
    }

}
