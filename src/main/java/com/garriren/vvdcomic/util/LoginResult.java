/*
 * Carries a login outcome as a code with optional fields, each null unless its constructor sets
 * it. The codes are 3 with a LoginNewRecord, 2 with an error string, -2 with nothing, or a
 * caller-given code with message, info and data.
 */
package com.garriren.vvdcomic.util;

import com.garriren.vvdcomic.model.record.LoginNewRecord;

public final class LoginResult {
    public LoginResult(LoginNewRecord loginRecord) {
        this.code = 3;
        this.loginRecord = loginRecord;
    }

    public LoginResult(int code, String message, String info, Object data) {
        this.code = code;
        this.message = message;
        this.info = info;
        this.data = data;
    }

    public LoginResult() {
        this.code = -2;
    }

    public LoginResult(String error) {
        this.code = 2;
        this.error = error;
    }

    public int code;
    public String message;
    public String info;
    public String error;
    public Object data;
    public LoginNewRecord loginRecord;
}
