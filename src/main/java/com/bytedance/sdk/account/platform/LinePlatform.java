/*
 * Declares an empty platform class whose nested provider is registered under "line".
 */
package com.bytedance.sdk.account.platform;

public class LinePlatform extends BasePlatform {


    static class LineProvider {

    }
}
