/*
 * Holds whether the checked account is a company, plus an optional URL.
 */
package com.ss.android.homed.pm_app_base.web.dycertificate.model

class CertificateInfo(
    private val company: Boolean,
    private val url: String?
) {
    fun isCompany() = company
    fun getUrl() = url
}
