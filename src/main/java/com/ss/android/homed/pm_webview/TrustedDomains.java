/*
 * Holds a fixed list of host names and one asset path fragment, filled once in the static block.
 * getTrustedDomains returns that same mutable ArrayList, so a change made by any caller is seen by
 * all callers.
 */
package com.ss.android.homed.pm_webview;

import java.util.ArrayList;
import java.util.List;

public class TrustedDomains {
    private final static List<String> trustedDomains = new ArrayList<>();
    static {
        trustedDomains.add("news-portal.example");
        trustedDomains.add("sdk-gateway.example");
        trustedDomains.add("corp-main.example");
        trustedDomains.add("home-living.example");
        trustedDomains.add("home-helper.example");

        trustedDomains.add("img-service.example");

        trustedDomains.add("corp-internal.example");
        trustedDomains.add("android_asset/article/");
    }

    public static List<String> getTrustedDomains() {
        return trustedDomains;
    }
}
