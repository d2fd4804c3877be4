/*
 * Makes three certification requests. Each one builds an ApiFactory request for a fixed path,
 * sends the Douyin uid or code as a header and passes the response to a parser suited to the
 * result type. CertificateAuthParser gives CertificateInfo, CertificateResultParser gives Boolean
 * and CertificateActionHandler gives Unit. Results come back through the given ResultCallback.
 * Each function asks the patch proxy first and returns early when the proxy reports support.
 */
@file:JvmName("CertificateApi")

package com.ss.android.homed.pm_app_base.web.dycertificate.net.request

import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_app_base.web.dycertificate.model.CertificateInfo
import com.ss.android.homed.pm_app_base.web.dycertificate.bridge.CertificateActionHandler
import com.ss.android.homed.pm_app_base.web.dycertificate.bridge.CertificateAuthParser
import com.ss.android.homed.pm_app_base.web.dycertificate.bridge.CertificateResultParser

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

fun checkEnterprise(dyUid: String, requestListener: ResultCallback<CertificateInfo>) {
    if (PatchProxy.proxy(arrayOf<Any?>(dyUid, requestListener), null, quickRedirect, true, 42663).isSupported) {
        return
    }
    val request = ApiFactory.newRequest<CertificateInfo>("/homed/api/business/companyAuthenticate/checkDouyinEnterpriseByAppKey/v1/")
    request.addHeader("douyin_user_id", dyUid)
    // checkEnterprise is the only one of the three that marks its request as cacheable.
    request.setCacheable(true)
    request.build()
    request.execute(CertificateAuthParser(), requestListener)
}

fun checkDouyinAuth(dyUid: String, requestListener: ResultCallback<Boolean>) {
    if (PatchProxy.proxy(arrayOf<Any?>(dyUid, requestListener), null, quickRedirect, true, 42662).isSupported) {
        return
    }
    val request = ApiFactory.newRequest<Boolean>("/homed/api/business/companyAuthenticate/checkDouyinAuth/v1/")
    request.addHeader("douyin_user_id", dyUid)
    request.execute(CertificateResultParser(), requestListener)
}

fun requestDouyinAuth(douyinCode: String?, requestListener: ResultCallback<Unit>) {
    if (PatchProxy.proxy(arrayOf<Any?>(douyinCode, requestListener), null, quickRedirect, true, 42664).isSupported) {
        return
    }
    val request = ApiFactory.newRequest<Unit>("/homed/api/business/companyAuthenticate/getDouyinAuth/v1/")
    // A null or empty code leaves out the header, but the request is still sent.
    if (!TextUtils.isEmpty(douyinCode)) {
        request.addHeader("auth_douyin_code", douyinCode)
    }
    request.build()
    request.execute(CertificateActionHandler(), requestListener)
}
