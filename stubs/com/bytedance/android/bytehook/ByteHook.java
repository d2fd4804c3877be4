// Stand-in for the ByteHook library's entry (outside code, shrunk name a = init): hooks nothing here.
package com.bytedance.android.bytehook;

public final class ByteHook {
    public static int a() {
        return 0;
    }
}
