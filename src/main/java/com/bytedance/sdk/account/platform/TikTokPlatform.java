/*
 * Declares an empty platform class whose nested provider is registered under "tiktok".
 */
package com.bytedance.sdk.account.platform;

public class TikTokPlatform extends BasePlatform {

    static class TikTokProvider {

    }
}
