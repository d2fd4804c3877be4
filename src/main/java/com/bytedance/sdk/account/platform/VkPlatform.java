/*
 * Declares an empty platform class whose nested provider is registered under "vk".
 */
package com.bytedance.sdk.account.platform;

public class VkPlatform extends BasePlatform {

    static class VkProvider {

    }
}
