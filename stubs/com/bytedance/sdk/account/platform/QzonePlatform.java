// Stand-in for the account SDK's Qzone sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class QzonePlatform {
    public static class Provider {
    }
}
