/*
 * Handles a QQ share result by toasting a cancel, success or failure message; success also posts a
 * CodeHolder(0) event on the default EventBus for subscribers.
 */
package com.garriren.vvdcomic.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garriren.vvdcomic.R;
import com.garriren.vvdcomic.base.BaseApplication;
import com.garriren.vvdcomic.util.toast.LogUtil;

import org.greenrobot.eventbus.EventBus;

public final class QqShareListener implements IUiListener {

    @Override
    public final void onCancel() {
        LogUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.qq_share_cancel));
    }

    @Override
    public final void onComplete(Object obj) {
        LogUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.qq_share_completed));
        // Only the success path posts an event, so subscribers never hear about a cancel or an
        // error.
        EventBus.getDefault().post(new CodeHolder(0));
    }

    @Override
    public final void onError(UiError uiError) {
        LogUtil.showToast(BaseApplication.getContext().getResources().getString(R.string.qq_share_failed));
    }
}
