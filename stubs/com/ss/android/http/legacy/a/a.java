// Stand-in for the legacy HTTP basic header (outside code): a named header value.
package com.ss.android.http.legacy.a;

public class a extends com.ss.android.http.legacy.b_2 {
    public a(String name, String value) {
        super(name, value);
    }
}
