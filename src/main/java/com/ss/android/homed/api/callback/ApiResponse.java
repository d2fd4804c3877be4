package com.ss.android.homed.api.callback;

/**
 * Status and control of one network call.
 */
public interface ApiResponse {
    void cancel();

    String getErrorMessage();

    String getRequestId();

    int getStatusCode();

    String getToken();

    String getUrl();

    boolean isCancelled();

    void setError(int code, String message);

    /** The signed-in user id sent as "uid" with each request; none by default. */
    default String getUid() {
        return null;
    }
}
