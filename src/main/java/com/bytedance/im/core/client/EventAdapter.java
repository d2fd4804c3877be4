/*
 * Every start and stop hook, with or without an int reason, has an empty body, so a hook left
 * unoverridden does nothing.
 */
package com.bytedance.im.core.client;

/**
 * 监听器适配器，子类可按需覆写
 */
public abstract class EventAdapter {

    public void onStart() {
    }

    public void onStartWithReason(int reason) {
    }

    public void onStop() {
    }

    public void onStopWithReason(int reason) {
    }

}
