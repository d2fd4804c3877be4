// Stand-in for the JS bridge SDK's auth-checker contract (outside code, obfuscated name j): decides whether a target may call a bridge method.
package com.bytedance.sdk.bridge;

public interface j<T> {
}
