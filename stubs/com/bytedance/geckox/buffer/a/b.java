// Stand-in for the GeckoX download buffer (outside code): a sink for downloaded bytes
package com.bytedance.geckox.buffer.a;

import java.io.IOException;

public interface b {
    void write(byte[] buffer, int offset, int length) throws IOException;
}
