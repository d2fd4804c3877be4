/*
 * Declares an empty platform class whose nested provider is registered under "twitter".
 */
package com.bytedance.sdk.account.platform;

public class TwitterPlatform extends BasePlatform {

    static class TwitterProvider {

    }
}
