// Stand-in for the ZLink scheme-fetch callback (outside code): the redirect answer or the failure.
package com.bytedance.ug.sdk.deeplink.b;

public interface a {
    void a(int code, String location);

    void a(Throwable t);
}
