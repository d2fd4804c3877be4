// Stand-in for the base-network HTTP failure (outside code): a response with a non-success status code.
package com.ss.android.socialbase.basenetwork.model;

import java.io.IOException;

public class HttpException extends IOException {
    private final int statusCode;

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
