/*
 * Builds the channel map for a geckox check request. A lazily created singleton returns, on each
 * getChannelMap call, a new map from one access key to target channels made from a fixed default
 * channel list. Every method first calls PatchProxy with the shared patchRedirect and returns its
 * result when it is supported; otherwise the body below runs.
 */
package com.ss.android.homed.lynx;

import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.gecko.GeckoDebugHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeckoChannelProvider {

    public static ChangeQuickRedirect patchRedirect;

    private GeckoChannelProvider() {
    }

    public static GeckoChannelProvider getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 37398);
        if (proxyResult.isSupported) {
            return (GeckoChannelProvider) proxyResult.result;
        }
        // This is reached only when the redirect is not supported, and it returns the one instance
        // held by SingletonHolder.
        return SingletonHolder.INSTANCE;
    }

    public Map<String, List<CheckRequestBodyModel.TargetChannel>> getChannelMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37399);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // A new map is built on every call, for example {accessKey: [TargetChannel("h5")]} with
        // the single default, so changes a caller makes do not carry into later results.
        Map<String, List<CheckRequestBodyModel.TargetChannel>> channelMap = new HashMap<>();
        List<CheckRequestBodyModel.TargetChannel> channels = new ArrayList<>();
        List<String> defaultChannelList = getDefaultChannels();
        for (int i = 0; i < defaultChannelList.size(); i++) {
            channels.add(new CheckRequestBodyModel.TargetChannel(defaultChannelList.get(i)));
        }
        // There is exactly one entry, and every default channel is filed under the key that
        // GeckoDebugHelper.getAccessKey() returns.
        channelMap.put(GeckoDebugHelper.getAccessKey(), channels);
        return channelMap;
    }

    private List<String> getDefaultChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37400);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The list holds a single channel name, and each name added here becomes one more
        // TargetChannel in getChannelMap.
        List<String> defaultChannels = new ArrayList<>();
        defaultChannels.add("h5");
        return defaultChannels;
    }

    /**
     * INSTANCE is created when this nested class is first initialized, which is the first
     * unredirected getInstance call, and Java class initialization runs that only once.
     */
    private static class SingletonHolder {

        public static final GeckoChannelProvider INSTANCE = new GeckoChannelProvider();
    }
}
