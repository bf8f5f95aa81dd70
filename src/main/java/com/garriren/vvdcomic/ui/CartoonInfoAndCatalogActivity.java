/*
 * Shows the detail screen for one cartoon that arrives as a serialized "result" intent extra.
 * onCreate fills the header views from it, then requests the first catalog page and the users
 * list, plus a one-time collect registration for seeded cartoons. The catalog response sets
 * chapterCount and currentArticleId/Name, which the read and share clicks rely on later. onResume
 * reloads collect and read-position state from the local DAOs whenever the screen comes back, and
 * onClick routes the taps to search, catalog, reader, share, the collect toggle and the users
 * list. cartoonCode picks the InputHW or Input request builders throughout.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.MobileAds;
import com.tencent.tauth.Tencent;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.core.ReleaseHelper;
import com.garriren.vvdcomic.db.bean.RackBean;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.dao.RackDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.record.BiaoQianCartoonListRecord;
import com.garriren.vvdcomic.model.record.CartoonUsersRecord;
import com.garriren.vvdcomic.model.record.CatalogListRecord;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.CollectOnlyRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.CommentFragment;
import com.garriren.vvdcomic.ui.cartoonDetailFragment.TuijianListFragment;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.ImageLoader;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.QqShareListener;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.StringHolder;
import com.garriren.vvdcomic.util.StringUtils;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.util.share.LineShareHelper;
import com.garriren.vvdcomic.util.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All tap handling goes through onClick, which dispatches on the view id, so a new clickable view
 * needs a branch there.
 */
public class CartoonInfoAndCatalogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate and attached to recycle_view_ll; it is notified after a catalog response
     * with at least one valid entry.
     */
    InfoAndCatalogAdapter catalogAdapter;
    /**
     * Created in onCreate only if still null, and notified every time usersItems is rebuilt or the
     * users request fails.
     */
    CartoonUsersAdapter usersAdapter;
    /**
     * Copied from chapterCounts in a code-1000 catalog response and zero until then; the read
     * button refuses to open the reader while it is zero, and it is also stored in SharedPrefs and
     * in the collect record.
     */
    public int chapterCount;
    /**
     * Vertical manager for the catalog list; tab clicks scroll it so that the item at the tab's
     * index sits at the top.
     */
    LinearLayoutManager layoutManager;
    private String[] tabTitles =
        {"评论", "推荐"};
    boolean isLoaded = false;
    private int[] tabIndexes = {0, 1};
    /**
     * Read from the "chenren_code" extra with default 0; the value 1 switches every request to the
     * InputHW builders and sends m = 1 in collect requests.
     */
    public int cartoonCode = 0;
    /**
     * Rebuilt by updateUsersList: type 0 is the optional header entry, type 1 wraps a user result,
     * and type 2 is the trailing entry added when users were cut off.
     */
    List<CartoonUserItem> usersItems = new ArrayList<>();
    /**
     * Filled in onCreate with one ViewTypeItem per tab, types 0 and 1.
     */
    List<ViewTypeItem> tabItems = new ArrayList<>();
    /**
     * Each of these result lists is replaced as a whole by its update method, and only when the
     * response holds at least one entry with a non-empty id.
     */
    List<LastUpdateCartoonListRecord.Result> lastUpdateList;
    UpdateCartoonAdapter lastUpdateAdapter;
    List<LastUpdateCartoonListRecord.Result> newestList;
    RelatedCartoonAdapter newestAdapter;
    List<LastUpdateCartoonListRecord.Result> recommendList;
    /**
     * Decides whether a collect tap sends action 2 (true) or action 1 (false); set from collectDao
     * in onResume and from the collect response, and reset in onDestroy.
     */
    private boolean isCollected = false;
    RecommendCartoonAdapter recommendAdapter;
    /**
     * Queried again on every onResume, so returning from the reader refreshes the read button
     * label.
     */
    private ReadPositionBean readPosition;
    /**
     * Both hold the first valid catalog entry and stay empty until a catalog response arrives; the
     * article name is put in front of the share text.
     */
    String currentArticleId = "";
    String currentArticleName = "";

    @ViewInject(id = R.id.tv_tab1, needClick = true)
    private TextView tv_tab1;
    @ViewInject(id = R.id.tv_tab3, needClick = true)
    private TextView tv_tab3;
    @ViewInject(id = R.id.tv_add, needClick = true)
    private TextView tv_add;
    @ViewInject(id = R.id.iv_add)
    private ImageView iv_add;
    @ViewInject(id = R.id.iv_header)
    private ImageView iv_header;
    @ViewInject(id = R.id.iv_header1)
    private ImageView iv_header1;

    @ViewInject(id = R.id.iv_right, needClick = true)
    private ImageView iv_right;
    @ViewInject(id = R.id.iv_right1, needClick = true)
    private ImageView iv_right1;

    @ViewInject(id = R.id.ll_add, needClick = true)
    private LinearLayout ll_add;


    @ViewInject(id = R.id.view_pager)
    private ViewPager view_pager;
    /**
     * The pages of view_pager (the comments and the recommended rows), with their titles from tabTitles; the indicator
     * under the titles follows the pager.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @ViewInject(id = R.id.view_indicator)
    View view_indicator;
    /**
     * Deserialized from the "result" extra; onCreate finishes and returns when it is null, so the
     * other methods read its fields without null checks.
     */
    public LastUpdateCartoonListRecord.Result cartoon;
    @ViewInject(id = R.id.recycle_view_ll)
    private RecyclerView recycle_view_ll;
    @ViewInject(id= R.id.tv_read,needClick = true)
    private TextView tv_read;
    @ViewInject(id= R.id.tv_right2)
    private TextView tv_right2;
    @ViewInject(id= R.id.fl_right2,needClick = true)
    private FrameLayout fl_right2;
    @ViewInject(id = R.id.tv_back_arrow, needClick = true)
    private TextView tv_back_arrow;
    @ViewInject(id = R.id.tv_mulu, needClick = true)
    private LinearLayout tv_mulu;
    @ViewInject(id = R.id.tv_sub_author, needClick = true)
    private TextView tv_sub_author;
    @ViewInject(id = R.id.tv_sub_tag, needClick = true)
    private TextView tv_sub_tag;
    @ViewInject(id = R.id.tv_sub_time)
    private TextView tv_sub_time;
    @ViewInject(id = R.id.tv_sub_title)
    private TextView tv_sub_title;
    @ViewInject(id = R.id.tv_title)
    private TextView tv_title;
    @ViewInject(id = R.id.tv_vip)
    private TextView tv_vip;
    /**
     * Index 0 selects tv_tab1 and colours its underline comic_red; any other index selects tv_tab3
     * instead, and the unselected underline gets the xuxian colour.
     */
    void selectTab(int index) {
        tv_tab1.setSelected(index == 0);
        tv_tab3.setSelected(1 == index);
        view_hua1.setBackgroundColor(index == 0 ? getResources().getColor(R.color.comic_red) : getResources().getColor(R.color.xuxian));
        view_hua3.setBackgroundColor(1 == index ? getResources().getColor(R.color.comic_red) : getResources().getColor(R.color.xuxian));
    }

    @ViewInject(id = R.id.view_hua1)
    private TextView view_hua1;
    @ViewInject(id = R.id.view_hua3)
    private TextView view_hua3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeAndContent(ActivityFlags.CUSTOM, R.layout.activity_cartooninfoandcatalog);


        // The mobile ads SDK is initialized only when VipUtils.isWatchAdEnabled returns true.
        boolean switch_admobliebao = VipUtils.isWatchAdEnabled();
        if (switch_admobliebao) {
            MobileAds.initialize(this,
                getString(R.string.ad_app_id));
        }
        ThemeUtil.applyTheme(this, R.color.main_status_bar);

        // The DAOs and the share listener are built before the null-cartoon check; onResume and
        // onActivityResult depend on them being set.
        readPositionDao = new ReadPositionDao(this);
        rackDao = new RackDao(this);
        collectDao = new CollectDao(this);
        tencentListener = new QqShareListener();
        cartoon = (LastUpdateCartoonListRecord.Result) getIntent().getSerializableExtra("result");
        cartoonCode = getIntent().getIntExtra("chenren_code", 0);
        // Everything below reads cartoon.id, so the screen closes right away when no cartoon was
        // passed.
        if (null == cartoon) {
            finish();
            return;
        }
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle_view_ll.setLayoutManager(layoutManager);
        catalogAdapter = new InfoAndCatalogAdapter(this, (byte) 0);

        if (null == usersAdapter) {
            usersAdapter = new CartoonUsersAdapter(this, (byte) 0);
        }
        // Only the catalog adapter is attached to this RecyclerView; the users adapter is created
        // above but not attached here.
        recycle_view_ll.setAdapter(catalogAdapter);//目录
        recycle_view_ll.addOnScrollListener(new CatalogScrollListener2(this));
        // The two entries give the tab positions 0 and 1 that selectTab and the tab clicks scroll
        // to.
        tabItems.add(new ViewTypeItem(0));
        tabItems.add(new ViewTypeItem(1));

        // The first tab starts selected; tab clicks change this later.
        selectTab(0);
        fragments.add(new CommentFragment());
        titles.add(tabTitles[0]);
        fragments.add(new TuijianListFragment());
        titles.add(tabTitles[1]);
        view_pager.setAdapter(new CartoonPagerAdapter(this, getSupportFragmentManager()));
        view_pager.addOnPageChangeListener(new IndicatorPageListener(this));
        if (null != cartoon) {
            // Only a non-empty URL containing "http" is loaded through ImageLoader with
            // cartoonCode; an empty or relative value gets the default head image.
            if (!TextUtils.isEmpty(cartoon.imgUrl) && cartoon.imgUrl.contains("http")) {
                ImageLoader.loadRouteImage(CartoonInfoAndCatalogActivity.this, cartoon.imgUrl, iv_header1,cartoonCode);

            } else {
                iv_header.setImageResource(R.mipmap.head_default);
            }
            if (!TextUtils.isEmpty(cartoon.name)) {
                tv_title.setText(StringUtils.trim(UiUtils.translateIfNeeded(CartoonInfoAndCatalogActivity.this, cartoon.name)));
            }


            String status;
            // An lzStatus of "2" picks no_vip_lianzai, any other non-empty value such as "1" picks
            // series, and only the non-empty case is passed through translateIfNeeded.
            if (!TextUtils.isEmpty(cartoon.lzStatus)) {
                status = !"2".equals(cartoon.lzStatus) ?
                    getResources().getString(R.string.series) : getResources().getString(R.string.no_vip_lianzai);
                status = UiUtils.translateIfNeeded(this, status);
            } else {
                status = getResources().getString(R.string.series);
            }
            String wanjie = getResources().getString(R.string.Chapter_renew);
            // The subtitle is the Chapter_renew label, a full-width colon, then the status text.
            tv_sub_title.setText(wanjie+"："+status);


            // A value with a space keeps only the part before the first space, so "A B" shows as
            // "A"; an empty value hides the time view.
            if (!TextUtils.isEmpty(cartoon.updateTime)) {
                tv_sub_time.setVisibility(View.VISIBLE);
                String timeStr = cartoon.updateTime;
                if (cartoon.updateTime.contains(" ")) {
                    timeStr = cartoon.updateTime.split(" ")[0];
                }
                tv_sub_time.setText(timeStr);
            } else {
                tv_sub_time.setVisibility(View.GONE);
            }

            String author = UiUtils.translateIfNeeded(this,cartoon.author);

            // The author is translated before the zuozhe label and a full-width colon are put in
            // front of it.
            tv_sub_author.setText(getResources().getText(R.string.zuozhe)+"："+author);
            // An empty label shows the literal text "unknow" instead of a translated tag.
            if (TextUtils.isEmpty(cartoon.label)) {
                tv_sub_tag.setText("unknow");
            } else {
                String tag = UiUtils.translateIfNeeded(this,cartoon.label);

                tv_sub_tag.setText(tag);
            }
            // Any non-zero vip value shows the VIP badge.
            if (0 != cartoon.vip) {
                tv_vip.setVisibility(View.VISIBLE);
            } else {
                tv_vip.setVisibility(View.GONE);
            }
        }
        // The first catalog page is asked for with the fixed arguments "0", "20", "1". For
        // cartoonCode 1 the InputHW builder and applyCatalog are used; otherwise the Input builder
        // and updateCatalog, which also posts a StringHolder event.
        ApiRequest<?> catalogListRequest;
        if (cartoonCode == 1) {
            catalogListRequest = new ApiRequest<>(false,
                CatalogListRecord.InputHW.buildInput(cartoon.id, "0", "20", "1"),
                (CatalogListRecord record) -> applyCatalog(record),
                (VolleyError e1) -> showCatalogLoadError(e1));

        } else {
            catalogListRequest = new ApiRequest<>(false,
                CatalogListRecord.Input.buildInput(cartoon.id, "0", "20", "1"),
                (CatalogListRecord record) -> updateCatalog(record),
                (VolleyError e1) -> showCatalogError(e1));

        }
        RequestManager.request(catalogListRequest);


        // The users request uses the cartoon id with the fixed arguments "10" and "", and
        // updateUsersList or onUsersError rebuilds the list.
        ApiRequest<?> catalogListRequest2 = new ApiRequest<>(false,
            CartoonUsersRecord.Input.buildInput(cartoon.id, "10", ""),
            (CartoonUsersRecord record) -> updateUsersList(record),
            (VolleyError e1) -> onUsersError(e1));

        RequestManager.request(catalogListRequest2);


        // The collect-only request goes out only for seeded ids whose "collect_local_id"+id flag
        // is not yet true; a code-1000 answer sets the flag, so on success it is sent once per
        // cartoon.
        boolean isSeed = CartoonSeeder.isSeedCartoonId(cartoon.id);

        boolean islocal = SharedPrefs.getBoolean2("collect_local_id" + cartoon.id);

        if (isSeed && !islocal) {
            // Any exception while building or queuing the request is swallowed, so the screen
            // still opens.
            try {
                int m = 0;
                if (cartoonCode == 1) {
                    m = 1;
                }
                ApiRequest<?> getUserId2 = new ApiRequest<>(false,
                    CollectOnlyRecord.Input.buildInput(cartoon.id, "1", RouteUtil.stripDomain(cartoon.imgUrl), m,cartoon.name),
                    (CollectOnlyRecord record) -> onCollectOnlyLoaded(record),
                    (VolleyError e1) -> ignoreCollectError(e1));
                RequestManager.request(getUserId2);
            } catch (Exception e) {
            }
        }
    }


    /**
     * No-op error handler for the non-HW newest-list request; a failure leaves newestList
     * unchanged.
     */
    private static void ignoreBoutiqueError(VolleyError e1) {
    }


    /**
     * Code 1000 counts as success throughout this class; only then is the local flag stored, so a
     * failed or null answer means the request is sent again on the next visit.
     */
    private void onCollectOnlyLoaded(CollectOnlyRecord record) {
        if (record != null && record.code == 1000) {
            SharedPrefs.put("collect_local_id" + cartoon.id, true);
        }
    }


    /**
     * Errors from the seeded collect request are dropped, which leaves the local flag unset.
     */
    private static void ignoreCollectError(VolleyError error) {

    }

    private static void ignoreLoadError(VolleyError error) {
    }

    private static void ignoreLastUpdateError(VolleyError error) {
    }

    /**
     * chapterCount is updated whenever the code is 1000, even if no valid entries follow. The
     * StringHolder with the cartoon id is posted before filtering. The "local"+id pref, the
     * current article and the adapter refresh happen only when at least one entry has an
     * articleId. A null or non-1000 answer shows the get_error toast.
     */
    private void updateCatalog(CatalogListRecord catalogListRecord) {
        if (catalogListRecord != null && 1000 == catalogListRecord.code) {
            chapterCount = catalogListRecord.chapterCounts;
            if (catalogListRecord.result != null && catalogListRecord.result.size() > 0) {
                StringHolder stringHolder = new StringHolder(cartoon.id);
                EventBus.getDefault().post(stringHolder);
                List<CatalogListRecord.Result> list = catalogListRecord.result;
                List<CatalogListRecord.Result> filteredList = filterValidCatalog(list);
                if (filteredList.size() > 0) {
                    SharedPrefs.put("local" + cartoon.id, chapterCount);
                    currentArticleName = filteredList.get(0).articleName;
                    currentArticleId = filteredList.get(0).articleId;
                    catalogAdapter.notifyDataSetChanged();
                }
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.get_error));
        }

    }

    /**
     * Same steps as updateCatalog without the StringHolder event; used when cartoonCode is 1.
     */
    private void applyCatalog(CatalogListRecord catalogListRecord) {
        if (catalogListRecord != null && 1000 == catalogListRecord.code) {
            chapterCount = catalogListRecord.chapterCounts;
            if (catalogListRecord.result != null && catalogListRecord.result.size() > 0) {
                List<CatalogListRecord.Result> list = catalogListRecord.result;
                List<CatalogListRecord.Result> filteredList = filterValidCatalog(list);
                if (filteredList.size() > 0) {
                    SharedPrefs.put("local" + cartoon.id, chapterCount);
                    currentArticleName = filteredList.get(0).articleName;
                    currentArticleId = filteredList.get(0).articleId;
                    catalogAdapter.notifyDataSetChanged();
                }
            }
        } else {
            LogUtil.showToast(getResources().getString(R.string.get_error));
        }

    }

    private CollectDao collectDao;
    private ReadPositionDao readPositionDao;
    private QqShareListener tencentListener;
    RackDao rackDao;

    /**
     * Request code 1007 goes only to LineShareHelper and returns before super is called. Codes
     * 10103 and 10104 are passed to the Tencent SDK with tencentListener after super has run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1007) {
            LineShareHelper.onActivityResult(requestCode, resultCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
        }
    }

    /**
     * ReleaseHelper.release runs on every destroy, and isCollected is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReleaseHelper.release();
        isCollected = false;
    }

    /**
     * The collected state is read from the local collectDao, and only for logged-in users. A hit
     * sets isCollected and puts the buttons in their collected, non-clickable state; a miss leaves
     * the views and isCollected as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSessionHelper.isLoggedIn()) {
            boolean contains = collectDao.contains(cartoon.id);

            if (contains) {
                isCollected = true;

                iv_right1.setSelected(true);

                tv_add.setText(getString(R.string.yishoucang));
                tv_add.setTextColor(getResources().getColor(R.color.text_main_color));

                iv_add.setVisibility(View.GONE);
                ll_add.setSelected(false);
                ll_add.setClickable(false);
                tv_add.setClickable(false);
                iv_right1.setClickable(false);
            }
        }
        // This runs after the collected branch, so ll_add ends up selected in both cases.
        ll_add.setSelected(true);
        // A stored read position switches the label to read_history; without one it shows
        // start_read. The button is selected either way.
        readPosition = readPositionDao.find(cartoon.id);
        if (readPosition != null) {
            tv_read.setSelected(true);
            tv_read.setText(getResources().getString(R.string.read_history));
        } else {
            tv_read.setSelected(true);
            tv_read.setText(getResources().getString(R.string.start_read));
        }
    }

    /**
     * Removes entries in place through the iterator, so the returned list is the same object as
     * the input; an entry stays only if it is non-null and has a non-empty userId, nickName and
     * favoriteId. Example: three users, one with an empty nickName, leaves two.
     */
    private static List<CartoonUsersRecord.Result> removeInvalidUsers(List<CartoonUsersRecord.Result> list){
        Iterator<CartoonUsersRecord.Result> iter = list.iterator();
        while (iter.hasNext()) {
            CartoonUsersRecord.Result item = iter.next();
            if (item == null || TextUtils.isEmpty(item.userId) ||
                    TextUtils.isEmpty(item.nickName) ||
                    TextUtils.isEmpty(item.favoriteId)) {
                iter.remove();
            }
        }
        return list;
    }

    /**
     * Same in-place filtering for catalog entries, which need only a non-empty articleId.
     */
    private static List<CatalogListRecord.Result> filterValidCatalog(List<CatalogListRecord.Result> list){
        Iterator<CatalogListRecord.Result> iter = list.iterator();
        while (iter.hasNext()) {
            CatalogListRecord.Result item = iter.next();
            if (item == null || TextUtils.isEmpty(item.articleId)) {
                iter.remove();
            }
        }
        return list;
    }

    /**
     * In-place filtering for cartoon entries, which need a non-empty id.
     */
    private static List<LastUpdateCartoonListRecord.Result> filterValidCartoons(List<LastUpdateCartoonListRecord.Result> list){
        Iterator<LastUpdateCartoonListRecord.Result> iter = list.iterator();
        while (iter.hasNext()) {
            LastUpdateCartoonListRecord.Result c = iter.next();
            if (c == null || TextUtils.isEmpty(c.id)) {
                iter.remove();
            }
        }
        return list;
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (view.getId() == R.id.tv_tab1 || view.getId() == R.id.tv_tab2 || view.getId() == R.id.tv_tab3) {
            int index;

            // tv_tab1 maps to 0, and both tv_tab2 and tv_tab3 map to 1; the index is also the list
            // position scrolled to with offset 0.
            index = view.getId() == R.id.tv_tab1 ? 0 : view.getId() == R.id.tv_tab2 ? 1 : 1;

            selectTab(index);
            layoutManager.scrollToPositionWithOffset(index, 0);
        } else if (view.getId() == R.id.tv_sub_author) {
            // Opens the search filter by author only, with the name and label left empty and
            // cartoonCode passed as "code".
            Intent intent1 = new Intent(CartoonInfoAndCatalogActivity.this, SearchFilterActivity.class);
            intent1.putExtra("cartoonName", "");
            intent1.putExtra("label", "");
            intent1.putExtra("author", cartoon.author);
            intent1.putExtra("code", cartoonCode);
            startActivity(intent1);
            ActivityNavigator.overrideTransitionOnly(this);
        } else if (view.getId() == R.id.tv_sub_tag) {
            // Same search screen, filtered by the cartoon's label only.
            Intent intent1 = new Intent(CartoonInfoAndCatalogActivity.this, SearchFilterActivity.class);
            intent1.putExtra("cartoonName", "");
            intent1.putExtra("label", cartoon.label);
            intent1.putExtra("author", "");
            intent1.putExtra("code", cartoonCode);
            startActivity(intent1);
            ActivityNavigator.overrideTransitionOnly(this);
        } else if (id == R.id.tv_mulu) {
            // The catalog screen gets the id, cartoonCode, isfinish false, the name and the whole
            // serialized cartoon.
            Intent intent = new Intent(CartoonInfoAndCatalogActivity.this, CatalogActivity.class);
            intent.putExtra("cartoonId", cartoon.id);
            intent.putExtra("chenren_code", cartoonCode);
            intent.putExtra("isfinish", false);
            intent.putExtra("name", cartoon.name);
            intent.putExtra("result", cartoon);
            startActivity(intent);
            ActivityNavigator.overrideTransitionOnly(this);

        } else if (id == R.id.tv_read) {

            // The cartoon goes on the rack once: if no entry exists, its JSON is stored with the
            // current time in milliseconds as a string.
            if (rackDao.findById(cartoon.id) == null) {
                rackDao.insert(new RackBean(cartoon.id, GsonHolder.getGson().toJson(cartoon), System.currentTimeMillis() + ""));
            }
            // chapterCount stays zero until a catalog response arrives, so reading is blocked with
            // a toast until then; empty articleId and currentIndex are passed, with the chapter
            // total as the "size" string.
            if (chapterCount != 0) {
                ActivityNavigator.startActivityWithExtrasAndResult(CartoonInfoAndCatalogActivity.this, CartoonReadActivity.class,
                    "type", "1",
                    "cartoonId", cartoon.id,
                    "articleId", "",
                    "currentIndex", "",
                    "size", chapterCount + "",
                    "name", cartoon.name + "",
                    "titleName", cartoon.articleName,
                    "chenren_code", cartoonCode,
                    cartoon);
            } else {
                LogUtil.showToast(getResources().getString(R.string.failed_to_get_article));
            }
        } else if (id == R.id.tv_back_arrow) {
            finish();
        } else if (id == R.id.iv_right) {

            // iv_right shares the cartoon; the text includes currentArticleName, so it depends on
            // the catalog having loaded.
            initViews();
        } else if (id == R.id.ll_add || id == R.id.tv_add || id == R.id.iv_right1) {
            if (UserSessionHelper.isLoggedIn()) {
                // Action 2 is sent when the cartoon is already collected and action 1 otherwise; m
                // is 1 only when cartoonCode is 1.
                int action = isCollected ? 2 : 1;

                int m = 0;
                if (cartoonCode==1){
                    m=1;
                }
                final int finalAction = action;
                // The loading dialog shown here is closed by onCollectResult on a response or by
                // dismissLoading on a network error.
                LoadingDialog.show(this, getString(R.string.srl_header_loading));
                ApiRequest<?> addCollect = new ApiRequest<>(false,
                    CollectOnlyRecord.Input.buildInput(cartoon.id, String.valueOf(action), RouteUtil.stripDomain(cartoon.imgUrl),m,cartoon.name),
                    (CollectOnlyRecord record) -> onCollectResult(finalAction, record),
                    (VolleyError error) -> dismissLoading(error));
                RequestManager.request(addCollect);
            } else {
                // Users who are not logged in are sent to the login screen and no request is made.
                ActivityNavigator.startActivityWithTransition(CartoonInfoAndCatalogActivity.this, LoginAndRegistActivity.class);

            }
        }else {
            // fl_right2 opens the users screen with the cartoon's name and id as the two string
            // extras.
            if (id == R.id.fl_right2) {
                ActivityNavigator.startActivityWithFourStrings(CartoonInfoAndCatalogActivity.this, CartoonUsersActivity.class,"name",cartoon.name,"id",cartoon.id);
            }
        }
    }

    /**
     * Network-error handler for the collect toggle; it only closes the dialog, with no toast and
     * no state change.
     */
    private static void dismissLoading(VolleyError error) {
        LoadingDialog.dismiss();
    }

    /**
     * A null or non-1000 answer shows collect_error, and codes 3006 and 3007 first call
     * reloginSavedAccount. On success the record goes into collectDao before the action is
     * checked, isCollected follows the action (1 sets it, 2 clears it), and an IntHolder(0) event
     * is posted. Both paths show a toast and close the loading dialog.
     */
    private void onCollectResult(int action, CollectOnlyRecord record) {
        String msg;
        if (record == null || record.code != 1000) {
            if(record!=null&&(record.code==3006||record.code==3007)){
                UserSessionHelper.reloginSavedAccount();
            }
            msg = getResources().getString(R.string.collect_error);

        } else {
            CollectListRecord.Result result = new CollectListRecord.Result(cartoon.id, cartoon.name, RouteUtil.stripDomain(cartoon.imgUrl), cartoon.articleName, chapterCount,cartoonCode);
            collectDao.add(result);
            if (action == 1) {
                msg = getResources().getString(R.string.collect_success);
                isCollected = true;
            } else {
                isCollected = false;
                msg = getResources().getString(R.string.cancle_collect_success);
            }
            iv_right1.setSelected(isCollected);

            tv_add.setText(getString(R.string.yishoucang));
            tv_add.setTextColor(getResources().getColor(R.color.text_main_color));

            iv_add.setVisibility(View.GONE);
            ll_add.setSelected(false);
            ll_add.setClickable(false);
            tv_add.setClickable(false);
            iv_right1.setClickable(false);
            IntHolder holder = new IntHolder(0);
            EventBus.getDefault().post(holder);
        }
        LogUtil.showToast(msg);
        LoadingDialog.dismiss();
    }

    /**
     * The share text is currentArticleName, a dot, then longDesc, all translated; with article
     * "Ch1" and description "Story" it reads "Ch1.Story", and before the catalog loads it starts
     * with the bare dot.
     */
    final void initViews() {

        ShareHelper.shareCartoon(CartoonInfoAndCatalogActivity.this, UiUtils.translateText(cartoon.name),
            UiUtils.translateText(currentArticleName + "." + cartoon.longDesc), cartoon.imgUrl, cartoon.id,cartoonCode);
    }

    /**
     * The list is cleared first. When switch_xiangqing_18 is on, a type-0 header comes first and
     * user rows are capped at 6; otherwise the cap is 7. A type-2 entry follows only when valid
     * users exceed the cap. Example: switch on with 9 valid users gives header, 6 rows and a
     * type-2 entry, 8 items; switch off with 5 gives 5 rows. The adapter is notified in every
     * case.
     */
    private void updateUsersList(CartoonUsersRecord hotOrNewCartoonListRecord) {
        usersItems.clear();

        boolean switch_xiangqing_18 = SharedPrefs.getBoolean2("switch_xiangqing_18");
        if (switch_xiangqing_18) {
            CartoonUserItem cartoonUserItem = new CartoonUserItem(null, 0);
            usersItems.add(cartoonUserItem);
        }

        if (hotOrNewCartoonListRecord != null && 1000 == hotOrNewCartoonListRecord.code) {

            if (hotOrNewCartoonListRecord.result != null && hotOrNewCartoonListRecord.result.size() > 0) {
                Log.e("main", "hotOrNewCartoonListRecord.result.size()==" + hotOrNewCartoonListRecord.result.size());
                List<CartoonUsersRecord.Result> list = hotOrNewCartoonListRecord.result;
                List<CartoonUsersRecord.Result> filteredList = removeInvalidUsers(list);
                if (filteredList.size() > 0) {
                    int min;
                    if (SharedPrefs.getBoolean2("switch_xiangqing_18")) {
                        min = (filteredList.size() > 6) ? 6 : filteredList.size();
                    } else {
                        min = (filteredList.size() > 7) ? 7 : filteredList.size();
                    }
                    for (int i = 0; i < min; i++) {
                        CartoonUsersRecord.Result result = filteredList.get(i);
                        CartoonUserItem cartoonUserItem = new CartoonUserItem(result, 1);
                        usersItems.add(cartoonUserItem);
                    }
                }
                if (SharedPrefs.getBoolean2("switch_xiangqing_18")) {
                    if (filteredList.size() > 6) {
                        CartoonUserItem cartoonUserItem2 = new CartoonUserItem(null, 2);
                        usersItems.add(cartoonUserItem2);
                    }
                } else {
                    if (filteredList.size() > 7) {
                        CartoonUserItem cartoonUserItem2 = new CartoonUserItem(null, 2);
                        usersItems.add(cartoonUserItem2);
                    }
                }


            } else {
                Log.e("main", "hotOrNewCartoonListRecord.result.size()11111");
            }
        } else {
            if (hotOrNewCartoonListRecord != null && 1001 == hotOrNewCartoonListRecord.code) {
                Log.e("main", "hotOrNewCartoonListRecord.result.size()2222");
            } else {
                Log.e("main", "hotOrNewCartoonListRecord.result.size()3333");
            }

        }

        usersAdapter.notifyDataSetChanged();
    }

    /**
     * The old list is cleared and then replaced by the filtered response list, and only when that
     * list is non-empty; any other response leaves the current contents in place.
     */
    private void updateLastUpdateList(BiaoQianCartoonListRecord recommendListRecord) {
        if (recommendListRecord != null && 1000 == recommendListRecord.code) {
            if (recommendListRecord.result != null && recommendListRecord.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = recommendListRecord.result;
                List<LastUpdateCartoonListRecord.Result> filteredList = filterValidCartoons(list);
                if (filteredList.size() > 0) {
                    if (lastUpdateList != null && lastUpdateList.size() > 0) {
                        lastUpdateList.clear();
                    }
                    lastUpdateList = filteredList;
                    lastUpdateAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same replace-only-when-non-empty rule, applied to newestList.
     */
    private void updateNewestList(BiaoQianCartoonListRecord recommendListRecord) {
        if (recommendListRecord != null && 1000 == recommendListRecord.code) {
            if (recommendListRecord.result != null && recommendListRecord.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = recommendListRecord.result;
                List<LastUpdateCartoonListRecord.Result> filteredList = filterValidCartoons(list);
                if (filteredList.size() > 0) {
                    if (newestList != null && newestList.size() > 0) {
                        newestList.clear();
                    }
                    newestList = filteredList;
                    newestAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Same steps as updateNewestList; it handles the cartoonCode 1 request.
     */
    private void refreshNewestList(BiaoQianCartoonListRecord recommendListRecord) {
        if (recommendListRecord != null && 1000 == recommendListRecord.code) {
            if (recommendListRecord.result != null && recommendListRecord.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = recommendListRecord.result;
                List<LastUpdateCartoonListRecord.Result> filteredList = filterValidCartoons(list);
                if (filteredList.size() > 0) {
                    if (newestList != null && newestList.size() > 0) {
                        newestList.clear();
                    }
                    newestList = filteredList;
                    newestAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Same replace-only-when-non-empty rule, applied to recommendList.
     */
    private void updateRecommendList(BiaoQianCartoonListRecord recommendListRecord) {
        if (recommendListRecord != null && 1000 == recommendListRecord.code) {
            if (recommendListRecord.result != null && recommendListRecord.result.size() > 0) {
                List<LastUpdateCartoonListRecord.Result> list = recommendListRecord.result;
                List<LastUpdateCartoonListRecord.Result> filteredList = filterValidCartoons(list);
                if (filteredList.size() > 0) {
                    if (recommendList != null && recommendList.size() > 0) {
                        recommendList.clear();
                    }
                    recommendList = filteredList;
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    void loadNewestList() {
        String lzStatus = cartoon.lzStatus;
        // the looked-up status text is not used
        if (!TextUtils.isEmpty(lzStatus) && !lzStatus.equals("1")) {
            getResources().getString(R.string.no_vip_lianzai);
        } else {
            getResources().getString(R.string.series);
        }
        // cartoonCode 1 asks the InputHW builder for "20" items under "s3"; other codes ask the
        // Input builder under "Boutique". Failures are dropped in both cases.
        ApiRequest<?> newestRequest;
        if (cartoonCode == 1) {
            newestRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s3"),
                (BiaoQianCartoonListRecord record) -> refreshNewestList(record),
                (VolleyError e) -> ignoreError(e));
        } else {
            newestRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.Input.buildInput("20", "Boutique"),
                (BiaoQianCartoonListRecord record) -> updateNewestList(record),
                (VolleyError e) -> ignoreBoutiqueError(e));
        }
        RequestManager.request(newestRequest);
    }

    void loadLastUpdateList() {
        ApiRequest<?> lastUpdateRequest;
        // cartoonCode 1 uses "s4"; otherwise the label is the localized series string, so the
        // request text follows the device language.
        if (cartoonCode == 1) {
            lastUpdateRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s4"),
                (BiaoQianCartoonListRecord record) -> updateLastUpdateList(record),
                (VolleyError e) -> ignoreLastUpdateError(e));
        } else {
            lastUpdateRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.Input.buildInput("20", getResources().getString(R.string.series)),
                (BiaoQianCartoonListRecord record) -> updateLastUpdateList(record),
                (VolleyError e) -> ignoreLoadError(e));
        }
        RequestManager.request(lastUpdateRequest);
    }

    void loadRecommendList() {
        ApiRequest<?> recommendRequest;
        // cartoonCode 1 uses "s5"; otherwise the localized no_vip_lianzai string. Failures are
        // only logged with the network_error text.
        if (cartoonCode == 1) {
            recommendRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.InputHW.buildInput("20", "s5"),
                (BiaoQianCartoonListRecord record) -> updateRecommendList(record),
                (VolleyError e) -> showRequestError(e));
        } else {
            recommendRequest = new ApiRequest<>(false,
                BiaoQianCartoonListRecord.Input.buildInput("20", getResources().getString(R.string.no_vip_lianzai)),
                (BiaoQianCartoonListRecord record) -> updateRecommendList(record),
                (VolleyError e) -> showLoadError(e));
        }
        RequestManager.request(recommendRequest);
    }

    /**
     * The optional header entry is appended to whatever usersItems holds at that point and the
     * adapter is notified, so the header can still show when the request fails.
     */
    private void onUsersError(VolleyError volleyError) {
        Log.e("main", "hotOrNewCartoonListRecord.result.size()4444");
        boolean switch_xiangqing_18 = SharedPrefs.getBoolean2("switch_xiangqing_18");
        if (switch_xiangqing_18) {
            CartoonUserItem cartoonUserItem = new CartoonUserItem(null, 0);
            usersItems.add(cartoonUserItem);
        }
        usersAdapter.notifyDataSetChanged();
    }

    private static void ignoreError(VolleyError volleyError) {
    }
    /**
     * A network failure shows the same get_error toast as a non-1000 catalog answer.
     */
    private void showCatalogError(VolleyError volleyError) {
        LogUtil.showToast(getResources().getString(R.string.get_error));

    }

    private void showCatalogLoadError(VolleyError error) {

        LogUtil.showToast(getResources().getString(R.string.get_error));

    }

    /**
     * Recommend-list failures are only logged through LogUtil.info with a trailing "~"; no toast
     * is shown.
     */
    private void showLoadError(VolleyError volleyError) {
        LogUtil.info(getResources().getString(R.string.network_error) + "~");
    }

    private void showRequestError(VolleyError error) {
        LogUtil.info(getResources().getString(R.string.network_error) + "~");
    }

}
