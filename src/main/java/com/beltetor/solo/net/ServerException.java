package com.beltetor.solo.net;

/**
 * The server answered, but with a business failure: status is the envelope's status (non-zero)
 * and the message its msg.
 */
public class ServerException extends RuntimeException {

    private final int status;

    public ServerException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
