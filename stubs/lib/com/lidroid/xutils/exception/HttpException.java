package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException (xUtils is not served by a registry): a failed HTTP
 * transfer, with the response code when there was one.
 */
public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
