package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.callback.ResultCallback;
import com.garriren.vvdcomic.db.bean.ReadPositionBean;
import com.garriren.vvdcomic.db.dao.ReadPositionDao;
import com.garriren.vvdcomic.model.CartoonPicItem;
import com.garriren.vvdcomic.model.record.LastUpdateCartoonListRecord;
import com.garriren.vvdcomic.model.record.QueryChapterRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.ApiRequests;
import com.garriren.vvdcomic.util.CartoonSeeder;
import com.garriren.vvdcomic.util.MessageDialog;
import com.garriren.vvdcomic.util.NetworkUtil;
import com.garriren.vvdcomic.util.SharedPrefs;
import com.garriren.vvdcomic.util.UiUtils;
import com.garriren.vvdcomic.util.WifiSwitchDialog;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;
import com.garriren.vvdcomic.wedjet.ZoomAdvancedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview reader: takes the same extras as CartoonReadActivity, loads one chapter's pages into
 * preItems and shows them five at a time as the reader pulls, then loads the neighbouring chapter
 * past either end. A paid chapter not yet bought is shown only after the purchase dialog.
 */
public class CartoonReadPreActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.title_view)
	private FrameLayout title_view;
	@ViewInject(id = R.id.tv_title_back, needClick = true)
	private TextView tv_title_back;
	@ViewInject(id = R.id.tv_title_title)
	private TextView tv_title_title;
	@ViewInject(id = R.id.listview)
	ZoomAdvancedListView listview;
	@ViewInject(id = R.id.ll_footer)
	private LinearLayout ll_footer;
	@ViewInject(id = R.id.tv_catalog, needClick = true)
	private ImageView tv_catalog;

	String cartoonId;
	String cartoonName;
	private String articleId;
	/** The chapter count from the "size" extra; the last chapter's catalog index. */
	String lastCatalogIndex;
	/** Catalog index of the chapter that the next neighbour request counts from. */
	int currentCatalog;
	int readMode;
	LastUpdateCartoonListRecord.Result cartoonInfo;
	/** Shown pages. */
	List<CartoonPicItem> picItems = new ArrayList<>();
	/** All pages of the loaded chapters in reading order; picItems takes them five at a time. */
	List<CartoonPicItem> preItems = new ArrayList<>();
	PreReadPicAdapter picAdapter;
	int scrollTarget = -1;
	/** True while the title and catalog bars are showing. */
	boolean loadPending = true;
	/** Key of the chapter whose purchase dialog is showing (cartoonId_articleId). */
	String collectKey;

	private ReadPositionDao readPositionDao;
	/** The paid chapter waiting for the purchase dialog, and the side it is to go on. */
	private QueryChapterRecord.Result pendingChapter;
	private int pendingDirection;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeAndContent(ActivityFlags.NO_TITLE, R.layout.activity_cartoon_read_pre);
		readPositionDao = new ReadPositionDao(this);
		Intent intent = getIntent();
		cartoonId = intent.getStringExtra("cartoonId");
		cartoonName = intent.getStringExtra("name");
		lastCatalogIndex = intent.getStringExtra("size");
		readMode = intent.getIntExtra("chenren_code", 0);
		cartoonInfo = (LastUpdateCartoonListRecord.Result) intent.getSerializableExtra("result");
		// Without a chapter extra the saved read position is used, and with none the server opens
		// the first chapter for an empty articleId.
		articleId = intent.getStringExtra("articleId");
		if (articleId != null) {
			currentCatalog = Integer.parseInt(intent.getStringExtra("currentIndex"));
		} else {
			ReadPositionBean bean = readPositionDao.find(cartoonId);
			articleId = bean != null ? bean.articleId : "";
			currentCatalog = bean != null ? Integer.parseInt(bean.currentIndex) : 1;
		}
		tv_title_title.setText(UiUtils.translateIfNeeded(this, cartoonName));

		picAdapter = new PreReadPicAdapter(this);
		listview.setAdapter(picAdapter);
		listview.setOnZoomListener(new PreReadPageListener(this));
		listview.setOnScrollListener(new PreReadScrollListener(this));
		listview.setOnItemClickListener((parent, view, position, id) -> toggleBars());

		// Off Wi-Fi the user is asked first, as in CartoonReadActivity.
		if (NetworkUtil.isWifi(this) || !SharedPrefs.getPreferences().getBoolean("wifi_switch", true)
				|| SharedPrefs.getBoolean2("wifi_switch_no_more")) {
			reloadPage();
		} else {
			PreReadEventListener events = new PreReadEventListener(this);
			WifiSwitchDialog.show(this, getResources().getString(R.string.feiwifidata),
					getResources().getString(R.string.confirm),
					getResources().getString(R.string.cancle), view -> {
						WifiSwitchDialog.dismiss();
						if (view.getId() == R.id.btn_switch) {
							events.onConfirm();
						} else {
							events.onCancel();
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title_back:
				exitReader();
				break;
			case R.id.tv_catalog:
				Intent intent = new Intent(this, CatalogActivity.class);
				intent.putExtra("cartoonId", cartoonId);
				intent.putExtra("chenren_code", readMode);
				intent.putExtra("result", cartoonInfo);
				startActivityForResult(intent, 10001);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A chapter picked in the catalog replaces what is shown.
		if (data != null && requestCode == 10001 && resultCode == 1000) {
			currentCatalog = Integer.parseInt(data.getStringExtra("currentIndex"));
			articleId = data.getStringExtra("articleId");
			reloadPage();
		}
	}

	@Override
	protected void onDestroy() {
		WifiSwitchDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			exitReader();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clears the pages and loads the chapter articleId again.
	 */
	void reloadPage() {
		picItems.clear();
		preItems.clear();
		picAdapter.notifyDataSetChanged();
		ApiRequest<QueryChapterRecord> request = new ApiRequest<>(false, readMode == 1
				? QueryChapterRecord.InputHW2.buildInput(articleId, cartoonId, cartoonName)
				: QueryChapterRecord.Input2.buildInput(articleId, cartoonId, cartoonName),
				result -> onChapterLoaded(0, result), this::onChapterFailed);
		RequestManager.request(request);
	}

	/**
	 * Loads the chapter before (-1) or after (1) the pages shown.
	 */
	void loadPicture(int direction) {
		CartoonPicItem edge = picItems.get(direction == -1 ? 0 : picItems.size() - 1);
		currentCatalog = edge.catalogIndex;
		// The server's direction code is 1 for the previous chapter and 2 for the next one.
		String type = (direction == -1 ? 1 : 2) + "";
		boolean jifen = SharedPrefs.getBoolean2("jifen_pay");
		ApiRequest<QueryChapterRecord> request = new ApiRequest<>(false, readMode == 1
				? QueryChapterRecord.InputHW.buildInput(currentCatalog + "", cartoonId, type, cartoonName, jifen)
				: QueryChapterRecord.Input.buildInput(currentCatalog + "", cartoonId, type, cartoonName, jifen),
				result -> onChapterLoaded(direction, result), this::onChapterFailed);
		RequestManager.request(request);
	}

	private void onChapterFailed(VolleyError error) {
		listview.chapterLoaded = true;
		LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
	}

	/**
	 * direction 0 is a reload, -1 the previous chapter and 1 the next one.
	 */
	private void onChapterLoaded(int direction, QueryChapterRecord record) {
		listview.chapterLoaded = true;
		if (record == null || record.result == null || 1000 != record.code
				|| TextUtils.isEmpty(record.result.articleId)
				|| TextUtils.isEmpty(record.result.imgUrl) || !record.result.imgUrl.contains("1.")
				|| record.result.imgIndex <= 0) {
			LogUtil.showToast(getResources().getString(R.string.fangwenshibai));
			return;
		}
		QueryChapterRecord.Result result = record.result;
		if (result.price > 0 && !result.hasPurchase) {
			pendingChapter = result;
			pendingDirection = direction;
			collectKey = cartoonId + "_" + result.articleId;
			PurchaseListener purchase = new PurchaseListener(this);
			MessageDialog.show(this, result.price, v -> {
				MessageDialog.dismiss();
				if (v.getId() == R.id.confirm_button) {
					purchase.onFirstOption();
				} else {
					purchase.onSecondOption();
				}
			});
			return;
		}
		showChapter(direction, result);
	}

	private void showChapter(int direction, QueryChapterRecord.Result result) {
		if (direction != 0) {
			currentCatalog += direction;
		}
		articleId = result.articleId;
		tv_title_title.setText(UiUtils.translateIfNeeded(this, result.articleName));
		// Page URLs come from the first page's URL with its last "1" replaced by the page number.
		List<CartoonPicItem> pages = new ArrayList<>();
		int indexOfOne = result.imgUrl.lastIndexOf("1");
		for (int picIndex = 1; indexOfOne > 0 && picIndex <= result.imgIndex; picIndex++) {
			String url = result.imgUrl.substring(0, indexOfOne) + picIndex + result.imgUrl.substring(indexOfOne + 1);
			CartoonPicItem item = new CartoonPicItem(cartoonId, result.articleId, url, result.articleName,
					result.imgIndex, picIndex, currentCatalog, lastCatalogIndex, readMode, result.price);
			item.setHasPurse(result.hasPurchase);
			pages.add(item);
		}
		// preItems keeps every loaded chapter in reading order, so pages not yet shown at the other
		// end stay available; five pages next to the shown ones are then taken from it.
		if (direction == 0) {
			preItems = pages;
		} else {
			preItems.addAll(direction == 1 ? preItems.size() : 0, pages);
		}
		int oldLen = picItems.size();
		CartoonSeeder.appendAdjacentPics(preItems, picItems, direction != -1);
		picAdapter.notifyDataSetChanged();
		if (direction == -1) {
			listview.setSelection(picItems.size() - oldLen - 1);
		}
	}

	/**
	 * Buys the chapter of the purchase dialog and shows it once bought.
	 */
	void buy() {
		QueryChapterRecord.Result chapter = pendingChapter;
		int totalJifen = SharedPrefs.getInt2("total_jifen");
		ApiRequests.requestPurchaseChapter(this, chapter.articleId, cartoonId, cartoonName, readMode, new ResultCallback() {
			@Override
			public void onData(Object obj) {
				SharedPrefs.put("total_jifen", totalJifen - chapter.price);
				chapter.hasPurchase = true;
				showChapter(pendingDirection, chapter);
			}

			@Override
			public void onStatus(int status) {
				if (status == 1004) {
					LogUtil.showToast(UiUtils.translateText("余额不足"));
				}
			}
		});
	}

	/**
	 * Saves the page as this cartoon's read position when its chapter differs from the saved one.
	 */
	void addRecentlyPreReadCartoonWithPicItem(CartoonPicItem picItem) {
		ReadPositionBean bean = readPositionDao.find(cartoonId);
		if (bean == null) {
			readPositionDao.insert(picItem);
		} else if (!picItem.articleId.equals(bean.articleId)) {
			readPositionDao.update(picItem);
		}
	}

	private void toggleBars() {
		if (loadPending) {
			hideReaderBar();
			hideBottomCatalogBar();
		} else {
			loadPending = true;
			title_view.setVisibility(View.VISIBLE);
			ll_footer.setVisibility(View.VISIBLE);
		}
	}

	void hideReaderBar() {
		loadPending = false;
		title_view.setVisibility(View.GONE);
	}

	void hideBottomCatalogBar() {
		ll_footer.setVisibility(View.GONE);
	}

	void exitReader() {
		finish();
	}
}
