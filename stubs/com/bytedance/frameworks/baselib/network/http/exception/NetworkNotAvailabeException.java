// Stand-in for the ttnet NetworkNotAvailabeException (outside code): a request made while the device has no network.
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class NetworkNotAvailabeException extends IOException {
    public NetworkNotAvailabeException(String message) {
        super(message);
    }
}
