// Stand-in for the JS bridge SDK's monitor callback (outside code, obfuscated name a): told of bridge monitor records.
package com.bytedance.sdk.bridge.api;

public interface a {
    void a(com.bytedance.sdk.bridge.model.b info);

    void a(com.bytedance.sdk.bridge.model.d model, String first, String second);
}
