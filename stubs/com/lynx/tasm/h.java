// Stand-in for the Lynx engine's init hook (outside code): runs the callback when the engine environment is set up; the stand-in runs it at once
package com.lynx.tasm;

public class h {
    public interface a {
        void a();
    }

    public static void a(a callback) {
        if (callback != null) {
            callback.a();
        }
    }
}
