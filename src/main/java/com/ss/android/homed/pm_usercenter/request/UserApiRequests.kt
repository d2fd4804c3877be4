/*
 * Builds and sends the user-center network calls: an organization's home page, its foreign-company
 * tip, a paged local business list and two acknowledgements. Each method returns early without
 * sending when PatchProxy reports it supported. Otherwise it gets a request from ApiFactory, adds
 * non-blank arguments as headers, turns off caching and executes it. The three loads use a parser
 * and the caller's ResultCallback, and the acks use Void with no callback. as_id is signed from
 * asUserId plus an organization or company id, and is sent only when both are non-blank.
 */
package com.ss.android.homed.pm_usercenter.request

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.common.SignUtils
import com.ss.android.homed.pm_usercenter.other.data.model.CommentData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness.LocalBusinessList
import com.ss.android.homed.pm_usercenter.parser.BusinessBeanParser
import com.ss.android.homed.pm_usercenter.parser.NormalBeanParser
import com.ss.android.homed.pm_usercenter.parser.TipMessageParser

object UserApiRequests {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun loadHomePage(
            targetUserId: String?,
            organizationId: String?,
            asUserId: String?,
            amapAreaCode: String?,
            cityCode: String?,
            areaCode: String?,
            from: String?,
            listener: ResultCallback<BusinessInfo>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, organizationId, asUserId, amapAreaCode, cityCode, areaCode, from, listener), null, changeQuickRedirect, true, 57283).isSupported) {
            return
        }

        // The path given here is later replaced by setUrl, which appends targetUserId.
        val request = ApiFactory.newRequest<BusinessInfo>("/homed/api/user/organization/homePage/v3/")
        if (!targetUserId.isNullOrBlank()) {
            request?.addHeader("target_user_id", targetUserId)
        }

        if (!organizationId.isNullOrBlank()) {
            if (!asUserId.isNullOrBlank()) {
                request?.addHeader("as_id", SignUtils.sign(asUserId, organizationId))
            }
        }

        // amap_area_code is always sent: a null or blank value becomes "0".
        if (!amapAreaCode.isNullOrBlank()) {
            request?.addHeader("amap_area_code", amapAreaCode)
        } else {
            request?.addHeader("amap_area_code", "0")
        }

        if (!cityCode.isNullOrBlank()) {
            request?.addHeader("city_code", cityCode)
        }

        if (!areaCode.isNullOrBlank()) {
            request?.addHeader("area_code", areaCode)
        }

        if (!from.isNullOrBlank()) {
            request?.addHeader("from", from)
        }

        request?.setCacheable(false)
        // The final URL is the v3 path followed by targetUserId, for example .../homePage/v3/123
        // for id 123.
        request?.setUrl("/homed/api/user/organization/homePage/v3/$targetUserId")

        // reset runs after all setup and just before execute, and only loadHomePage calls it.
        request?.reset()
        // NormalBeanParser turns the response into BusinessInfo for the listener.
        request?.execute(NormalBeanParser(), listener)
    }

    @JvmStatic
    fun loadForeignCompanyTip(
            targetUserId: String?,
            organizationId: String?,
            companyId: String?,
            asUserId: String?,
            cityCode: String?,
            listener: ResultCallback<CommentData>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, organizationId, companyId, asUserId, cityCode, listener), null, changeQuickRedirect, true, 57282).isSupported) {
            return
        }

        // Same endpoint as DesignerApiRequests.loadDesignerTip, told apart by identity_type
        // company and an extra organization_id header.
        val request = ApiFactory.newRequest<CommentData>("/homed/api/business/foreignCompanyTipMsg/v1/")
        request?.addHeader("identity_type", "company")

        if (!targetUserId.isNullOrBlank()) {
            request?.addHeader("target_user_id", targetUserId)
        }

        if (!organizationId.isNullOrBlank()) {
            request?.addHeader("organization_id", organizationId)
        }

        // The signature pairs asUserId with companyId, not organizationId as loadHomePage does.
        if (!companyId.isNullOrBlank()) {
            if (!asUserId.isNullOrBlank()) {
                request?.addHeader("as_id", SignUtils.sign(asUserId, companyId))
            }
        }

        if (!cityCode.isNullOrBlank()) {
            request?.addHeader("city_code", cityCode)
        }

        request?.setCacheable(false)
        request?.execute(TipMessageParser(), listener)
    }

    /**
     * Requests one page of local businesses, parsed by BusinessBeanParser into a
     * LocalBusinessList. offset and count are non-null and sent only when non-blank, so for
     * example "0" and "20" both go out as headers.
     */
    @JvmStatic
    fun loadBusinessList(experimentMode: String?, targetUserId: String?, organizationId: String?, companyId: String?, asUserId: String?, cityCode: String?, offset:String, count:String, listener: ResultCallback<LocalBusinessList>) {
        if (PatchProxy.proxy(arrayOf<Any?>(experimentMode, targetUserId, organizationId, companyId, asUserId, cityCode, offset, count, listener), null, changeQuickRedirect, true, 57284).isSupported) {
            return
        }
        val request = ApiFactory.newRequest<LocalBusinessList>("/homed/api/user/local/businessList/v1/")
        if (!experimentMode.isNullOrBlank()) {
            request?.addHeader("experiment_mode", experimentMode)
        }
        if (!targetUserId.isNullOrBlank()) {
            request?.addHeader("target_user_id", targetUserId)
        }
        if (!organizationId.isNullOrBlank()) {
            request?.addHeader("organization_id", organizationId)
        }
        if (!companyId.isNullOrBlank()) {
            if (!asUserId.isNullOrBlank()) {
                request?.addHeader("as_id", SignUtils.sign(asUserId, companyId))
            }
        }
        if (!cityCode.isNullOrBlank()) {
            request?.addHeader("city_code", cityCode)
        }
        if (!offset.isBlank()) {
            request?.addHeader("offset", offset)
        }
        if (!count.isBlank()) {
            request?.addHeader("count", count)
        }
        request?.setCacheable(false)
        request?.execute(BusinessBeanParser(), listener)
    }

    /**
     * Acknowledges pkpop for a user. A null targetUserId sends nothing, and the response is
     * ignored because the request executes with Void and a null callback.
     */
    @JvmStatic
    fun ackPkpop(targetUserId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId), null, changeQuickRedirect, true, 57285).isSupported) {
            return
        }
        targetUserId?.let {
            val request = ApiFactory.newRequest<Void>("/homed/api/user/alliance/pkpop/ack/v1/")
            request?.addHeader("target_user_id", it)
            request?.setCacheable(false)
            request?.execute(Void::class.java, null)
        }
    }

    /**
     * Acknowledges the home-page count for a user and scene, with scene sent as a decimal string
     * header, so scene 2 becomes "2". A null targetUserId sends nothing.
     */
    @JvmStatic
    fun ackHomedPageCount(targetUserId: String?, scene:Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(targetUserId, scene), null, changeQuickRedirect, true, 57286).isSupported) {
            return
        }
        targetUserId?.let {
            val request = ApiFactory.newRequest<Void>("/homed/api/user/homedpage/count/ack/v1/")
            request?.addHeader("target_user_id", it)
            request?.addHeader("scene", scene.toString())
            request?.setCacheable(false)
            // Only this method calls build before execute, and the value build returns is
            // discarded.
            request?.build()
            request?.execute(Void::class.java, null)
        }
    }
}
