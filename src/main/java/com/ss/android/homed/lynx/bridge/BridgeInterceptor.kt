/*
 * Hooks that return true to suppress the bridge's default toast or close.
 */
package com.ss.android.homed.lynx.bridge

interface BridgeInterceptor {

    fun interceptToast(text: String?): Boolean = false;

    fun interceptClose(): Boolean = false;
}
