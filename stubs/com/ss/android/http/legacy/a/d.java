// Stand-in for the legacy HTTP header group (outside code): collects headers.
package com.ss.android.http.legacy.a;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<a> headers = new ArrayList<>();

    public void a(a header) {
        if (header != null) headers.add(header);
    }

    public List<a> getHeaders() {
        return headers;
    }
}
