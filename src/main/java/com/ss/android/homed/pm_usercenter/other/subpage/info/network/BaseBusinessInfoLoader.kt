/*
 * Collects the results of two loads, business info and a store image list, and reports them
 * together. BusinessInfoApi.loadBusinessInfoAndPics feeds the two values in through
 * setBusinessInfo and setImageList. Each setter hands off to a private store method that writes a
 * CounterProperty-backed field. onFinish, which overrides StepController, then reads both fields
 * and calls the abstract onDataLoaded, or calls onSuccess when no business info arrived. Every
 * method first calls PatchProxy, and when that call reports isSupported it returns early, with the
 * proxied result where the method has one.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.StepController
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business.BusinessInfo
import com.ss.android.homed.pu_feed_card.bean.ImageList

/**
 * The 2 given to StepController matches the two requests that
 * BusinessInfoApi.loadBusinessInfoAndPics starts for this loader.
 */
abstract class BaseBusinessInfoLoader : StepController(2) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both fields start as null, and a load that delivers no data leaves its field null.
     */
    private var mBusinessInfo by CounterProperty<BusinessInfo?>(null)
    private var mStoreImageList by CounterProperty<ImageList?>(null)

    fun setBusinessInfo(businessInfo: BusinessInfo?) {

        if (PatchProxy.proxy(
                arrayOf(businessInfo),
                this,
                changeQuickRedirect,
                false,
                59822
            ).isSupported
        ) {
            return
        }

        // Writing goes through the private store method, so the field is set in one place only.
        storeBusinessInfo(businessInfo)
    }

    fun setImageList(imageList: ImageList?) {

        if (PatchProxy.proxy(
                arrayOf(imageList),
                this,
                changeQuickRedirect,
                false,
                59823
            ).isSupported
        ) {
            return
        }
        storeImageList(imageList)
    }

    /**
     * Runs while holding this loader's monitor. A missing image list still reaches onDataLoaded as
     * null, but missing business info switches to onSuccess instead, so subclasses never receive a
     * null BusinessInfo.
     */
    @Synchronized
    override fun onFinish() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59819).isSupported) {
            return
        }
        val businessInfo = checkState()
        if (businessInfo != null) {
            onDataLoaded(businessInfo, getImageList())
        } else {
            onSuccess()
        }
    }

    private fun storeBusinessInfo(businessInfo: BusinessInfo?) {
        if (PatchProxy.proxy(
                arrayOf(businessInfo),
                this,
                changeQuickRedirect,
                false,
                59818
            ).isSupported
        ) {
            return
        }
        mBusinessInfo = businessInfo
    }

    private fun storeImageList(imageList: ImageList?) {
        if (PatchProxy.proxy(
                arrayOf(imageList),
                this,
                changeQuickRedirect,
                false,
                59820
            ).isSupported
        ) {
            return
        }
        mStoreImageList = imageList
    }

    /**
     * Reads the stored business info for onFinish, and a null value here decides which branch
     * onFinish takes.
     */
    private fun checkState(): BusinessInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59817)
        if (result.isSupported) {
            return result.result as BusinessInfo?
        }

        return mBusinessInfo
    }

    private fun getImageList(): ImageList? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 59821)
        if (result.isSupported) {
            return result.result as ImageList?
        }

        return mStoreImageList
    }

    /**
     * Subclasses implement this method: businessInfo is always non-null here, while imageList may
     * be null.
     */
    abstract fun onDataLoaded(businessInfo: BusinessInfo, imageList: ImageList?)

}
