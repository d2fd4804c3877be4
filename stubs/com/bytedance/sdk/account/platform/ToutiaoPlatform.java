// Stand-in for the account SDK's Toutiao sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class ToutiaoPlatform {
    public static class Provider {
    }
}
