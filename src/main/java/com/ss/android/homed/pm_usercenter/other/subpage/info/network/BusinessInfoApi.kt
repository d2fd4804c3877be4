/*
 * Builds and runs the requests for a merchant's main info and for a page of store pictures. Ids
 * are sent as headers, and each is added only when it is non-blank. BusinessInfoParser or
 * ImageListParser turns the response into a model before the ResultCallback gets it.
 * loadBusinessInfoAndPics starts both requests one after the other without waiting. It wraps a
 * BaseBusinessInfoLoader in two AbstractCallback objects whose onStart pushes each result's data
 * into the loader. Each public method returns early when PatchProxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.api.utils.AbstractCallback
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfo
import com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser.BusinessInfoParser
import com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser.ImageListParser
import com.ss.android.homed.pu_feed_card.bean.ImageList

object BusinessInfoApi {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun loadBusinessInfo(
        userId: String?,
        companyId: String?,
        organizationId: String?,
        areaId: String?,
        areaCode: String?,
        listener: ResultCallback<BusinessInfo>
    ) {

        if (PatchProxy.proxy(
                arrayOf(
                    userId,
                    companyId,
                    organizationId,
                    areaId,
                    areaCode,
                    listener
                ), null, changeQuickRedirect, true, 59816
            ).isSupported
        ) {
            return
        }

        val request = ApiFactory.newRequest<BusinessInfo>("/homed/api/user/mainInfo/v2/")
        // Null, empty or blank ids are left out of the request. areaId travels under the key
        // geoname_id, not under its own name.
        if (!userId.isNullOrBlank()) {
            request.addHeader("target_user_id", userId)
        }

        if (!companyId.isNullOrBlank()) {
            request.addHeader("company_id", companyId)
        }

        if (!organizationId.isNullOrBlank()) {
            request.addHeader("organization_id", organizationId)
        }

        if (!areaId.isNullOrBlank()) {
            request.addHeader("geoname_id", areaId)
        }
        // amap_area_code is always sent. A null or blank areaCode becomes "0", so "" gives "0",
        // while "310100" is sent as it is.
        if(!areaCode.isNullOrBlank()) {
            request.addHeader("amap_area_code",areaCode)
        } else {
            request.addHeader("amap_area_code","0")
        }

        // The companyId is appended to the path as text, and Kotlin string concatenation writes a
        // null companyId as "null".
        request.setUrl("/homed/api/user/mainInfo/v2/" + companyId)
        request.setCacheable(false)
        request.reset()
        request.copy()
        request.execute(BusinessInfoParser(), listener)
    }

    @JvmStatic
    fun loadShopPicList(
        offset: String,
        companyId: String?,
        organizationId: String?,
        listener: ResultCallback<ImageList>
    ) {
        if (PatchProxy.proxy(
                arrayOf(offset, companyId, organizationId, listener),
                null,
                changeQuickRedirect,
                true,
                59814
            ).isSupported
        ) {
            return
        }
        val request = ApiFactory.newRequest<ImageList>("/homed/api/business/shop/pic/list/v2/")
        // The page size is fixed at 9, and offset is passed through unchanged, so the caller picks
        // the page.
        request.addHeader("count", "9")
        request.addHeader("offset", offset)
        if (!companyId.isNullOrBlank()) {
            request.addHeader("company_id", companyId)
        }
        if (!organizationId.isNullOrBlank()) {
            request.addHeader("organization_id", organizationId)
        }
        // Both ids are joined with no separator. For example, companyId "12" and organizationId
        // "34" give ".../v2/1234", and a null id is written as "null".
        request.setUrl("/homed/api/business/shop/pic/list/v2/" + companyId + organizationId)
        request.setCacheable(false)
        request.reset()
        request.copy()
        request.execute(ImageListParser(), listener)
    }

    @JvmStatic
    fun loadBusinessInfoAndPics(
        userId: String?,
        companyId: String?,
        organizationId: String?,
        areaId: String?,
        areaCode: String?,
        callback: BaseBusinessInfoLoader
    ) {

        if (PatchProxy.proxy(
                arrayOf(userId, companyId, organizationId, areaId, areaCode,callback), null,
                changeQuickRedirect, true, 59815
            ).isSupported
        ) {
            return
        }
        // The two requests are started back to back. The loader, not this method, combines them
        // after both results have been stored.
        loadBusinessInfo(
            userId,
            companyId,
            organizationId,
            areaId,
            areaCode,
            object : AbstractCallback<BusinessInfo>(callback) {
                // This private field shadows BusinessInfoApi.changeQuickRedirect, so the
                // PatchProxy call inside onStart reads this field instead.
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onStart(result: ApiResult<BusinessInfo>?) {
                    if (PatchProxy.proxy(
                            arrayOf(result),
                            this,
                            changeQuickRedirect,
                            false,
                            59812
                        ).isSupported
                    ) {
                        return
                    }
                    // A null result or null data is stored as null, which later makes the loader
                    // call onSuccess instead of onDataLoaded.
                    callback.setBusinessInfo(result?.data)
                }
            })
        // Only the first page is fetched here, with offset "0". Its data, possibly null, goes to
        // setImageList.
        loadShopPicList(
            "0",
            companyId,
            organizationId,
            object : AbstractCallback<ImageList>(callback) {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun onStart(result: ApiResult<ImageList>?) {
                    if (PatchProxy.proxy(
                            arrayOf(result),
                            this,
                            changeQuickRedirect,
                            false,
                            59813
                        ).isSupported
                    ) {
                        return
                    }

                    callback.setImageList(result?.data)

                }
            })
    }
}
