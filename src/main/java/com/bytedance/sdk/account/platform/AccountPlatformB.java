/*
 * Declares an empty platform class with an empty nested provider class.
 */
package com.bytedance.sdk.account.platform;

public class AccountPlatformB extends BasePlatform {

    public static class AccountPlatformBProvider {

    }
}
