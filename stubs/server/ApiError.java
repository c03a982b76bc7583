// Part of the backend stand-in (see LocalServer): a business error, answered as a failed envelope.
package server;

public class ApiError extends RuntimeException {
    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
