// Stand-in for the JS bridge SDK's auth-filter contract (outside code, obfuscated name c).
package com.bytedance.sdk.bridge.auth;

public interface c {
}
