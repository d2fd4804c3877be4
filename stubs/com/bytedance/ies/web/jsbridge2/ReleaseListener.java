// Stand-in for the ies jsbridge2 release listener (outside code): told when a bridge is released.
package com.bytedance.ies.web.jsbridge2;

public interface ReleaseListener {
    void onRelease();
}
