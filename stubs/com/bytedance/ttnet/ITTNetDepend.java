// Stand-in for the TTNet host dependency contract (outside code): what the network kernel asks of the host app.
package com.bytedance.ttnet;

import android.content.Context;

public interface ITTNetDepend {
    Context getContext();

    boolean isCronetPluginInstalled();

    void onColdStartFinish();

    boolean isPrivateApiAccessEnabled();

    void mobOnEvent(Context context, String tag, String label, org.json.JSONObject extraValue);

    void onNetConfigUpdate(org.json.JSONObject netConfig, boolean isFetchLocation);

    void onAppConfigUpdated(Context context, org.json.JSONObject json);

    void onShareCookieConfigUpdated(String shareCookieConfig);

    int checkHttpRequestException(Throwable throwable, String[] extraInfoAndReason);

    void monitorLogSend(String tag, org.json.JSONObject json);

    String getProviderString(Context context, String key, String defValue);

    int getProviderInt(Context context, String key, int defValue);

    void saveMapToProvider(Context context, java.util.Map<String, ?> keyValue);

    String[] getConfigServers();

    String getHostSuffix();

    String getApiIHostPrefix();

    String getCdnHostSuffix();

    java.util.Map<String, String> getHostReverseMap();

    String getShareCookieMainDomain();

    java.util.ArrayList<String> getCookieFlushPathList();

    String executeGet(int timeout, String url);

    int getAppId();

    java.util.Map<String, String> getTTNetServiceDomainMap();
}
