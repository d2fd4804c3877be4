// Stand-in for the account SDK's VideoArticle sign-in platform (outside code): its provider signs nobody in.
package com.bytedance.sdk.account.platform;

public class VideoArticlePlatform {
    public static class Provider {
    }
}
