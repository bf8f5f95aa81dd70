package com.garriren.vvdcomic.ui.base;

/**
 * Unchecked app exception; both constructors simply pass through to RuntimeException.
 */
public final class AppRuntimeException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} that includes the current stack trace.
     */
    public AppRuntimeException() {
        super();
    }

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public AppRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
