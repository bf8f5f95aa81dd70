/*
 * Sends a request for a missing comic built from three fields, and requires only the title.
 * onClick checks the title, then builds the input from the title, author, remark, app version name
 * and code, and device id. It hands both outcomes to onSubmitResult: the reply on success, null on
 * a network error. tv_commit is the only field marked needClick, and this fragment is the click
 * listener, so tapping commit runs onClick.
 */
package com.garriren.vvdcomic.ui.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.b.b.AppInfo;
import com.b.b.DeviceIdProvider;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.model.record.RetroActionRecord;
import com.garriren.vvdcomic.model.record.RetroActionRecord$Input;
import com.garriren.vvdcomic.net.request.ApiRequest;
import com.garriren.vvdcomic.net.request.RequestManager;
import com.garriren.vvdcomic.ui.base.BaseFragment2;
import com.garriren.vvdcomic.util.inject.ViewInject;
import com.garriren.vvdcomic.util.toast.LogUtil;

/**
 * 求漫画: the second tab of RetroActionHost, asks for a comic the app lacks (produceComplete/add)
 * with its author and a remark, sent like FeedbackFragment's feedback; on success it closes the host screen, like FeedbackFragment.
 */
public final class SecondTabFragment extends BaseFragment2 implements View.OnClickListener {
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    @ViewInject(id = R.id.et_author)
    private EditText et_author;
    @ViewInject(id = R.id.et_remark)
    private EditText et_remark;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private View tv_commit;

    @Override
    public final void onClick(View view) {
        String bookName = et_desc.getText().toString();
        // An empty title stops here with a toast; an empty author or remark is sent as an empty
        // string.
        if (TextUtils.isEmpty(bookName)) {
            LogUtil.showToast(getResources().getString(R.string.feed_desc_empty));
            return;
        }
        // The version code is turned into a string by appending "".
        RequestManager.request(new ApiRequest<>(false, RetroActionRecord$Input.buildInput(bookName,
                        et_author.getText().toString(), et_remark.getText().toString(),
                        AppInfo.getVersionName(getActivity()), AppInfo.getVersionCode(getActivity()) + "",
                        DeviceIdProvider.getDeviceId(getActivity())),
                record -> onSubmitResult(record),
                e -> onSubmitResult(null)));
    }

    private void onSubmitResult(RetroActionRecord record) {
        // A reply that comes after the page has left its screen has no resources or screen to close.
        if (getActivity() == null) {
            return;
        }
        // Only code 1000 closes the screen. On failure the server's info text is shown when it is
        // present; a null record, from a network error, always gets the generic failure text.
        if (record != null && 1000 == record.code) {
            LogUtil.showToast(getResources().getString(R.string.feed_commit_success));
            getActivity().finish();
        } else {
            LogUtil.showToast(record != null && !TextUtils.isEmpty(record.info) ? record.info
                    : getResources().getString(R.string.error_commit_fail));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The injected fields are bound to this layout, so their ids must exist in it.
        return inflater.inflate(R.layout.fragment_request_comic, container, false);
    }
}
