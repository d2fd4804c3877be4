// Stand-in for the account SDK's Weibo sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class WeiboPlatform {
    public static class Provider {
    }
}
