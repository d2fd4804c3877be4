/*
 * Single-method callback that receives a message string.
 */
package com.bytedance.android.bytehook;

public interface LogCallback {
    void onMessage(String message);
}
