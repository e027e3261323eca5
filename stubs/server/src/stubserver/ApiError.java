// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

/**
 * An error entry of the reply: {"errors":[{"code":code,"message":message}]}, sent with HTTP 200.
 * Codes the app reacts to: 5142/5200 unauthorized (logs the user out), 5141 invalid profile,
 * 5510 invalid client credentials, 4101 wrong username or password; a code below 0 makes queued
 * events stay pending and be sent again.
 */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
