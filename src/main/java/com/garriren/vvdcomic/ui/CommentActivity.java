/*
 * Lets the user write a comment for one cartoon and send it. The cartoon id comes from the
 * "cartoonId" extra, which CommentListActivity sets when it opens this screen. The single action
 * item calls submitComment, which posts the trimmed text with that id and closes the screen once
 * the reply carries code 1000.
 */
package com.garriren.vvdcomic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.CommentRecord;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.ActivityFlags;
import com.garriren.vvdcomic.ui.base.BaseActivity;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

import java.util.Collections;

public class CommentActivity extends BaseActivity implements View.OnClickListener{


	@ViewInject(id = R.id.et_content,needClick = true)
	private EditText et_content;

	private String cartoonId;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeAndContent(ActivityFlags.SECONDARY,R.layout.activity_comment);

		Intent intent = this.getIntent();
		cartoonId = intent.getStringExtra("cartoonId");
		
		setTitle(this.getResources().getString(R.string.title_activity_comment));
		// Only one label is given, and submitComment does not use the position it receives.
		setActionItems(Collections.singletonList(this.getResources().getString(R.string.title_activity_submit)), this::submitComment);
	}

	private void submitComment(int pos) {
		
		
		String content = et_content.getText().toString().trim();

		// The text is trimmed first, so input made only of spaces counts as empty and shows the
		// input prompt instead of being sent.
		if(!TextUtils.isEmpty(content)){

			RequestManager.request(new ApiRequest<CommentRecord>(false, CommentRecord.Input.buildInput(content, cartoonId)
					,this::onCommentSuccess,this::onCommentError));
		}else{
			
			LogUtil.showToast(this.getResources().getString(R.string.input_comment));
		}
		
	}

	private void onCommentSuccess(CommentRecord data) {

		// A null reply or any code other than 1000 keeps the screen open with the network error
		// toast, so the same text can be sent again.
		if(data==null|| 1000 != data.code){

			LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
			return;
		}

		LogUtil.showToast(this.getResources().getString(R.string.toast_comment_success));
		CommentActivity.this.finish();
	}

	private void onCommentError(VolleyError volleyError) {
		LogUtil.showToast(this.getResources().getString(R.string.toast_error_network_link));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()){

			case R.id.et_content:

				et_content.setCursorVisible(true);
				break;
		}

	}

}
