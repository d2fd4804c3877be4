/*
 * Contract for one bridge function, given the parsed message and callback.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.VerifyCallback2;

public interface MessageHandler {
    String handle(VerifyCallback2 bridgeCallback, BridgeMessage bridgeMessage);
}
