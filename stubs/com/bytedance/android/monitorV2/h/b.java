// Stand-in for the hybrid monitor logger contract (outside code): b = info, c = warning.
package com.bytedance.android.monitorV2.h;

public interface b {
    void b(String tag, String msg);

    void c(String tag, String msg);
}
