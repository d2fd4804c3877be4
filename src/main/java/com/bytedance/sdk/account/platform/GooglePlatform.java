/*
 * Declares an empty platform class whose nested provider is registered under "google".
 */
package com.bytedance.sdk.account.platform;

public class GooglePlatform extends BasePlatform {

    static class GoogleProvider {

    }
}
