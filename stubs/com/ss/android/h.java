// Stand-in for the account SDK HTTP response (outside code): url, status, headers and body text.
package com.ss.android;

import java.util.List;

public class h {
    public final String url;
    public final int status;
    public final List<g> headers;
    public final String body;

    public h(String url, int status, List<g> headers, String body) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
