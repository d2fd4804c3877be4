/*
 * Describes how the bridge's permission setup is supplied: a collection of hosts, a numeric
 * permission level, a region, a listener for allowed or denied results and an executor. URL
 * mapping and a fallback URL are optional, because their defaults return null. Nested callback
 * types cover whitelist checks and event reporting.
 */
package com.bytedance.ies.web.jsbridge2;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collection;
import java.util.concurrent.Executor;

public interface IBridgePermissionConfigurator {
    Collection<String> getHosts();

    /**
     * Permission level
     */
    int getPermissionLevel();

    RegionConfig getRegionConfig();

    PermissionListener getPermissionListener();

    Executor getExecutor();

    default UrlMapper getUrlMapper() {
        return null;
    }

    default String getFallbackUrl() {
        return null;
    }

    interface UrlMapper {
        String mapUrl(String host);
    }

    interface PermissionListener {
        void handleResult(String functionName, PermissionResult result);

        void handleDenied(String functionName, String eventData);

        interface PermissionResult {
        }
    }

    interface PermissionChecker {
        boolean isAllowed(String whiteListValue);

        /**
         * Unlike isAllowed, this also takes the URL that the check applies to.
         */
        boolean isAllowedFor(String whitelistValue, String url);
    }

    interface EventReporter {
        void report(String eventName, String eventParam);

        void reportDetailed(boolean success, String domain, String name, String jsonData);
    }

    /**
     * Each region carries its own endpoint URL, read through the package-private getUrl.
     */
    enum RegionConfig {
        CN("https://jsb.bridge.example/src/server/v2/package");

        public static ChangeQuickRedirect changeQuickRedirect;
        String url;

        RegionConfig(String url) {
            this.url = url;
        }

        String getUrl() {
            return url;
        }
    }
}
