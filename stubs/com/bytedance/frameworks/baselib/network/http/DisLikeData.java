// Stand-in for the ttnet base request context (outside code): per-request options read by the retrofit2 stand-in.
package com.bytedance.frameworks.baselib.network.http;

public class DisLikeData {
    /** Hand the raw answer to the caller even when it is not a 2xx. */
    public boolean force_handle_response;
    /** Follow 3xx redirects inside the client. */
    public boolean followRedirectInternal = true;
    /** Connect timeout in milliseconds; 0 keeps the client default. */
    public int timeout_connect;
    public int timeout_read;
    public int timeout_write;
}
