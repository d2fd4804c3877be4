// Stand-in for the JS bridge SDK's monitor record (outside code, obfuscated name b): d is its message.
package com.bytedance.sdk.bridge.model;

public class b {
    public String d;
}
