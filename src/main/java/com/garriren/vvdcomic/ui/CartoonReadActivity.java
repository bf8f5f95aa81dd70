/*
 * Shows one cartoon chapter as a vertical list of page images. It gets chapter data from the
 * server and turns the chapter's single image URL into one item per page. Opening the screen, the
 * catalog result and the previous/next buttons all lead to requestChapter or requestChapterAt.
 * Their response handlers rebuild or extend picItems and notify picAdapter, and readMode decides
 * which request inputs and handlers are used. Saving the read position, uploading progress and
 * adding to the shelf all read picItems at the list's visible positions. messageHandler gets
 * delayed msgTimeout and msgAdCheck messages. The lifecycle methods register with EventBus,
 * refresh isCollected and upload progress.
 */
package com.garriren.vvdcomic.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.common.util.ScreenUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.CollectDao;
import com.garriren.vvdcomic.db.DbHelper;
import com.garriren.vvdcomic.db.dao.JiFenDao;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.dialog.ConfirmDialog;
import com.garriren.vvdcomic.dialog.ShareDialog;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.UpdateBean;
import com.garriren.vvdcomic.model.record.CollectListRecord;
import com.garriren.vvdcomic.model.record.CollectRecord;
import com.garriren.vvdcomic.model.record.GoldInfoRecord;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.QueryChapterRecord;
import com.garriren.vvdcomic.model.record.RouteListRecord;
import com.garriren.vvdcomic.model.record.UpdadteProgressRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.util.ActivityNavigator;
import com.garriren.vvdcomic.util.BarsHelper;
import com.garriren.vvdcomic.util.ChoiceDialog;
import com.garriren.vvdcomic.util.ChoiceDialog2;
import com.garriren.vvdcomic.util.CodeHolder;
import com.garriren.vvdcomic.util.FirstLaunchTracker;
import com.garriren.vvdcomic.util.IntHolder;
import com.garriren.vvdcomic.util.LoadingDialog;
import com.garriren.vvdcomic.util.NetworkUtil;
import com.garriren.vvdcomic.util.MessageDialog;
import com.garriren.vvdcomic.util.JiFenTipDialog;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.QqShareListener;
import com.garriren.vvdcomic.util.JiFenDialog;
import com.garriren.vvdcomic.util.RouteUtil;
import com.garriren.vvdcomic.util.ScreenRatio;
import com.garriren.vvdcomic.util.ShareUtils;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.ShelfDialog;
import com.garriren.vvdcomic.util.SimpleDialog;
import com.garriren.vvdcomic.util.ThemeUtil;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.UserSessionHelper;
import com.garriren.vvdcomic.util.VipUtils;
import com.garriren.vvdcomic.util.WifiSwitchDialog;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.inject.ViewInjector;
import com.garriren.vvdcomic.util.json.GsonHolder;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.ZoomAdvancedListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartoonReadActivity extends TuCaoDownloadActivity implements View.OnClickListener {

	@ViewInject(id = R.id.title_view)
	private FrameLayout title_view;
	@ViewInject(id = R.id.tv_title_back, needClick = true)
	private TextView tv_title_back;
	@ViewInject(id = R.id.tv_title_title)
	private TextView tv_title_title;
	@ViewInject(id = R.id.iv_title_right, needClick = true)
	private ImageView iv_title_right;
	@ViewInject(id = R.id.iv_title_right_2, needClick = true)
	private ImageView iv_title_right_2;
	@ViewInject(id = R.id.listview)
	ZoomAdvancedListView listview;
	@ViewInject(id = R.id.ll_footer)
	private LinearLayout ll_footer;
	@ViewInject(id = R.id.tv_pre, needClick = true)
	private ImageView tv_pre;
	@ViewInject(id = R.id.tv_change, needClick = true)
	private ImageView tv_change;
	@ViewInject(id = R.id.img_dingbu, needClick = true)
	private ImageView img_dingbu;
	@ViewInject(id = R.id.tv_catalog, needClick = true)
	private ImageView tv_catalog;
	@ViewInject(id = R.id.tv_next, needClick = true)
	private ImageView tv_next;
	@ViewInject(id = R.id.seek_bar)
	SeekBar seek_bar;

	/**
	 * Chapter id that requestChapter sends. It comes from the intent, the saved read position or
	 * the catalog result, and is the empty string when none is saved.
	 */
	private String articleId;
	String cartoonId;
	String cartoonName;
	/**
	 * Chapter total as the string from the "size" extra. It is parsed with Integer.parseInt for
	 * the next-chapter check and for shelf records, so it must hold a decimal integer.
	 */
	String chapterCount;
	CartoonPicAdapter picAdapter;
	private String chapterTitle;
	/**
	 * Backing list of picAdapter, one entry per page. After directional loads it can hold pages
	 * from several chapters, and each entry carries its own articleId and catalogIndex.
	 */
	List<CartoonPicItem> picItems = new ArrayList<>();
	LastUpdateCartoonListRecord.Result cartoonInfo;

	boolean barsVisible = true;
	int scrollTarget = (-1);
	/**
	 * Reset to 0 on every chapter load. updateTitleForItem moves it forward in steps of at least
	 * 10 pages.
	 */
	int lastPageIndex = 0;
	/**
	 * 1-based chapter position. Directional requests send it, and loadChapterPages moves it up or
	 * down by one.
	 */
	int currentIndex;

	/**
	 * Value 1 selects the other request inputs, the stored route list and no interstitial. It is
	 * passed to the catalog as "chenren_code".
	 */
	int readMode = 0;

	private final int msgAdCheck = 1;
	private final int msgTimeout = 2;
	Handler messageHandler = new ReadHandler(this);
	long loadStartTime = 0;
	/**
	 * Counts showInterstitialAd attempts. It is reset when a chapter request starts or a long
	 * chapter loads, and polling stops once it reaches 6.
	 */
	int adRetryCount = 0;
	/**
	 * Set to true only when logged in and the local collect table holds cartoonId. It gates the
	 * progress upload in onPause and the shelf prompt on back.
	 */
	private boolean isCollected = false;

	JiFenDao recordDao;
	CollectDao collectDao;
	private ReadPositionDao readPositionDao;
	InterstitialAd interstitialAd;
	/**
	 * Set by the previous/next buttons after they clear the list. loadChapterPages then jumps to
	 * the top instead of scrolling half a screen.
	 */
	private boolean scrollToFirst = false;
	List<RouteListRecord.Result> routeList = new ArrayList<>();
	private QqShareListener shareHelper;

	private Handler uiHandler = new Handler();
	GoldInfoRecord goldInfo;
	/**
	 * Last chapter result that was shown. checkChapterPurchase reads its state, so a chapter must
	 * have loaded before that check runs.
	 */
	QueryChapterRecord.Result currentChapter;

	int jumpIndex = -1;
	long lastActionTime = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_back:
			onBackPressedAction();
			break;
		case R.id.tv_pre:
			// The chapter of the first visible page decides whether a previous chapter exists.
			// catalogIndex 1 is the first chapter, so a value of 3 goes on to request the previous
			// one and a value of 1 shows the yijingdiyizhang toast.
			int index = listview.getFirstVisiblePosition();
			if (index < 0 || picItems.size() <= 0) {
				LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
			} else {
				CartoonPicItem picItem = picItems.get(index);
				int catalogIndex = picItem.catalogIndex;
				if (catalogIndex > 1) {
					// The list is cleared before the request so the loaded chapter replaces what
					// is shown. The button stays disabled until the response or error handler
					// calls enableNavButtons.
					picItems.clear();
					picAdapter.notifyDataSetChanged();
					scrollToFirst = true;
					tv_pre.setEnabled(false);
					requestChapterAt(-1);
				} else {
					LogUtil.showToast(getResources().getString(R.string.yijingdiyizhang));
				}

			}
			break;
		case R.id.tv_change:
			// Toggles between landscape and portrait. The icon is switched to match the
			// orientation just requested.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				// 竖屏幕
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				tv_change.setImageResource(R.drawable.ic_portrait);

			} else {
				// 横屏幕
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				tv_change.setImageResource(R.drawable.ic_landscape);
			}
			break;
		case R.id.img_dingbu:
			picAdapter.notifyDataSetChanged();
			listview.setSelection(0);
			break;
		case R.id.tv_next:
			// Uses the chapter of the last visible page. With chapterCount "20", a catalogIndex of
			// 19 requests the next chapter, while 20 shows the yijingzuihouzhang toast.
			int lastIndex = listview.getLastVisiblePosition();
			if (lastIndex < 0 || picItems.size() <= 0) {
				LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
			} else {
				CartoonPicItem nextCurrentItem = picItems.get(lastIndex);
				int catalogIndex2 = nextCurrentItem.catalogIndex;
				if (catalogIndex2 < Integer.parseInt(chapterCount)) {
					picItems.clear();
					picAdapter.notifyDataSetChanged();
					scrollToFirst = true;
					tv_next.setEnabled(false);
					requestChapterAt(1);
				} else {
					LogUtil.showToast(getResources().getString(R.string.yijingzuihouzhang));
				}

			}
			break;
		case R.id.tv_catalog:
			// Opened for result code 10001. onActivityResult reloads the chosen chapter only when
			// the catalog returns resultCode 1000.
			Intent intent = new Intent(this, CatalogActivity.class);
			intent.putExtra("cartoonId", cartoonId);
			intent.putExtra("chenren_code", readMode);
			intent.putExtra("result", cartoonInfo);
			startActivityForResult(intent, 10001);
			ActivityNavigator.overrideTransitionOnly(this);
			break;
		case R.id.iv_title_right:
			// In readMode 1 the route list is parsed from the JSON stored under "xianlu_content"
			// and keeps only routes with routeArea 1. With nothing stored the list stays empty.
			// Other modes take RouteUtil.getRouteList.
			List<RouteListRecord.Result> tmpList = new ArrayList<>();

			routeList.clear();

			if (readMode == 1) {
				// outerList is the same list object as tmpList, so routes added here end up in
				// routeList.
				List<RouteListRecord.Result> outerList = tmpList;
				String xlContent = SharedPrefs.getString2("xianlu_content");
				if (!TextUtils.isEmpty(xlContent)) {

					RouteListRecord xl = new Gson().fromJson(xlContent, RouteListRecord.class);

					for (RouteListRecord.Result route : xl.routes) {
						if (route.routeArea == 1) {
							outerList.add(route);
						}
					}
				}
			} else {
				tmpList = RouteUtil.getRouteList();
			}
			// routeList is replaced before RouteAdapter is built, so the clear() above only
			// empties the previous list object.
			routeList = tmpList;
			View view1 = View.inflate(this, R.layout.popup_route, null);

			RecyclerView recycle = (RecyclerView) view1.findViewById(R.id.rv_route);
			LinearLayoutManager manager = new LinearLayoutManager(this);
			manager.setOrientation(LinearLayoutManager.VERTICAL);
			recycle.setLayoutManager(manager);
			RouteAdapter adapter = new RouteAdapter(this);
			recycle.setAdapter(adapter);

			// The popup is placed 50dp below the icon's position in the window. It is focusable
			// and has a background drawable, the usual setup for a PopupWindow that closes when
			// touched outside.
			PopupWindow popupWindow = new PopupWindow(view1,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			int[] location = new int[2];
			v.getLocationInWindow(location);
			popupWindow.setFocusable(true);// 获得焦点
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(v, Gravity.TOP,
					location[0],
					location[1] + UiUtils.dpToPx(50));
			break;
		case R.id.iv_title_right_2:
			View view = View.inflate(this, R.layout.popup_read_menu, null);
			PopupWindow window = new PopupWindow(view,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			int[] location2 = new int[2];
			v.getLocationInWindow(location2);
			window.setFocusable(true);// 获得焦点
			window.setBackgroundDrawable(new BitmapDrawable());
			window.showAtLocation(v, Gravity.TOP,
					location2[0],
					location2[1] + UiUtils.dpToPx(50));

			view.findViewById(R.id.tv_home).setOnClickListener(target -> onGoHomeClick(window, target));
			view.findViewById(R.id.tv_last_devide).setOnClickListener(new ReadMenuClickListener(this, window));
			// tv_report is hidden but still wired to the share flow. tv_collect opens the report
			// screen through onPopupFinishClick.
			view.findViewById(R.id.tv_report).setVisibility(View.GONE);
			view.findViewById(R.id.tv_report).setOnClickListener(target -> onSharePopupClick(window, target));
			view.findViewById(R.id.tv_collect).setOnClickListener(target -> onPopupFinishClick(window, target));
			return;
		}

	}

	/**
	 * Sharing needs a network connection and a non-empty cartoonName and chapterTitle. The chosen
	 * share index goes to onShareOption.
	 */
	private void onSharePopupClick(PopupWindow window, View target) {
		window.dismiss();
		if(!NetworkUtil.isConnected(this)) {
			LogUtil.showToast(getResources().getString(R.string.lianjiewl));
			return;
		}
		if(!TextUtils.isEmpty(cartoonName) && !TextUtils.isEmpty(chapterTitle)) {
			ShareDialog.show(this, true, this::onShareOption);
		} else {
			LogUtil.showToast(getResources().getString(R.string.chongshi));
		}
	}

	/**
	 * Callback for the request sent by collectAndExit. On code 1000 it copies the shelf entry into
	 * collectDao and posts IntHolder(0) on EventBus. Codes 3006 and 3007 trigger a saved-account
	 * relogin. In every case the loading dialog is dismissed and the activity exits.
	 */
	private void onCollectResult(CollectRecord result) {
		if(result != null && result.code == 1000) {
			LogUtil.showToast(getResources().getString(R.string.shoucangcg));

			collectDao.add(new CollectListRecord.Result(cartoonInfo.id, cartoonInfo.name,
					RouteUtil.stripDomain(cartoonInfo.imgUrl), cartoonInfo.articleName,
					Integer.parseInt(chapterCount), readMode));
			EventBus.getDefault().post(new IntHolder(0));
		} else {
			if(result != null && (result.code == 3006 || result.code == 3007)) {
				UserSessionHelper.reloginSavedAccount();
			}
			LogUtil.showToast(getResources().getString(R.string.caozuoshibagain));
		}
		LoadingDialog.dismiss();
		exitWithDelay(0);
	}

	/**
	 * A failed shelf request also exits, so the back flow always finishes.
	 */
	private void onCollectError(VolleyError volleyError) {
		LogUtil.info(getResources().getString(R.string.nomoredata));
		LoadingDialog.dismiss();
		exitWithDelay(0);
	}

	private void onPopupFinishClick(PopupWindow window, View target) {
		window.dismiss();
		openReport();
	}

	private void onGoHomeClick(PopupWindow window, View target) {
		// The position is saved before leaving. CLEAR_TOP with "index" "1" brings MainActivity
		// back to the front instead of stacking another one.
		window.dismiss();
		saveReadPosition();
		Intent main = new Intent(this, MainActivity.class);
		main.putExtra("index", "1");
		main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(main);
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartoon_read);

		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		goldInfo = GsonHolder.getGson().fromJson(SharedPrefs.getString2("gold_info"), GoldInfoRecord.class);

		ThemeUtil.applyTheme(this, R.color.status_bar);
		ViewInjector.injectActivityViews(this);
		readPositionDao = new ReadPositionDao(this);
		collectDao = new CollectDao(this);
		recordDao = new JiFenDao(this);
		Intent intent = getIntent();
		// Type "0" means the caller passed the chapter directly. Otherwise the saved position for
		// cartoonId is used, and with none saved articleId is empty and currentIndex is 1.
		String from = intent.getStringExtra("type");
		cartoonId = intent.getStringExtra("cartoonId");
		chapterCount = intent.getStringExtra("size");
		cartoonName = intent.getStringExtra("name");
		readMode = intent.getIntExtra("chenren_code", 0);
		cartoonInfo = (LastUpdateCartoonListRecord.Result) getIntent().getSerializableExtra("result");

		// cartoonInfo is dereferenced here, so every caller must supply the "result" extra.
		Log.d("main","size=="+chapterCount+",,cartoonId="+cartoonId+",result.id="+cartoonInfo.id);
		if("0".equals(from)) {
			articleId = intent.getStringExtra("articleId");
			currentIndex = Integer.parseInt(intent.getStringExtra("currentIndex"));
			chapterTitle = intent.getStringExtra("titleName");
		} else {
			ReadPositionBean bean = readPositionDao.find(cartoonId);
			if(bean != null) {
				articleId = bean.articleId;
				chapterTitle = bean.articleName;
				currentIndex = Integer.parseInt(bean.currentIndex);
			} else {
				articleId = "";
				currentIndex = 1;
			}
		}
		shareHelper = new QqShareListener();
		EventBus.getDefault().register(this);
		// The interstitial is only prepared when VipUtils.hasWatchAdTimesLimit holds and readMode
		// is not 1. Otherwise interstitialAd stays null and showInterstitialAd does nothing.
		if(VipUtils.hasWatchAdTimesLimit() && readMode != 1) {
				MobileAds.initialize(this, getString(R.string.google_appid1));

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.google_chaping_unit_id2));

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new ReadAdListener(this));
		}
		picAdapter = new CartoonPicAdapter(this);
		listview.setAdapter(picAdapter);
		listview.setOnZoomListener(new PageNavListener(this));
		listview.setOnItemClickListener(this::onItemClick);
		listview.setOnScrollListener(new CartoonReadScrollListener(this));
		seek_bar.setOnSeekBarChangeListener(new ReadSeekBarListener(this));

		// On Wi-Fi the chapter loads at once. On other networks a confirm dialog is shown when
		// "wifi_switch" (default true) is on and "wifi_switch_no_more" is not set.
		if(NetworkUtil.isWifi(this)) {
			requestChapter();
		} else {
			boolean wifiSwitch = SharedPrefs.getPreferences().getBoolean("wifi_switch", true);
			boolean no_more = SharedPrefs.getBoolean2("wifi_switch_no_more");
			if(wifiSwitch && !no_more) {
				WifiSwitchDialog.show(this,
						getResources().getString(R.string.feiwifidata),
						getResources().getString(R.string.confirm),
						getResources().getString(R.string.cancle),
						view -> onBottomButtonClick(view));
			} else {
				requestChapter();
			}
		}
	}

	private void onBottomButtonClick(View view) {
		WifiSwitchDialog.dismiss();
		// Cancel closes the reader without loading. The switch button loads the chapter.
		switch (view.getId()){
			case R.id.btn_cancel:
				finish();
				break;
			case R.id.btn_switch:
				requestChapter();
				break;
		}
	}

	private void onItemClick(AdapterView parent, View view, int position, long id) {
		// A tap on a page toggles the bars. System bars are shown or hidden only on screens that
		// are not long.
		if(barsVisible) {
			hideReaderBar();
		} else {
			barsVisible = true;
			animateBars(1);
			boolean longtu1 = ScreenRatio.isLongScreen();
			if(!longtu1) {
				BarsHelper.show(this); // 显示状态栏与导航栏
			}
		}
	}

	/**
	 * 隐藏标题栏与底栏, and the system bars on screens that are not long.
	 */
	final void hideReaderBar() {
		// The flag changes before the animation so the next tap in onItemClick shows the bars
		// again.
		barsVisible = false;
		animateBars(0);
		boolean longtu = ScreenRatio.isLongScreen();
		if(!longtu) {
			BarsHelper.hide(this); // 隐藏状态栏与导航栏
		}
	}

	/**
	 * 显示或隐藏标题栏与底栏，0-隐藏 其他-显示
	 */
	private synchronized void animateBars(int mode) {
		// Each call moves the bars 75dp from their current translation, so calls must alternate.
		// Starting at 0, a hide moves the title to -75dp and a show brings it back to 0, but two
		// hides in a row would reach -150dp.
		float startY_title = title_view.getTranslationY();
		float endY_title;
		ObjectAnimator animator_title;
		if(mode == 0) {
			endY_title = startY_title - UiUtils.dpToPx(75); // 75dp
		} else {
			endY_title = startY_title + UiUtils.dpToPx(75); // 75dp
		}
		animator_title = ObjectAnimator.ofFloat(title_view, "translationY", startY_title,
				endY_title);
		animator_title.setDuration(50);
		animator_title.start();

		// The footer moves the opposite way to the title, down to hide and up to show.
		float startY_footer = ll_footer.getTranslationY();
		float endY_footer;
		ObjectAnimator animator_footer;
		if(mode == 0) {
			endY_footer = startY_footer + UiUtils.dpToPx(75); // 75dp
		} else {
			endY_footer = startY_footer - UiUtils.dpToPx(75); // 75dp
		}
		animator_footer = ObjectAnimator.ofFloat(ll_footer, "translationY", startY_footer,
				endY_footer);
		animator_footer.setDuration(50);
		animator_footer.start();

		img_dingbu.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Progress is uploaded only for a logged-in user whose shelf holds this cartoon, and only
		// when the last visible position is inside picItems.
		if(!UserSessionHelper.isLoggedIn()) {
			return;
		}

		if(!isCollected) {
			return;
		}

		int lastIndex = listview.getLastVisiblePosition();
		if(picItems == null || lastIndex < 0 || lastIndex >= picItems.size()) {
			return;
		}

		CartoonPicItem picItem = picItems.get(lastIndex);
		// 上传阅读记录
		UpdateBean updateBean = new UpdateBean();
		updateBean.cartoonId = cartoonId;
		updateBean.chapterId = picItem.articleId;
		updateBean.chapterTitle = picItem.articleName;
		// The server expects an array, so the one serialized UpdateBean is wrapped as "[{...}]".
		String payload = "[" + GsonHolder.getGson().toJson(updateBean) + "]";
		RequestManager.request(new ApiRequest<>(false, UpdadteProgressRecord.Input.buildInput(payload),
				this::onProgressSaved, this::onProgressError));
	}

	@Override
	public void finish() {
		super.finish();
		// The slide-out transition applies to every finish, including the ones from exitWithDelay.
		overridePendingTransition(R.anim.in_from_left2, R.anim.out_to_right2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		new DbHelper(this);
		// isCollected is only ever set to true here. It is cleared only by onCollectAdded or
		// onDestroy.
		if(UserSessionHelper.isLoggedIn()) {
			if(collectDao.contains(cartoonId)) {
				isCollected = true;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A catalog pick returns the chapter as string extras. The list is cleared and the whole
		// chapter is fetched again by articleId.
		if(data != null && requestCode == 10001 && resultCode == 1000) {
			currentIndex = Integer.parseInt(data.getStringExtra("currentIndex"));
			articleId = data.getStringExtra("articleId");
			picItems.clear();
			picAdapter.notifyDataSetChanged();
			chapterTitle = data.getStringExtra("titleName");
			requestChapter();
		} else if(requestCode == 10103 || requestCode == 10104) {
			// Request codes 10103 and 10104 go to the Tencent SDK, with shareHelper as the
			// listener.
			Tencent.onActivityResultData(requestCode, resultCode, data, shareHelper);
		}
	}

	private void showChapterPics(QueryChapterRecord.Result result) {
		// Appends pages without clearing picItems. Each page URL replaces the last "1" in imgUrl
		// with the page number, so ".../p1.jpg" with imgIndex 3 gives p1, p2 and p3.
		lastPageIndex = 0;
		currentChapter=result;
		listview.setPurchaseCheckEnabled(true);
		String baseImgUrl = result.imgUrl;
		String articleId = result.articleId;
		String articleName = result.articleName;
		int totalCount = result.imgIndex;
		Log.e("main","showgooglead.totalCount="+totalCount);
		// For chapters over 10 pages, the ad check starts one second later with a fresh retry
		// count.
		if(totalCount>10){
			adRetryCount = 0;
			messageHandler.sendEmptyMessageDelayed(msgAdCheck, 1000);
		}

		String currentUrl;

		for(int picIndex = 1; picIndex <= totalCount; picIndex++) {
			int indexOfOne = baseImgUrl.lastIndexOf("1");
			// A "1" at index 0 or none at all skips every page, which leaves the list unchanged.
			if(indexOfOne > 0) {
				String prefix = baseImgUrl.substring(0, indexOfOne);
				String suffix = baseImgUrl.substring(indexOfOne + 1);
				currentUrl = prefix + picIndex + suffix;
			}else {
				continue;
			}

			LogUtil.error("CartoonReadActivity", "currentUrl=" + currentUrl);
			CartoonPicItem cartoonPicItem = new CartoonPicItem(cartoonId, articleId, currentUrl, articleName,
					totalCount, picIndex, currentIndex,chapterCount, readMode,result.price);
			cartoonPicItem.setHasPurse(result.hasPurchase);
			picItems.add(cartoonPicItem);
		}
		picAdapter.notifyDataSetChanged();
		// The title is only updated if a page was built; imgIndex may be 0 or every URL may have
		// been skipped above. onChapterResult does not check imgIndex, unlike the directional handlers.
		if(!picItems.isEmpty()) {
			updateTitleForItem(picItems.get(0));
		}
		// Scrolls the list 1px 10ms after the data change, so its scroll listener fires once the
		// new rows are in place.
		listview.postDelayed(() -> nudgeScroll(), 10);
	}

	/**
	 * 显示已购买的章节，所有图片均标记为已购买
	 */
	void showPurchasedChapter(QueryChapterRecord.Result result) {
		// Unlike showChapterPics, this clears the list first and marks every page as bought. With
		// more than 4 pages, the seek bar is set to 5 and the list to index 4, both pointing at
		// the fifth page.
		lastPageIndex = 0;
		currentChapter=result;
		String baseImgUrl = result.imgUrl;
		String articleId = result.articleId;
		String articleName = result.articleName;
		int totalCount = result.imgIndex;
		seek_bar.setMax(totalCount);
		if(totalCount > 4) {
			seek_bar.setProgress(5);
		}
		picItems.clear();

		String currentUrl;

		for(int picIndex = 1; picIndex <= totalCount; picIndex++) {
			int indexOfOne = baseImgUrl.lastIndexOf("1");
			if(indexOfOne > 0) {
				String prefix = baseImgUrl.substring(0, indexOfOne);
				String suffix = baseImgUrl.substring(indexOfOne + 1);
				currentUrl = prefix + picIndex + suffix;
			}else {
				continue;
			}

			LogUtil.error("CartoonReadActivity", "currentUrl=" + currentUrl);
			CartoonPicItem cartoonPicItem = new CartoonPicItem(cartoonId, articleId, currentUrl, articleName,
					totalCount, picIndex, currentIndex,chapterCount, readMode,result.price);
			cartoonPicItem.setHasPurse(true);
			picItems.add(cartoonPicItem);
		}
		picAdapter.notifyDataSetChanged();
		if(totalCount > 4) {
			listview.setSelection(4);
		}
	}

	private void onChapterResult(QueryChapterRecord record) {
		// Accepts only code 1000 with a non-empty articleId and an imgUrl containing "1.", the
		// marker the URL expansion relies on.
		if(record != null && record.result != null && 1000 == record.code
				&& !TextUtils.isEmpty(record.result.articleId)
				&& !TextUtils.isEmpty(record.result.imgUrl) && record.result.imgUrl.contains("1.")) {
			showChapterPics(record.result);
			showRatingIfNeeded();
		} else {
			LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
		}
	}

	private void onChapterFailed(VolleyError volleyError) {
		LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
	}

	private void showRatingIfNeeded() {
		// The rating prompt is skipped while debug or trace logging is on and after it has been
		// shown once. recordLaunch runs before the isFirstTime check, so the first qualifying load
		// only records the launch.
		if(LogUtil.debugEnabled || LogUtil.traceEnabled) {
			return;
		}
		DbHelper dbHelper = new DbHelper(this);
		if(dbHelper.isRatingShown()) {
			return;
		}
		FirstLaunchTracker.recordLaunch();
		if(FirstLaunchTracker.isFirstTime()) {
			return;
		}
		ChoiceDialog.show(this, new ChoiceListener(this));
	}

	private void onProgressSaved(UpdadteProgressRecord record) {
		// Progress upload results are only logged, so failures never reach the user.
		LogUtil.info((record != null && record.code == 1000) ?
				"ok~" : getResources().getString(R.string.caozuoshibagain));
	}

	private void onProgressError(VolleyError volleyError) {
		LogUtil.info(getResources().getString(R.string.nomoredata));
	}

	void updateTitleForItem(CartoonPicItem picItem) {
		// The title reads "name(page/total)", for example "Ch3(7/20)". lastPageIndex moves only
		// when the page is at least 10 past it: from 0, page 9 leaves it, page 10 sets 10, and
		// page 15 keeps 10.
		chapterTitle = picItem.articleName;
		showTitle(picItem.articleName + "(" + picItem.picIndex + "/" + picItem.picTotalCount + ")"); // format the title
		if((picItem.picIndex - lastPageIndex) >= 10) {
			lastPageIndex = picItem.picIndex;
		}
	}

	private void showTitle(String title) {
		String formatTitle = UiUtils.translateIfNeeded(this, title);
		tv_title_title.setText(formatTitle);
		// TextView marquee scrolling needs the selected state, so it is turned on only for raw
		// titles longer than 14 characters.
		tv_title_title.setSelected(!TextUtils.isEmpty(title) && title.length() > 14);
	}

	final void onBackPressedAction() {
		// A reader not yet on the shelf gets the shelf prompt, unless "isshow_shujia" is already
		// set. A collected reader exits straight away.
		if(!isCollected) {
			showAddShelfDialog();
		} else {
			exitWithDelay(0);
		}
	}

	private void showAddShelfDialog() {
		boolean showed = SharedPrefs.getBoolean2("isshow_shujia");
		if(showed) {
			exitWithDelay(0);
			return;
		}
		ShelfDialog.show(this, new ReadBarClickListener(this));
	}

	/**
	 * 加入书架后退出
	 */
	void collectAndExit() {
		// readMode is sent as 0 or 1. Without a valid last visible page the activity exits after
		// 300ms instead of collecting. Count type "1" is the add case, as onCollectAdded shows,
		// and onCollectResult always ends in an exit.
		int readMode_ = (readMode == 1 ? 1 : 0);
		int curstr = listview.getLastVisiblePosition();
		if(curstr == -1 || picItems==null||curstr>=picItems.size()||picItems.size()==0) {
			exitWithDelay(-1);
			return;
		}
		CartoonPicItem picItem = picItems.get(curstr);
		String articleId = picItem.articleId;
		String articleName = picItem.articleName;
		LoadingDialog.show(this, getString(R.string.srl_header_loading));
		RequestManager.request(new ApiRequest<>(false, CollectRecord.Input.buildInput("" + cartoonId, "1",
				articleId, articleName, RouteUtil.stripDomain(cartoonInfo.imgUrl), readMode_, cartoonInfo.name),
				this::onCollectResult, this::onCollectError));
	}

	private void showPromptDialog() {
		JiFenTipDialog.show(this, new ReadBarOtherListener(this));
	}

	/**
	 * 延时退出
	 */
	void exitWithDelay(int delay) {
        // The position is saved before finishing. Only -1 delays the finish, by a fixed 300ms; any
        // other value, such as 0, finishes at once.
        Log.e("main","CartoonReadActivity.back");
        saveReadPosition();
		if(delay == -1) {
			uiHandler.postDelayed(this::finish, 300);
		} else {
			finish();
		}
	}

	/**
	 * 获取章节请求
	 */
	void requestChapter() {
		// Any pending timeout is removed before a new 120000ms (2-minute) one is queued, so only
		// one is ever pending. Mode 1 uses InputHW2 with the Simple handlers, and other modes use
		// Input2, both requesting by articleId.
		adRetryCount = 0;
		messageHandler.removeMessages(msgTimeout);
		messageHandler.sendEmptyMessageDelayed(msgTimeout, 1000 * 60 * 2);
		ApiRequest<QueryChapterRecord> chapterRequest;
		if(readMode == 1) {
			chapterRequest = new ApiRequest<>(false, QueryChapterRecord.InputHW2.buildInput(articleId, cartoonId,cartoonName),
					this::onChapterResultSimple, this::onChapterFailedSimple);
		} else {
			chapterRequest = new ApiRequest<>(false, QueryChapterRecord.Input2.buildInput(articleId, cartoonId,cartoonName),
					this::onChapterResult, this::onChapterFailed);
		}
		RequestManager.request(chapterRequest);
	}

	private void onChapterResultSimple(QueryChapterRecord record) {
		// Uses the same validation as onChapterResult and the same display path.
		if(record != null && record.result != null && 1000 == record.code
				&& !TextUtils.isEmpty(record.result.articleId)
				&& !TextUtils.isEmpty(record.result.imgUrl) && record.result.imgUrl.contains("1.")) {
			showChapterPics(record.result);
			showRatingIfNeeded();
		} else {
			LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
		}
	}

	private void onChapterFailedSimple(VolleyError volleyError) {
		LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
	}

	/**
	 * 保存阅读记录
	 */
	private void saveReadPosition() {
		// The last visible page is what gets saved. A new row is inserted when cartoonId has none.
		// An existing row is updated only when the chapter changed, so moving within one chapter
		// does not rewrite it.
		if(picItems.size() > 0) {
			int index = listview.getLastVisiblePosition();
			if(-1 ==index){
				return;
			}
			CartoonPicItem picItem = picItems.get(index);

			ReadPositionBean cartoonReadBean = readPositionDao.find(cartoonId);
            if(cartoonReadBean==null) {
                readPositionDao.insert(picItem);
                Log.e("main","save.null == cartoonReadBean");
            }  else{
                Log.e("main","save.null != cartoonReadBean");
                if(!cartoonReadBean.articleId.equals(picItem.articleId)) {
                    readPositionDao.update(picItem);
				}
			}
		}
	}

	private void onChapterErrorAt(VolleyError volleyError) {
		// The list's chapterLoaded flag and the buttons are released on failure too, so navigation
		// can be retried.
		listview.chapterLoaded = true;
		enableNavButtons();
	}

	private void enableNavButtons() {
		if(!tv_pre.isEnabled()) {
			tv_pre.setEnabled(true);
		}

		if(!tv_next.isEnabled()) {
			tv_next.setEnabled(true);
		}
	}

	/**
	 * Mode -1 sends request mode "1" and any other value sends "2", together with currentIndex,
	 * cartoonName and the "jifen_pay" flag. The same two-minute timeout is restarted. Both request
	 * variants pass mode through to loadChapterPages.
	 */
	void requestChapterAt(int mode) {
		messageHandler.removeMessages(msgTimeout);
		messageHandler.sendEmptyMessageDelayed(msgTimeout, 1000 * 60 * 2);

		int request_mode =(-1 ==mode?1:2);
		ApiRequest<QueryChapterRecord> chapterRequest;
		boolean jifen=SharedPrefs.getBoolean2("jifen_pay");

		if(readMode == 1) {
			chapterRequest = new ApiRequest<>(false, QueryChapterRecord.InputHW.buildInput(currentIndex + "", cartoonId,request_mode + "",cartoonName,jifen),
					result -> onChapterLoadedWithDirection(mode, result),
					this::onChapterErrorWithDirection);
		} else {
			chapterRequest = new ApiRequest<>(false, QueryChapterRecord.Input.buildInput(currentIndex + "", cartoonId, request_mode + "",cartoonName,jifen),
					result -> onChapterLoadedAt(mode, result),
					this::onChapterErrorAt);
		}
		RequestManager.request(chapterRequest);
	}

	private void onChapterLoadedAt(int direction, QueryChapterRecord result) {
		listview.chapterLoaded = true;
		enableNavButtons();
		// The flag and buttons are released before validation, so a rejected response does not
		// leave navigation locked. This check also rejects a page count of 0 or less.
		if(result == null || result.result == null || 1000 != result.code
				|| TextUtils.isEmpty(result.result.articleId)
				|| TextUtils.isEmpty(result.result.imgUrl) || !result.result.imgUrl.contains("1.")
				|| result.result.imgIndex <= 0) {
			return;
		}
		loadChapterPages(direction, result.result);
		showRatingIfNeeded();
	}

	private void onChapterErrorWithDirection(VolleyError volleyError) {
		listview.chapterLoaded = true;
		enableNavButtons();
	}

	private void onChapterLoadedWithDirection(int direction, QueryChapterRecord result) {
		listview.chapterLoaded = true;
		enableNavButtons();
		// This is the readMode 1 counterpart of onChapterLoadedAt, with identical checks.
		if(result == null || result.result == null || 1000 != result.code
				|| TextUtils.isEmpty(result.result.articleId)
				|| TextUtils.isEmpty(result.result.imgUrl) || !result.result.imgUrl.contains("1.")
				|| result.result.imgIndex <= 0) {
			return;
		}
		loadChapterPages(direction, result.result);
		showRatingIfNeeded();
	}

	/**
	 * @param direction -1-滑动方向向上 1-滑动方向向下
	 */
	private void loadChapterPages(int direction, QueryChapterRecord.Result result) {
		// Builds the pages the same way as showChapterPics, but places them by direction. The seek
		// bar is reset to cover the new chapter's page count from 0.
		lastPageIndex = 0;
		currentChapter=result;
		listview.setPurchaseCheckEnabled(true);
		String baseImgUrl = result.imgUrl;
		String articleId = result.articleId;
		String articleName = result.articleName;
		int totalCount = result.imgIndex;
		if(totalCount>10){
			adRetryCount = 0;
			messageHandler.sendEmptyMessageDelayed(msgAdCheck, 1000);
		}
		seek_bar.setMax(totalCount);
		seek_bar.setProgress(0);
		String currentUrl;
		if(-1 == direction) {
			// currentIndex never drops below 1 when going back.
			if(currentIndex > 1) {
				currentIndex = currentIndex - 1;
			}
			int itemCountOld = picItems.size();

			// Pages are built from last to first and each is inserted at index 0, so they end up
			// in order 1..n ahead of the existing items.
			for(int picIndex = totalCount; picIndex > 0; picIndex--) {
				int indexOfOne = baseImgUrl.lastIndexOf("1");
				if(indexOfOne > 0) {
					String prefix = baseImgUrl.substring(0, indexOfOne);
					String suffix = baseImgUrl.substring(indexOfOne + 1);
					currentUrl = prefix + picIndex + suffix;
				}else {
					continue;
				}

				LogUtil.error("CartoonReadActivity", "currentUrl=" + currentUrl);
				CartoonPicItem cartoonPicItem = new CartoonPicItem(cartoonId, articleId, currentUrl, articleName,
						totalCount, picIndex, currentIndex,chapterCount, readMode,result.price);
				cartoonPicItem.setHasPurse(result.hasPurchase);
				picItems.add(0, cartoonPicItem);
			}
			picAdapter.notifyDataSetChanged();
			// Scrolling to the number of added items lands on the first old item. For example, 5
			// old items plus 8 new gives 13 items, and the list scrolls to position 8.
			int itemCountNew = picItems.size() - itemCountOld;
			listview.smoothScrollToPosition(itemCountNew);
		} else {
			// Moving forward increments currentIndex with no upper bound here; the next button
			// checks chapterCount before requesting.
			currentIndex = currentIndex + 1;
			for(int picIndex = 1; picIndex <= totalCount; picIndex++) {
				int indexOfOne = baseImgUrl.lastIndexOf("1");
				if(indexOfOne > 0) {
					String prefix = baseImgUrl.substring(0, indexOfOne);
					String suffix = baseImgUrl.substring(indexOfOne + 1);
					currentUrl = prefix + picIndex + suffix;
				}else {
					continue;
				}

				LogUtil.error("CartoonReadActivity", "currentUrl=" + currentUrl);
				CartoonPicItem cartoonPicItem = new CartoonPicItem(cartoonId, articleId, currentUrl, articleName,
						totalCount, picIndex, currentIndex,chapterCount, readMode,result.price);
				cartoonPicItem.setHasPurse(result.hasPurchase);
				picItems.add(cartoonPicItem);
			}

			picAdapter.notifyDataSetChanged();

			// During continuous reading the list moves down half a screen height to reveal the
			// appended chapter.
			if(!scrollToFirst) {
				listview.smoothScrollBy(ScreenUtils.getDisplayMetrics(this).heightPixels / 2, 0);
			}
		}
		// After a button-driven load the list was empty before the request, so the view goes to
		// the top and the title is taken from the first visible page.
		if(scrollToFirst) {
			scrollToFirst = false;
			listview.smoothScrollToPosition(0);
			int lastIndex = listview.getFirstVisiblePosition();
			if(lastIndex < picItems.size()) {
				CartoonPicItem picItem = picItems.get(lastIndex);
				updateTitleForItem(picItem);
			}
		}
	}

	private void nudgeScroll() {
		listview.smoothScrollBy(1, 10);
	}

	/**
	 * 积分购买章节
	 */
	void purchaseChapter(CartoonPicItem picItem, int position) {
		// The balance from "total_jifen" is read before the request and handed to PurchaseCallback
		// together with the item and its position.
		int totalJifen = SharedPrefs.getInt2("total_jifen");
		ApiRequests.requestPurchaseChapter(this, picItem.articleId, picItem.cartoonId, cartoonName, readMode,
				new PurchaseCallback(this, picItem, position, totalJifen));
	}

	/**
	 * 根据章节状态与积分余额决定确认购买或提示充值
	 */
	void checkChapterPurchase(CartoonPicItem picItem, int position) {
		int totalJifen = SharedPrefs.getInt2("total_jifen");
		Log.e("main", "totals=" + totalJifen);
		// State 4 always opens JiFenDialog, and so does state 3 with a balance below the price.
		// State 3 with enough balance asks for confirmation, and any other state does nothing.
		// With price 30, balance 20 and state 3, JiFenDialog is shown.
		if(currentChapter.state != 4 && (currentChapter.state != 3 || totalJifen >= picItem.price)) {
			if(currentChapter.state == 3) {
				MessageDialog.show(this, picItem.price, new BuyClickListener(this, picItem, position));
			}
			return;
		}
		JiFenDialog.show(this, new ReadBarJiFenListener(this));
	}

	/**
	 * Each call raises adRetryCount. A loaded ad is shown at once. Otherwise a msgAdCheck is
	 * queued one second later only while the count is below 6.
	 */
	void showInterstitialAd() {
		if(VipUtils.hasWatchAdTimesLimit() && !VipUtils.isNoAdVipValid() && interstitialAd != null) {
			adRetryCount++;
			if(interstitialAd.isLoaded()) {
				interstitialAd.show();
				return;
			}
			Log.e("main", "showgooglead.count=" + adRetryCount);
			if(adRetryCount < 6) {
				messageHandler.sendEmptyMessageDelayed(msgAdCheck, 1000);
			}
		}
	}

	private void showExitDialog() {
		ShareDialog.dismiss();
		ConfirmDialog.show(this, getResources().getString(R.string.sharesuccess),
				getResources().getString(R.string.jixuyuedu), view -> onDialogClick(view));
	}

	private static void onDialogClick(View view) {
		ConfirmDialog.dismiss();
	}

	private void onShareOption(int index) {
		// The title and content wrap cartoonName and chapterTitle in string resources. Index 0
		// goes to QQ, 1 to Qzone, 2 and 3 to WeChat with scene 0 or 1, 4 toggles the shelf and 5
		// opens the report screen.
		String title = getResources().getString(R.string.sharetitleqian) + cartoonName
				+ getResources().getString(R.string.sharetitlehou);
		String content = getResources().getString(R.string.sharecontentqian)+cartoonName +
                getResources().getString(R.string.sharecontentzhong)+ chapterTitle
                + getResources().getString(R.string.sharecontenthou);

		switch(index) {
			case 1:
				ShareUtils.shareToQzone(BaseApplication.tencent, shareHelper, this,
						"https://mmbiz.qlogo.cn/mmbiz_png/RTMaDfovwlq1whwR5Tm1O5qbJWogsmnaNmbStotJvGVsSzqcJEynicITDLmUS52AEDAEeRofic7etdgn9icwB1vmA/0?wx_fmt=png",
						"http://reader-share.example/c/share.html", title, content);
				break;
			case 0:
				ShareUtils.shareToQq(BaseApplication.tencent, shareHelper, this,
						"https://mmbiz.qlogo.cn/mmbiz_png/RTMaDfovwlq1whwR5Tm1O5qbJWogsmnaNmbStotJvGVsSzqcJEynicITDLmUS52AEDAEeRofic7etdgn9icwB1vmA/0?wx_fmt=png",
						"http://reader-share.example/c/share.html", title, content);
				break;
			case 2:
				ShareUtils.shareWebpageToWeChat(BaseApplication.wxApi, 0, this, BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_share_logo), "http://reader-share.example/c/share.html", title, content);
				break;
			case 3:
				ShareUtils.shareWebpageToWeChat(BaseApplication.wxApi, 1, this, BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_share_logo), "http://reader-share.example/c/share.html", title, content);
				break;
			case 4:
				boolean isLogin = UserSessionHelper.isLoggedIn();
				if(!isLogin) {
					ActivityNavigator.startActivityWithTransition(this, LoginAndRegistActivity.class);
				} else {
					// Count type 2 removes a collected cartoon and 1 adds it. The last visible
					// page supplies the chapter that is sent.
					int countType = (isCollected ? 2 : 1);
					int readMode_ = (readMode == 1 ? 1 : 0);
					int curstr = listview.getLastVisiblePosition();
					if(curstr == -1 || picItems==null||curstr>=picItems.size()||picItems.size()==0) {
						LogUtil.showToast(getResources().getString(R.string.caozuoshibagain));
					} else {
						CartoonPicItem picItem = picItems.get(curstr);
						String articleId = picItem.articleId;
						String articleName = picItem.articleName;
						RequestManager.request(new ApiRequest<>(false, CollectRecord.Input.buildInput(cartoonId, String.valueOf(countType),
								articleId, articleName, RouteUtil.stripDomain(cartoonInfo.imgUrl), readMode_, cartoonInfo.name),
								result -> onCollectAdded(countType, result), error -> onCollectAddFailed(error)));
					}
				}
				break;
			case 5:
				openReport();
				break;
		}
	}

	private void openReport() {
		if(!UserSessionHelper.isLoggedIn()) {
			ActivityNavigator.startActivityWithTransition(this, LoginAndRegistActivity.class);
		} else {
			ActivityNavigator.startActivityWithTwoStrings(this, ReportActivity.class, "id", cartoonId);
		}
	}

	private void onCollectAdded(int countType, CollectRecord result) {
		// The local collect table follows the server result. isCollected is updated so onPause and
		// the back flow use the new state.
		if(result != null && result.code == 1000) {
			// 添加到本地, or taken off the local shelf when it was removed
			if(countType == 1) {
				collectDao.add(new CollectListRecord.Result(cartoonInfo.id, cartoonInfo.name,
						RouteUtil.stripDomain(cartoonInfo.imgUrl), cartoonInfo.articleName, Integer.parseInt(chapterCount), readMode));
			} else {
				collectDao.remove(cartoonInfo.id);
			}
			EventBus.getDefault().post(new IntHolder(0));
			String toastString;
			if(countType == 1) {
				toastString = getResources().getString(R.string.shoucangcg);
				isCollected = true;
			} else {
				toastString = getResources().getString(R.string.quxiaoshoucangcg);
				isCollected = false;
			}
			LogUtil.showToast(toastString);
		} else {
			if(result != null && (result.code == 3006 || result.code == 3007)) {
				UserSessionHelper.reloginSavedAccount();
			}
			LogUtil.showToast(getResources().getString(R.string.caozuoshibagain));
		}
	}

	private void onCollectAddFailed(VolleyError volleyError) {
		LogUtil.info(getResources().getString(R.string.nomoredata));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShareEvent(CodeHolder result) {
		// Value 0 records "<cartoonId>share" as true and shows the confirm dialog after 500ms.
		// Other values replace a visible ChoiceDialog with SimpleDialog.
		if(result.value == 0) {
			SharedPrefs.put(cartoonId+"share",Boolean.TRUE);
			uiHandler.postDelayed(this::showExitDialog, 500);
		} else {
			if(ChoiceDialog.isShowing()) {
				ChoiceDialog.dismiss();
				SimpleDialog.show(this);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Static dialogs are dismissed so they do not outlive this activity.
		ShareDialog.dismiss();
		ChoiceDialog.dismiss();
		ChoiceDialog2.dismissDialog();
		WifiSwitchDialog.dismiss();
		super.onDestroy();
		// Pending ad-check and timeout messages are dropped so they are not handled after destroy.
		// Unregistering matches the register call in onCreate.
		if(messageHandler != null) {
			messageHandler.removeMessages(msgAdCheck);
			messageHandler.removeMessages(msgTimeout);
		}
		EventBus.getDefault().unregister(this);
		isCollected = false;
		scrollTarget = -1;
		if(picItems != null && picItems.size() > 0) {
			picItems.clear();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and follows the same flow as the title back button.
		if(KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressedAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
