/*
 * Defines the single entry point that receives a named bridge call with its JSON parameters, host
 * view and the channel callback for the reply. BridgeCallStub ignores every call and never answers
 * the callback.
 */
package com.bytedance.transbridge.core;

import android.view.View;

import com.bytedance.channel.MethodChannel2;
import com.google.gson.JsonObject;

public interface IBridgeCall {
    void call(String name, JsonObject params, View host, MethodChannel2.ResultCallback originalCallback);

    public class BridgeCallStub implements IBridgeCall {
        public BridgeCallStub() {
        }

        @Override
        public void call(String name, JsonObject params, View host, MethodChannel2.ResultCallback originalCallback) {
        }
    }
}
