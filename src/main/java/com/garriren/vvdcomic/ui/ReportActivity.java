/*
 * Lets a logged-in reader report the cartoon named by the "id" extra (the reader's menu opens it).
 * The text goes to the server's user-advice list, marked with the cartoon id, and the screen
 * closes once the reply carries code 1000.
 */
package com.garriren.vvdcomic.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.b.b.AppInfo;
import com.b.b.DeviceIdProvider;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.SuggestionRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.Collections;

public class ReportActivity extends BaseActivity {

	@ViewInject(id = R.id.et_desc)
	private EditText et_desc;

	/**
	 * Comes from the "id" extra and stays null when the extra is missing. String concatenation
	 * then writes "null" into the report prefix.
	 */
	private String cartoonId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeAndContent(ActivityFlags.SECONDARY, R.layout.activity_report);
		cartoonId = getIntent().getStringExtra("id");
		setTitle(getResources().getString(R.string.title_activity_report));
		// Adds one submit item to the action bar. submitReport ignores the position it is passed.
		setActionItems(Collections.singletonList(getResources().getString(R.string.title_activity_submit)), this::submitReport);
	}

	private void submitReport(int pos) {
		// The text is trimmed, so text of only spaces counts as empty and is refused before any
		// request is made.
		String content = et_desc.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			LogUtil.showToast(getResources().getString(R.string.feed_desc_empty));
			return;
		}
		// The report goes out as a suggestion request whose text is marked with the cartoon id.
		// For example, id 57 and "bad page" become "[report 57] bad page". The app's version name,
		// version code and device id are sent with it.
		RequestManager.request(new ApiRequest<>(false,
				SuggestionRecord.Input.buildInput("[report " + cartoonId + "] " + content,
						AppInfo.getVersionName(this), AppInfo.getVersionCode(this) + "", DeviceIdProvider.getDeviceId(this)),
				this::onReportResult, this::onReportError));
	}

	private void onReportResult(SuggestionRecord record) {
		// A null record or any code other than 1000 counts as a failure. The screen stays open, so
		// the same text can be sent again.
		if (record == null || 1000 != record.code) {
			LogUtil.showToast(getResources().getString(R.string.error_commit_fail));
			return;
		}
		LogUtil.showToast(getResources().getString(R.string.feed_commit_success));
		finish();
	}

	/**
	 * A network failure only shows a toast, and the typed text stays for another try.
	 */
	private void onReportError(VolleyError error) {
		LogUtil.showToast(getResources().getString(R.string.error_commit_fail));
	}
}
