// Stand-in for the ZLink SDK's route resolution result (outside code, obfuscated name): the url a route handler resolved.
package com.bytedance.ug.sdk.deeplink;

public class SiteListAdapterClick {
    private final String url;

    public SiteListAdapterClick(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
