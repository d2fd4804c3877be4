// Stand-in for the JS bridge SDK's bridge-call record (outside code, obfuscated name d).
package com.bytedance.sdk.bridge.model;

public class d {
}
