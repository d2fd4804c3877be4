/*
 * Declares an empty platform class whose nested provider is registered under "facebook".
 */
package com.bytedance.sdk.account.platform;

public class FacebookPlatform extends BasePlatform {

    static class FacebookProvider {

    }
}
