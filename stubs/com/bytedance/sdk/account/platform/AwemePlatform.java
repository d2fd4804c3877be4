// Stand-in for the account SDK's Aweme sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class AwemePlatform {
    public static class Provider {
    }
}
