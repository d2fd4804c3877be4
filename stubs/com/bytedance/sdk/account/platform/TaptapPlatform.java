// Stand-in for the account SDK's Taptap sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class TaptapPlatform {
    public static class Provider {
    }
}
