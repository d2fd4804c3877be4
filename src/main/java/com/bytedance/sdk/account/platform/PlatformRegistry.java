/*
 * Holds one static map of provider instances, keyed by lowercase platform name. A static
 * initializer fills it with seven providers when the class loads. providers points to the same map
 * object, so an entry put through either name shows up under both.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.platform.auth.AuthListener;

import java.util.HashMap;
import java.util.Map;

public abstract class PlatformRegistry implements AuthListener {

    public static Map<String, Object> platforms = new HashMap<>();

    /**
     * The same map under the name the account adapter registers its providers by.
     */
    public static Map<String, Object> providers = platforms;

    static {
        // A later put with one of these keys replaces the entry stored here.
        platforms.put("google", new GooglePlatform.GoogleProvider());
        platforms.put("facebook", new FacebookPlatform.FacebookProvider());
        platforms.put("twitter", new TwitterPlatform.TwitterProvider());
        platforms.put("line", new LinePlatform.LineProvider());
        platforms.put("kakaotalk", new KakaoTalkPlatform.KakaoTalkProvider());
        platforms.put("vk", new VkPlatform.VkProvider());
        platforms.put("tiktok", new TikTokPlatform.TikTokProvider());
    }

}
