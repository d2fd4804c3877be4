// Stand-in for the VMSDK JS worker (outside code): no JS engine is bundled, so initialize reports false.
package com.bytedance.vmsdk.worker;

public class JsWorker {
    public static boolean initialize() {
        return false;
    }
}
