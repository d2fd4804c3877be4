// Stand-in for the Lynx engine's layout node (outside code): plain base
package com.lynx.tasm.behavior.shadow;

import com.lynx.tasm.behavior.r;

public class ShadowNode {
    public void updateAttributes(r attributes) {
    }

    public void onAfterUpdateTransaction() {
    }
}
