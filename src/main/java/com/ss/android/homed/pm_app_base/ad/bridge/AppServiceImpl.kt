/*
 * Implements HostDelegate by answering host queries from app-wide singletons, settings objects or
 * located services, and by forwarding tracking, sharing and lifecycle calls to those same sources.
 * The instance holds no state of its own, so each result reflects whatever its source holds at the
 * moment of the call. Calls that depend on a service from ServiceLocator return null, or do
 * nothing, when that service is absent. Most methods first give a hotfix patch the chance to
 * handle the call through PatchProxy.
 */
package com.ss.android.homed.pm_app_base.ad.bridge

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.f.LifecycleListener
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.f.LogBuilder
import com.ss.android.homed.pi_basemodel.location.LocationInfo
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.uri.UriHandler
import com.ss.android.homed.pm_app_base.ad.adSettings.PrivacyADSettings
import com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings.ADWebViewSdkSettings
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.applog.LogServiceProxy
import com.evsaria.android.utils.common.AppContext2
import org.json.JSONObject
import java.util.ArrayList

class AppServiceImpl : HostDelegate {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getApplication(): Application? {
        // When a patch supports the call, its result is cast to the return type and returned in
        // place of the body. The getters below with a body follow the same pattern.
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39408)
        if (patchProxy.isSupported) {
            return patchProxy.result as Application?
        }
        return AppContext2.getApplication2()
    }

    override fun getTopActivity(): Activity? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39405)
        if (patchProxy.isSupported) {
            return patchProxy.result as Activity?
        }
        return ActivityStack2.getTopActivity()
    }

    override fun createLogger(context: Context?, uri: Uri?, logParams: ILogParams?): UriHandler? {
        val patchProxy = PatchProxy.proxy(arrayOf(context, uri, logParams), this, changeQuickRedirect, false, 39412)
        if (patchProxy.isSupported) {
            return patchProxy.result as UriHandler?
        }
        // A null context returns null without calling SchemeEntry; a null uri or logParams is
        // still passed through.
        return context?.let { SchemeEntry.open(it, uri, logParams) }
    }

    override fun getUserId(): String {
        return "示例应用"
    }

    override fun getDeviceId(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39398)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return HomeAppContext.getInstance().version
    }

    override fun getAppVersion(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39407)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return HomeAppContext.getInstance().versionCode.toString()
    }

    override fun getCityId(): String {
        return "YOUR_APP_ID"
    }

    override fun getChannel(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39399)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return LogServiceProxy.get().getServerDeviceId()
    }

    override fun getSessionId(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39413)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return ServiceLocator.getUserCenterService()?.getAccount()?.nickname
    }

    override fun getToken(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39411)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return SettingsManager.obtain(ADWebViewSdkSettings::class.java)?.adWebSdkConfigJson
    }

    override fun trackSimpleEvent(event: String?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(event, params), this, changeQuickRedirect, false, 39403).isSupported) {
            return
        }
        // Forwarded to LogServiceProxy unchanged; this method does not filter a null event or null
        // params.
        LogServiceProxy.get().onEventV3(event, params)
    }

    override fun trackEvent(category: String?, tag: String?, label: String?, value: Long, extValue: Long, extJson: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(category, tag, label, value, extValue, extJson), this, changeQuickRedirect, false, 39415).isSupported) {
            return
        }
        // All six arguments, including both long values, pass through as given.
        LogServiceProxy.get().onEvent(category, tag, label, value, extValue, extJson)
    }

    override fun trackExposure(view: View?, panelId: Long, adKeys: List<String>?, isSkipTagTrack: Boolean, trackType: Long, prefix: String?, extra: JSONObject?) {
        // The Boolean is packed into the PatchProxy argument array as a Byte, so a patch sees true
        // as 1 and false as 0; trackClick does the same.
        if (PatchProxy.proxy(arrayOf(view, panelId, adKeys, (if (isSkipTagTrack) 1 else 0).toByte(), trackType, prefix, extra), this, changeQuickRedirect, false, 39420).isSupported) {
            return
        }
        // Without a search service, the exposure is dropped with no error. trackClick and onResume
        // behave the same way.
        ServiceLocator.getSearchService()?.let {
            it.trackExposure(view, panelId, adKeys, isSkipTagTrack, trackType, prefix, extra)
        }
    }

    override fun trackClick(view: View?, panelId: Long, adKeys: List<String>?, isSkipTagTrack: Boolean, trackType: Long, prefix: String?, extra: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(view, panelId, adKeys, (if (isSkipTagTrack) 1 else 0).toByte(), trackType, prefix, extra), this, changeQuickRedirect, false, 39400).isSupported) {
            return
        }
        ServiceLocator.getSearchService()?.let {
            it.trackClick(view, panelId, adKeys, isSkipTagTrack, trackType, prefix, extra)
        }
    }

    override fun createImageSelector(images: ArrayList<out IImage>?): LogBuilder? {
        val patchProxy = PatchProxy.proxy(arrayOf(images), this, changeQuickRedirect, false, 39416)
        if (patchProxy.isSupported) {
            return patchProxy.result as LogBuilder?
        }
        // Returns null when no coupon service is registered; the image list is passed on
        // unchanged, including null.
        return ServiceLocator.getCouponService()?.createGalleryFromItems(images)
    }

    override fun openPage(context: Context?, title: String?, origin: String?, text: String?, image: String?, url: String?, shareCallback: LifecycleListener) {
        if(PatchProxy.proxy(arrayOf(context, title, origin, text, image, url, shareCallback), this, changeQuickRedirect, false, 39409).isSupported) {
            return
        }
        // Delegates to AdShareHelper.share, which does nothing unless context is an Activity and
        // title names a supported platform such as "weixin".
        AdShareHelper.share(context, title, origin, text, image, url, shareCallback)
    }

    override fun getRegion(): String? {
        val patchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39419)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }
        return SettingsManager.obtain(PrivacyADSettings::class.java)?.getPrivacyADSettingsJson()
    }

    override fun getLocationHelper(): LocationInfo? {
        // Always null, so callers get no location from this delegate.
        return null
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39422).isSupported) {
            return
        }
        ServiceLocator.getSearchService()?.let {
            it.onResume()
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39401).isSupported) {
            return
        }
        // Resume and pause reach different services: resume goes only to the search service, and
        // pause only sends the ad comment list close action, which is skipped when no actions
        // service is found.
        ServiceLocator.getActionsService()?.let {
            it.sendAdCommentListCloseAction()
        }
    }
}
