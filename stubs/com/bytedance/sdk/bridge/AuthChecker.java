// Stand-in for the JS bridge SDK's auth checker contract (outside code): may the host call this bridge method.
package com.bytedance.sdk.bridge;

public interface AuthChecker<T> {
    boolean check(T hostObject, BridgeMethodInfo methodInfo);
}
