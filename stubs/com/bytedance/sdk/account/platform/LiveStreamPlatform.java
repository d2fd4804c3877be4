// Stand-in for the account SDK's LiveStream sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class LiveStreamPlatform {
    public static class Provider {
    }
}
