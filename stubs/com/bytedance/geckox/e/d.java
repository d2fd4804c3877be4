// Stand-in for the GeckoX network interface (outside code): posts JSON bodies
package com.bytedance.geckox.e;

import java.util.Map;

public interface d {
    f a(String url, String body, Map<String, String> headers) throws Exception;

    f a(String url, String body) throws Exception;
}
