/*
 * Supplies the fallback WebView SDK config that ADWebViewSdkSettings$$Impl returns when its
 * storage holds no value under the key.
 */
package com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings;

public class DefaultSettingsConfig  {

    /**
     * Returns a constant JSON object literal with nested sections such as hop_settings,
     * jump_settings, ssl_error_settings and download_settings, plus a jsbridge_safe_domain_list
     * array. Every call gives the same text, so an edit here changes the default for every reader
     * without stored settings. The text is returned unparsed, so any edit must be kept valid JSON
     * by hand.
     */
    public String getDefaultJson() {
        return "{\"is_enable_preload\":1,\"hop_settings\":{\"tt_ad_hop_intercept_white_list_for_normal\":[],\"tt_loading_page_max_duration\":1000,\"tt_ad_hop_intercept_white_list_for_emergency\":[],\"tt_emergency_intercept_page_url\":\"https://landing.example/page/1597991905137671\",\"tt_ad_landing_page_hop_intercept_enabled\":1,\"tt_should_enable_emergency_white_list\":0,\"tt_server_response_timeout\":500},\"ad_track_log_js\":\"//static-cdn.example/resource/track_log/src/track-log.js?ad_id={{ad_id}}\",\"ssl_error_settings\":{\"ssl_error_handle_type\":1,\"ssl_error_internal_hosts\":[\"shop-internal.example\"]},\"jump_settings\":{\"click_jump_interval\":1000,\"auto_jump_allow_list\":[],\"click_jump_intercept_list\":[],\"intercept_url_list\":[],\"intercept_url_enabled\":0,\"click_jump_intercept_tips\":\"无法完成跳转\",\"click_jump_control_enabled\":1,\"auto_jump_control_enabled\":1},\"download_settings\":{\"landing_page_download_bar_visible\":1,\"use_joke_download_lib\":1},\"jsbridge_safe_domain_list\":[\"short-link.example\",\"fintech-web-test.internal.example\",\"m.video-a.example\",\"m.video-b.example\",\"m.video-c.example\",\"m.video-d.example\",\"m.video-app-a.example\",\"m.video-app-b.example\",\"m.news-a.example\",\"m.news-cdn-a.example\",\"m.news-cdn-b.example\",\"m.news-cdn-c.example\",\"m.news-img-a.example\",\"m.news-b.example\",\"m.news-img-b.example\",\"m.news-img-c.example\",\"m.cdn.example\",\"auto-app.example\",\"shop.example\",\"ci.internal.example\"]}";
    }
}
