/*
 * Holds shared text constants: sentence-style messages for the outcomes of showing a push, and
 * short snake_case keys for reasons a show is skipped. Each instance also carries a sub mode and
 * an on/off flag.
 */
package com.bytedance.push.client.intelligence;

public class ClientIntelligenceConfig {
    public static String successMessage = "success";
    public static String showDisabledMessage = "enableClientIntelligencePushShow is false";
    public static String noLegalSubModeMessage = "no legal client intelligence sub mode";
    public static String backUpShowMessage = "back up show notification";
    public static String backUpShowV2Message = "back up show notification v2";
    public static String pushBodyOffMessage = "use client intelligence of pushBody is false";
    public static String invalidShowModeMessage = "client intelligence show mode of pushBody is invalid";
    public static String invalidSubModeMessage = "client intelligence show sub mode of pushBody is invalid";

    public String subMode;
    /**
     * Starts as true, so a new instance counts as enabled until a caller clears it.
     */
    public boolean enabled = true;

    public static String appInForegroundReason = "app_in_foreground";
    public static String deviceScreenOnReason = "device_is_screen_on";
    public static String reachedMaxCacheReason = "reached_max_cache_number";
}
