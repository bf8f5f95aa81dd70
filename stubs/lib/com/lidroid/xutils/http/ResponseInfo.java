package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo (xUtils is not served by a registry): the result of a
 * finished transfer.
 */
public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
