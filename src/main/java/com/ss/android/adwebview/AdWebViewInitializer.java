/*
 * Holds the one process-wide setup step that turns a host-supplied ConfigBuilder into the services
 * read by the ad WebView code. The host registers an InitializerFactory. initialize then asks it
 * for a builder once and calls apply. apply first turns the optional remote settings JSON into
 * settings objects, then registers the builder's handlers with AdWebViewServices, WxApiProvider
 * and ServiceRegistry. setInitializerFactory must be called before initialize, or initialize
 * throws.
 */
package com.ss.android.adwebview;

import com.ss.android.ad.utils.Preconditions;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.api.AdWebViewConfig;
import com.ss.android.adwebview.base.api.AdWebViewSslErrorSettings;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.base.api.EventReporter;
import com.ss.android.adwebview.base.api.FetchClient;
import com.ss.android.adwebview.base.api.LocationInfo;
import com.ss.android.adwebview.base.api.RedirectSettings;
import com.ss.android.adwebview.base.api.StringConsumer;
import com.ss.android.adwebview.base.api.TrackLogConfig;
import com.ss.android.adwebview.settings.DualToggle;
import com.ss.android.adwebview.settings.HistoryConfig;
import com.ss.android.adwebview.settings.Toggle;
import com.ss.android.adwebview.thirdlib.WxApiProvider;
import com.ss.android.adwebview.thirdlib.api.ThirdPartyMonitor;
import com.ss.android.adwebview.thirdlib.api.ThirdPartyTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdWebViewInitializer {
    /**
     * volatile lets the double-checked lock in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static AdWebViewInitializer instance;
    private InitializerFactory initializerFactory;
    /**
     * Set only after apply finishes, so a builder that throws leaves it false and the next
     * initialize tries again.
     */
    private boolean initialized;

    public static AdWebViewInitializer getInstance() {
        if (instance == null) {
            synchronized (AdWebViewInitializer.class) {
                if (instance == null) {
                    instance = new AdWebViewInitializer();
                }
            }
        }
        return instance;
    }

    private AdWebViewInitializer() {
    }

    public void setInitializerFactory(InitializerFactory factory) {
        this.initializerFactory = factory;
    }

    /**
     * The first call with a factory set builds and applies the configuration; later calls only
     * re-check that a factory is still set. A null builder from the factory throws before anything
     * is applied.
     */
    void initialize() {
        if (!initialized && null != initializerFactory) {
            ConfigBuilder builder = this.initializerFactory.createBuilder();
            if (null == builder) {
                throw new IllegalStateException("AdWebViewSDKInitializer can not be null.");
            }
            builder.apply();
            this.initialized = true;
        }
        // This check runs on every call, so clearing the factory after setup still makes
        // initialize throw.
        if (null == initializerFactory) {
            throw new IllegalStateException("InitializerFactory has not been initialized.");
        }
    }

    public interface InitializerFactory {
        ConfigBuilder createBuilder();
    }

    /**
     * Collects the host's handlers plus optional settings JSON; apply is package-private, so only
     * initialize installs them.
     */
    public static class ConfigBuilder {
        private Toggle webViewHelper;
        private ThirdPartyMonitor thirdPartyMonitor;
        private ThirdPartyTracker thirdPartyTracker;
        private JSONObject settingsJson;

        private com.ss.android.adwebview.base.api.AdWebViewConfig clickHandler;
        private com.ss.android.adwebview.base.api.LocationInfo lifecycleHandler;
        private com.ss.android.adwebview.base.api.EventReporter navigationHandler;
        private com.ss.android.adwebview.base.api.StringConsumer trackHandler;
        private com.ss.android.adwebview.base.api.DialogFactory webViewConfig;
        private com.ss.android.adwebview.base.api.FetchClient networkConfig;

        /**
         * The four handlers are required; settingsJson may be null, in which case no remote-backed
         * settings are registered.
         */
        public ConfigBuilder(AdWebViewConfig clickHandler,
                             LocationInfo lifecycleHandler,
                             EventReporter navigationHandler,
                             StringConsumer trackHandler,
                             JSONObject settingsJson) {
            // Fails fast if any of the four handlers is null, before any field is assigned.
            Preconditions.requireNonNull(clickHandler, lifecycleHandler, navigationHandler, trackHandler);
            this.clickHandler = clickHandler;
            this.lifecycleHandler = lifecycleHandler;
            this.navigationHandler = navigationHandler;
            this.trackHandler = trackHandler;
            this.settingsJson = settingsJson;
        }

        public ConfigBuilder setWebViewConfig(DialogFactory webViewConfig) {
            this.webViewConfig = webViewConfig;
            return this;
        }

        public ConfigBuilder setNetworkConfig(FetchClient networkClient) {
            this.networkConfig = networkClient;
            return this;
        }

        void apply() {
            applyRemoteSettings();

            AdWebViewServices.setWebViewProvider(navigationHandler);
            // webViewConfig and networkConfig stay null unless their setters were called, and are
            // registered as they are.
            AdWebViewServices.setCookieProvider(webViewConfig);
            AdWebViewServices.setLoggerProvider(lifecycleHandler);
            AdWebViewServices.setEventListener(clickHandler);
            AdWebViewServices.setResourceProvider(trackHandler);
            AdWebViewServices.setNetworkProvider(networkConfig);

            WxApiProvider.setMonitor(thirdPartyMonitor);
            WxApiProvider.setTracker(thirdPartyTracker);
            ServiceRegistry.setWebViewHelper(webViewHelper);
        }

        private void applyRemoteSettings() {
            // With no settings JSON, none of the providers below are registered, and
            // ServiceRegistry's getters fall back to their defaults.
            if (null != settingsJson) {
                final JSONObject jumpSettings = settingsJson.optJSONObject("jump_settings");
                if (jumpSettings != null) {
                    // Each getter reads jumpSettings on every call instead of copying values now,
                    // so changes made to that JSONObject later are visible.
                    AdWebViewServices.setClientProvider(new RedirectSettings() {
                        @Override
                        public boolean isRedirectAllowed() {
                            // default on
                            return jumpSettings.optInt("click_jump_control_enabled", 1) > 0;
                        }

                        @Override
                        public boolean isFallbackEnabled() {
                            // default on
                            return jumpSettings.optInt("auto_jump_control_enabled", 1) > 0;
                        }

                        @Override
                        public List<String> getBlacklist() {
                            // Returns null, not an empty list, when the key is absent; array items
                            // are converted with optString.
                            JSONArray listData = jumpSettings.optJSONArray("click_jump_intercept_list");
                            if (listData != null) {
                                List<String> blacklist = new ArrayList<>();
                                for (int i = 0; i < listData.length(); i++)
                                    blacklist.add(listData.optString(i));
                                return blacklist;
                            }
                            return null;
                        }

                        @Override
                        public List<String> getWhitelist() {
                            JSONArray listData = jumpSettings.optJSONArray("auto_jump_allow_list");
                            if (listData != null) {
                                List<String> whitelist = new ArrayList<>();
                                for (int i = 0; i < listData.length(); i++)
                                    whitelist.add(listData.optString(i));
                                // Two fixed scheme URLs are appended after the configured entries,
                                // and only when the allow list key is present; otherwise the
                                // result is null.
                                whitelist.add("weixin://wap/pay");
                                whitelist.add("alipays://platformapi/startApp");
                                return whitelist;
                            }
                            return null;
                        }

                        @Override
                        public String getUnsupportedMessage() {
                            // Falls back to a built-in tip text when the server sends none.
                            return jumpSettings.optString("click_jump_intercept_tips", "不支持此类跳转");
                        }

                        @Override
                        public long getDelay() {
                            // Defaults to 1000 when the key is missing.
                            return jumpSettings.optLong("click_jump_interval", 1000);
                        }

                        @Override
                        public boolean isTrackingEnabled() {
                            // default off
                            return jumpSettings.optInt("intercept_url_enabled") > 0;
                        }

                        @Override
                        public List<String> getPrefixes() {
                            JSONArray prefixArray = jumpSettings.optJSONArray("intercept_url_list");
                            if (prefixArray != null) {
                                List<String> prefixes = new ArrayList<>();
                                for (int i = 0; i < prefixArray.length(); i++)
                                    prefixes.add(prefixArray.optString(i));
                                return prefixes;
                            }
                            return null;
                        }
                    });
                }

                final JSONObject sslSettings = settingsJson.optJSONObject("ssl_error_settings");
                if (sslSettings != null) {
                    AdWebViewServices.setSslErrorSettings(new AdWebViewSslErrorSettings() {
                        @Override
                        public int getIgnoreFlags() {
                            // Returns 0 when the key is missing.
                            return sslSettings.optInt("ssl_error_handle_type");
                        }

                        @Override
                        public List<String> getIgnoredUrls() {
                            JSONArray urlArray = sslSettings.optJSONArray("ssl_error_internal_hosts");
                            if (urlArray != null) {
                                List<String> urls = new ArrayList<>();
                                for (int i = 0; i < urlArray.length(); i++) {
                                    urls.add(urlArray.optString(i));
                                }
                                return urls;
                            }
                            return null;
                        }
                    });
                }

                // Unlike the lazily read sections, this list is copied once now, and the provider
                // below returns the same list on every call.
                List<String> safeDomains = null;
                JSONArray safeDomainArray = settingsJson.optJSONArray("jsbridge_safe_domain_list");
                if (safeDomainArray != null) {
                    safeDomains = new ArrayList<>();
                    for (int i = 0; i < safeDomainArray.length(); i++)
                        safeDomains.add(safeDomainArray.optString(i));
                }

                final String logJs = settingsJson.optString("ad_track_log_js");
                final int preloadEnabled = settingsJson.optInt("is_enable_preload");
                // True only when the value is exactly 1 (for example, 2 gives false); a missing
                // key defaults to 1. It is exposed through isLogEnabled.
                final boolean ignoreReceiveError = settingsJson.optInt("ignore_receive_error_url",
                        1/*default on*/) == 1;

                final List<String> list = safeDomains;
                // Registered whenever settingsJson is non-null, even if none of its keys exist;
                // AdWebViewClient reads isPreloadEnabled and getUrlTemplate from this provider.
                AdWebViewServices.setDownloadProvider(new TrackLogConfig() {
                    @Override
                    public String getUrlTemplate() {
                        return logJs;
                    }

                    @Override
                    public boolean isLogEnabled() {
                        return ignoreReceiveError;
                    }

                    @Override
                    public boolean isPreloadEnabled() {
                        return preloadEnabled > 0;
                    }

                    @Override
                    public List<String> getBlockList() {
                        return list;
                    }
                });

                final JSONObject downloadSettings = settingsJson.optJSONObject("download_settings");
                if (downloadSettings != null) {
                    ServiceRegistry.setDownloadSettings(new DualToggle() {
                        @Override
                        public boolean isEnabled() {
                            // On only for exactly 1; a missing key gives 0, so the bar is hidden
                            // by default.
                            return downloadSettings.optInt("landing_page_download_bar_visible") == 1;
                        }

                        @Override
                        public boolean isActive() {
                            // Defaults to 1, so this is active unless the server sends another
                            // value.
                            return downloadSettings.optInt("fix_download_js_error", 1) == 1;
                        }
                    });
                }

                final JSONObject hopSettings = settingsJson.optJSONObject("hop_settings");
                if (hopSettings != null) {
                    // Unlike the jump settings, every hop value is read once here and captured, so
                    // later edits to hopSettings are not seen.
                    final boolean historyEnabled = hopSettings.optInt("tt_ad_landing_page_hop_intercept_enabled", 0) == 1;
                    final boolean preloadEnable = hopSettings.optInt("tt_should_enable_emergency_white_list", 0) == 1;
                    final JSONArray emergencyWhitelist = hopSettings.optJSONArray("tt_ad_hop_intercept_white_list_for_emergency");
                    final String emergencyPageUrl = hopSettings.optString("tt_emergency_intercept_page_url");
                    final JSONArray normalWhitelist = hopSettings.optJSONArray("tt_ad_hop_intercept_white_list_for_normal");
                    // Defaults are 500 and 1000 when the keys are missing; they surface as the
                    // first and second delays below.
                    final long serverTimeout = hopSettings.optLong("tt_server_response_timeout", 500);
                    final long maxLoadingDuration = hopSettings.optLong("tt_loading_page_max_duration", 1000);

                    ServiceRegistry.setHopSettings(new HistoryConfig() {
                        @Override
                        public boolean isTrackingEnabled() {
                            return historyEnabled;
                        }

                        @Override
                        public boolean isPreloadEnabled() {
                            return preloadEnable;
                        }

                        @Override
                        public JSONArray getBlockedUrls() {
                            return emergencyWhitelist;
                        }

                        @Override
                        public String getFallbackUrl() {
                            return emergencyPageUrl;
                        }

                        @Override
                        public JSONArray getPendingRecords() {
                            return normalWhitelist;
                        }

                        @Override
                        public long getFirstDelayMillis() {
                            return serverTimeout;
                        }

                        @Override
                        public long getSecondDelayMillis() {
                            return maxLoadingDuration;
                        }
                    });
                }
            }
        }
    }
}
