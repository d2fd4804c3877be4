// Stand-in for the GeckoX download interface (outside code): downloads a package into a buffer
package com.bytedance.geckox.e;

public interface e {
    void a(String url, long size, com.bytedance.geckox.buffer.a.b out) throws Exception;
}
