/*
 * Supplies a fixed fallback list of three strings, in this order, that is used when no URL
 * strategy is stored.
 */
package com.ss.android.homed.pm_app_base.settings.url

/**
 * 默认配置工厂
 */
class DefaultUrlProvider {

    fun getUrls(): List<String>? {
        return createDefaultUrls()
    }

    private fun createDefaultUrls() : List<String>? {
        return listOf("dynamic_url", "dynamic_backup_url", "url")
    }
}
