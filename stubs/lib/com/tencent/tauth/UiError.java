package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's UiError (the SDK is not served by a registry): why a QQ
 * share or sign-in failed.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
