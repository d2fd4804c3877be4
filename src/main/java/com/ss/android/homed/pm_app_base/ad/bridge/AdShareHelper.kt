/*
 * Turns share data passed as plain strings into a ShareRequest for one of four platforms and hands
 * it to the share service for the given activity. share drops the call unless the context is an
 * Activity, a request can be built and a share service is found. buildShareInfo picks the platform
 * from the title string and fills an AddressInfo with the remaining strings. The ShareHandler
 * passed along relays two of its callbacks to the caller's LifecycleListener and leaves the rest
 * empty.
 */
package com.ss.android.homed.pm_app_base.ad.bridge

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.sm.ServiceManager
import com.ss.android.homed.f.LifecycleListener
import com.ss.android.homed.pi_basemodel.AddressInfo
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.share.core.sharelet.Platform
import com.evsaria.android.mi.baseshare.ShareHandler
import com.evsaria.android.mi.baseshare.model.ShareRequest
import com.evsaria.android.mi.baseshare.service.IBaseShareService
import com.evsaria.android.mi.baseshare.service.ShareModelFactory

object AdShareHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun share(activity: Context?, title: String?, origin: String?, text: String?, image: String?, url: String?, shareCallback: LifecycleListener) {
        if (PatchProxy.proxy(arrayOf(activity, title, origin, text, image, url, shareCallback), null, changeQuickRedirect, true, 39429).isSupported) {
            return
        }
        // newRequest is only given an Activity; any other context, or null, ends the call without
        // any callback to shareCallback.
        if (activity !is Activity) {
            return
        }

        // Nothing happens if buildShareInfo returns null or no share service is found.
        buildShareInfo(title, origin, text, image, url)?.let { share ->
            ServiceLocator.getShareService()?.let {
                it.newRequest(activity).addShareItem(object : ShareHandler {
                    override fun start() {

                    }

                    override fun cancel() {

                    }

                    override fun finish() {

                    }

                    override fun setEnabled(enabled: Boolean) {

                    }

                    override fun select(shareInfo: ShareRequest) {
                        if (PatchProxy.proxy(arrayOf(shareInfo), this, changeQuickRedirect, false, 39426).isSupported) {
                            return
                        }

                    }

                    override fun deselect(shareInfo: ShareRequest) {
                        if(PatchProxy.proxy(arrayOf(shareInfo), this, changeQuickRedirect, false, 39427).isSupported) {
                            return
                        }

                        shareCallback.onShow()
                    }

                    override fun selectAt(shareInfo: ShareRequest, position: Int) {
                        if(PatchProxy.proxy(arrayOf(shareInfo, position), this, changeQuickRedirect, false, 39428).isSupported) {
                            return
                        }

                        shareCallback.onHide()
                    }
                },
                        share
                )
            }
        }
    }

    @JvmStatic
    fun buildShareInfo(title: String?, origin: String?, text: String?, image: String?, url: String?): ShareRequest? {
        // When a patch supports this method, its result is returned instead of a newly built
        // request.
        val patchProxy = PatchProxy.proxy(arrayOf(title, origin, text, image, url), null, changeQuickRedirect, true, 39430)
        if (patchProxy.isSupported) {
            return patchProxy.result as ShareRequest?
        }
        var shareRequest: ShareRequest? = null
        val platform: Platform
        // The title argument selects the platform and is not shown as a title. For example, "qq"
        // gives Platform.QQ, while "sms" or null returns null before the factory is looked up.
        when {
            TextUtils.equals(title, "weixin") -> platform = Platform.WEIXIN
            TextUtils.equals(title, "weixin_moments") -> platform = Platform.WEIXIN_MOMENT
            TextUtils.equals(title, "qq") -> platform = Platform.QQ
            TextUtils.equals(title, "qzone") -> platform = Platform.QZONE
            else -> return shareRequest
        }
        // If no ShareModelFactory is registered, the result stays null.
        val shareModelFactory = ServiceManager.getService(ShareModelFactory::class.java)
        shareModelFactory?.let {
            // AddressInfo carries the share fields: origin goes in the province slot, text in the
            // district slot, url in the city slot and image in the street slot.
            val shareModel = AddressInfo()
            shareModel.setProvince(origin)
            shareModel.setDistrict(text)
            // A link share carries the image as its icon; without a link only the image is shared
            if (!TextUtils.isEmpty(url)) {
                shareModel.setCity(url)
                shareModel.setStreet(image)
                shareRequest = it.createShareModelWithIcon(platform, shareModel, IBaseShareService.AdditionIconType.NONE)
            } else if (!TextUtils.isEmpty(image)) {
                shareModel.setStreet(image)
                shareRequest = it.createShareModel(platform, shareModel)
            }
        }
        // Null when the platform is unknown, the factory is missing, or both url and image are
        // empty. For example, title "weixin" with an image and an empty url yields a plain
        // createShareModel request, while a non-empty url always takes the icon branch.
        return shareRequest
    }
}
