// Stand-in for the ad web view SDK's URL settings (outside code): extra local schemes and trusted hosts the host app adds to the built-in ones (none unless set).
package com.ss.android.adwebview.base.api;

import java.util.ArrayList;
import java.util.List;

public class UrlConfig {
    private final List<String> localSchemes = new ArrayList<>();
    private final List<String> trustedHosts = new ArrayList<>();

    public List<String> getLocalSchemes() {
        return localSchemes;
    }

    public List<String> getTrustedHosts() {
        return trustedHosts;
    }

    public UrlConfig addLocalScheme(String scheme) {
        localSchemes.add(scheme);
        return this;
    }

    public UrlConfig addTrustedHost(String host) {
        trustedHosts.add(host);
        return this;
    }
}
