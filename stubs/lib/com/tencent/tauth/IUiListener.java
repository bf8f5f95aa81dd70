package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's IUiListener (the SDK is not served by a registry): what a QQ
 * share or sign-in reports to the app.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
