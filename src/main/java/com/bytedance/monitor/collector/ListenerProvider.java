/*
 * Supplies a Listener that receives events as name and data string pairs.
 */
package com.bytedance.monitor.collector;

public interface ListenerProvider {
    interface Listener {
        void onEvent(String event, String data);
    }

    Listener getListener();
}
