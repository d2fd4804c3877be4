// Stand-in for the bridge SDK's message record (outside code, obfuscated name): no member is read by the app.
package com.bytedance.sdk.bridge.model;

public class PriceInfo {
}
