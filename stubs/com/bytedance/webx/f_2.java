// Stand-in for the webx extension manager callbacks (outside code): notified as each extension attaches.
package com.bytedance.webx;

public class f_2 {
    public interface d {
        void a(a_2<Object> extension);
    }
}
