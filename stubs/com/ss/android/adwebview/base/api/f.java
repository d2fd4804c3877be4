// Stand-in for the ad webview SDK's network hook (outside code): the host builds request urls and downloads streams.
package com.ss.android.adwebview.base.api;

import java.io.InputStream;
import java.util.Map;

public interface f {
    String a(String httpMethod, String path, Map<String, String> headers) throws Exception;

    void a(String url, a processor) throws Exception;

    /** Receives the downloaded stream (null when there is none). */
    interface a {
        void a(InputStream stream);
    }
}
