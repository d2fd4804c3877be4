/*
 * Declares an empty platform class whose nested provider is registered under "kakaotalk".
 */
package com.bytedance.sdk.account.platform;

public class KakaoTalkPlatform extends BasePlatform {

    static class KakaoTalkProvider {

    }
}
