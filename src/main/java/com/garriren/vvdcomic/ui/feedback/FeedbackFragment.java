/*
 * Feedback screen that sends the typed description to the server along with the app version name,
 * version code and device id. A tap on the commit view reaches onClick. A non-empty description
 * becomes an ApiRequest, and RequestManager runs it; its callbacks then route to onSubmitResult or
 * onSubmitError. A result code of 1000 counts as success and closes the host activity. Any other
 * outcome shows the server's message or a generic failure toast.
 */
package com.garriren.vvdcomic.ui.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.b.b.AppInfo;
import com.b.b.DeviceIdProvider;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.model.record.SuggestionRecord;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * 意见反馈页面
 */
public final class FeedbackFragment extends BaseFragment2 implements View.OnClickListener {
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    /**
     * Marked needClick; onClick below handles taps on this id.
     */
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    public FeedbackFragment() {}

    /**
     * The context check skips the toast once the fragment is detached, because getResources would
     * fail then.
     */
    private void onSubmitError(VolleyError error) {
        if (this.getContext() != null) {
            LogUtil.showToast(getResources().getString(R.string.error_commit_fail));
        }
    }
    private void onSubmitResult(SuggestionRecord record) {
        if (record != null && 1000 == record.code) {
            // Skips the toast when the fragment is detached. getActivity() below is also checked
            // for null.
            if (this.getContext() != null) {
                LogUtil.showToast(this.getResources().getString(R.string.feed_commit_success));
            }
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }
        } else if (record != null && !TextUtils.isEmpty(record.info)) {
            // The server's info text is shown as it is, so no resources and no context check are
            // needed.
            LogUtil.showToast(record.info);
        } else {
            if (this.getContext() != null) {
                LogUtil.showToast(this.getResources().getString(R.string.error_commit_fail));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_commit) {
            // Only an empty string is refused; text made only of spaces is still sent.
            String content = et_desc.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // The version code becomes a string by concatenation with an empty string.
                ApiRequest<SuggestionRecord> apiRequest = new ApiRequest<SuggestionRecord>(false,
                        SuggestionRecord.Input.buildInput(content,
                                AppInfo.getVersionName(getActivity()),
                                AppInfo.getVersionCode(getActivity())+"",
                                DeviceIdProvider.getDeviceId(getActivity())),
                        response -> onSubmitResult(response),
                        e -> onSubmitError(e));
                RequestManager.request(apiRequest);
            } else {
                LogUtil.showToast(getResources().getString(R.string.feed_desc_empty));
            }
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout comes back unattached, and the fragment manager adds it to
        // the container; the root's layout_ attributes are not resolved against the container.
        return inflater.inflate(R.layout.activity_feedback, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
