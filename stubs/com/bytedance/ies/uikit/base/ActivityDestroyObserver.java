// Stand-in for the ies uikit ActivityDestroyObserver (outside code): told when the activity it watches is destroyed.
package com.bytedance.ies.uikit.base;

public interface ActivityDestroyObserver {
    void onActivityDestroyed();

    class Adapter implements ActivityDestroyObserver {
        @Override
        public void onActivityDestroyed() {
        }
    }
}
