// Stand-in for the ttnet IRequestHolder (outside code): lets a caller abort a running request.
package com.bytedance.ttnet.http;

public interface IRequestHolder {
    void abort();
}
