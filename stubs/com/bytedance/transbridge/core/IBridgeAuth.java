// Stand-in for the TransBridge SDK's IBridgeAuth: decides whether a context may call a bridge method.
package com.bytedance.transbridge.core;

public interface IBridgeAuth {
    boolean auth(IBridgeContext context, IBridgeMethod method);
}
