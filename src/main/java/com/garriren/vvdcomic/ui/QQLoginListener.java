/*
 * Receives the QQ user profile, maps its JSON to QQUserBean with the shared Gson, and sends it as
 * message 3 to LoginActivity's handler. Errors and cancels are ignored.
 */
package com.garriren.vvdcomic.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garriren.vvdcomic.model.QQUserBean;
import com.garriren.vvdcomic.util.json.GsonHolder;

import org.json.JSONObject;

final class QQLoginListener implements IUiListener {
    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object response) {
        JSONObject obj = (JSONObject) response;
        QQUserBean u = GsonHolder.get().fromJson(obj.toString(), QQUserBean.class);
        // If the bean is null, nothing is sent and login does not continue.
        if (u != null) {
            this.activity.handler.obtainMessage(3, u).sendToTarget();
        }
    }

    @Override
    public final void onError(UiError uiError) {
    }

    @Override
    public final void onCancel() {
    }
}
