/*
 * Builds the built-in UrlConfig that the settings reader uses when no URL setting has been stored.
 */
package com.ss.android.homed.pm_app_base.url

class UrlConfigDefaults {

    fun createDefault(): UrlConfig {
        // Three groups are built. about holds the protocol and registration links. account and
        // collect_info each get their own map from getAccountUrls with the same single
        // cancellation_notice entry, so resolve returns the same address for both.
        val map = mapOf(
            "about" to getProtocolUrls(),
            "account" to getAccountUrls(),
            "collect_info" to getAccountUrls()
        )
        return UrlConfig(map)
    }

    /**
     * Keys are the descriptions callers pass to UrlConfig.resolve, spelled exactly as shown, e.g.
     * resolve("about", "icp").
     */
    private fun getProtocolUrls(): Map<String, String> {
        return mapOf(
            "private_protocal" to "https://www.homeapp.example/faas/ugc/merchant_privacy_protocol.html",
            "user_protocal" to "https://www.homeapp.example/faas/ugc/merchant_service_protocol.html",
            "third_party_sdk" to "https://www.homeapp.example/faas/ugc/third_party_sdk.html",
            "apply_and_use" to "https://www.homeapp.example/faas/ugc/apply_and_use.html",
            "personal_message_collect" to "https://www.homeapp.example/faas/ugc/personal_message_collect.html",
            "business_license" to "https://www.homeapp.example/faas/ugc/business.html",
            "icp" to "https://tsm.miit.gov.cn/dxxzsp/",
            "icp_record" to "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        )
    }

    private fun getAccountUrls(): Map<String, String> {
        return mapOf(
            "cancellation_notice" to "https://www.homeapp.example/faas/ugc/account_logout.html"
        )
    }
}
