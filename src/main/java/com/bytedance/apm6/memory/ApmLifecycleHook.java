package com.bytedance.apm6.memory;

/**
 * The hook the bootstrap runs when APM starts.
 */
public interface ApmLifecycleHook {
    void onStart();
}
