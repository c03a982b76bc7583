package com.beltetor.solo.net;

/**
 * A failed call as the user sees it: a code (the server status, an HTTP status, or 1001/1002 for
 * client-side failures) and a message to show.
 */
public class ApiException extends RuntimeException {

    /** The request could not be completed (no answer, unreadable answer). */
    public static final int CODE_REQUEST_FAILED = 1001;
    /** The device is offline. */
    public static final int CODE_NO_NETWORK = 1002;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
