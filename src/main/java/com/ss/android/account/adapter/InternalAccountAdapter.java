/*
 * Performs account setup: it runs AccountInitializer.init and then fills the shared
 * PlatformRegistry.providers map with a provider object for each of ten platform keys, so later
 * lookups by key can find a provider. It logs a line once the work is done. If the PatchProxy
 * redirect reports itself supported, none of this runs.
 */
package com.ss.android.account.adapter;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.sdk.account.platform.AwemePlatform;
import com.bytedance.sdk.account.platform.LiveStreamPlatform;
import com.bytedance.sdk.account.platform.PlatformRegistry;
import com.bytedance.sdk.account.platform.QzonePlatform;
import com.bytedance.sdk.account.platform.TaptapPlatform;
import com.bytedance.sdk.account.platform.ToutiaoPlatform;
import com.bytedance.sdk.account.platform.VideoArticlePlatform;
import com.bytedance.sdk.account.platform.WeiboPlatform;
import com.bytedance.sdk.account.platform.WeixinPlatform;
import com.bytedance.sdk.account.setup.AccountInitializer;
import com.ss.android.SdkLogger;

public class InternalAccountAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33031).isSupported) {
            AccountInitializer.init();
            // Each put replaces whatever provider is already stored under the same key, so calling
            // init again swaps in fresh provider instances instead of adding duplicates.
            PlatformRegistry.providers.put("weixin", new WeixinPlatform.Provider());
            PlatformRegistry.providers.put("qzone_sns", new QzonePlatform.Provider());
            PlatformRegistry.providers.put("sina_weibo", new WeiboPlatform.Provider());
            PlatformRegistry.providers.put("aweme", new AwemePlatform.Provider());
            PlatformRegistry.providers.put("toutiao", new ToutiaoPlatform.Provider());
            // The v2 keys get new instances of the same provider classes as their base keys, so
            // both key names resolve to equivalent providers.
            PlatformRegistry.providers.put("aweme_v2", new AwemePlatform.Provider());
            PlatformRegistry.providers.put("toutiao_v2", new ToutiaoPlatform.Provider());
            PlatformRegistry.providers.put("taptap", new TaptapPlatform.Provider());
            PlatformRegistry.providers.put("live_stream", new LiveStreamPlatform.Provider());
            PlatformRegistry.providers.put("video_article", new VideoArticlePlatform.Provider());
            SdkLogger.log("InternalAccountAdapter", "call init");
        }
    }
}
