// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): an error of an authorisation or share.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public SocializeException(String message) {
        this(-1, message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
