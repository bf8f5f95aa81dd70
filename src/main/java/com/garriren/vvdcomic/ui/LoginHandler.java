/*
 * Message handler for the login screen, running on the looper of the thread that creates it. Codes
 * 1, 2 and 5 store the access token, open id and wx code on LoginActivity. Code 3 stores the QQ
 * user and starts third-party login with mode 0. Code 4 starts third-party login with mode 1 and
 * the WxInfoBean. Other codes are ignored.
 */
package com.garriren.vvdcomic.ui;

import android.os.Handler;
import android.os.Message;

import com.garriren.vvdcomic.model.QQUserBean;
import com.garriren.vvdcomic.model.WxInfoBean;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                this.activity.accessToken = (String) message.obj;
                return;
            case 2:
                this.activity.openId = (String) message.obj;
                return;
            // QQLoginListener sends code 3 once the profile has parsed.
            case 3:
                this.activity.qqUser = (QQUserBean) message.obj;
                this.activity.thirdLogin(0, null);
                return;
            case 4:
                this.activity.thirdLogin(1, (WxInfoBean) message.obj);
                return;
            case 5:
                this.activity.wxCode = (String) message.obj;
                return;
            default:
                return;
        }
    }
}
