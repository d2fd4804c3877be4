// Stand-in for the IM SDK error types (outside code): why a request task failed.
package com.bytedance.im.core.client.constants;

public class ErrorType {
    public static final int NONE = 0;
    public static final int NETWORK_ERROR = 1;
    public static final int TOKEN_INVALID = 2;
    public static final int USER_INVALID = 3;
}
