// Stand-in for the account SDK's Weixin sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class WeixinPlatform {
    public static class Provider {
    }
}
