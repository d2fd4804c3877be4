// Stand-in for the GeckoX default network implementation (outside code): nothing to reach in the stand-in, so requests answer null
package com.bytedance.geckox.e;

import java.util.Map;

public class a implements d, e {
    @Override
    public f a(String url, String body, Map<String, String> headers) { return null; }

    @Override
    public f a(String url, String body) { return null; }

    @Override
    public void a(String url, long size, com.bytedance.geckox.buffer.a.b out) {
    }
}
