/*
 * Contract to start verification for an event code and decide whether that code is retried.
 */
package com.bytedance.bdturing.verify;

import android.content.Context;

import com.bytedance.bdturing.VerifyCallback;

public interface VerifyListener {
    boolean startVerify(Context context, int eventCode, String url, VerifyCallback verifyCallback);
    boolean shouldRetry(int eventCode);
}
