/*
 * Singleton ADService that routes ad work to a host-supplied HostDelegate. Call setHostDelegate
 * first: until then each host-backed method does nothing or returns null or false, because each
 * goes through hostCallback?. AdManager builds the feed ad view, event controller and log reporter
 * itself. It forwards tracking, URI handling, image sets, sharing, tokens and lifecycle calls to
 * the delegate unchanged.
 */
package com.ss.android.homed.pm_ad

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.homed.f.ADService
import com.ss.android.homed.f.HostDelegate
import com.ss.android.homed.f.LifecycleListener
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pi_basemodel.ad.ADCallback
import com.ss.android.homed.pi_basemodel.ad.ADEventController
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.popup.FeedAdView
import com.ss.android.homed.pi_basemodel.f.LogBuilder
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.uri.UriHandler
import com.ss.android.homed.pm_ad.comment.adapter.AdCommentCallback
import com.ss.android.homed.pm_ad.event.AdEventController
import com.ss.android.homed.pm_ad.event.AdLogReporter
import com.ss.android.homed.pm_ad.feed.videoad.SimpleFeedCardAdView
import com.ss.android.homed.pm_ad.webview.AdWebViewInitializer
import org.json.JSONObject

object AdManager : ADService {

    /**
     * Null until setHostDelegate runs; while it is null every forwarding method below silently
     * does nothing.
     */
    private var hostCallback: HostDelegate? = null
    /**
     * Rebuilt from the same delegate on each setHostDelegate call, even when that delegate is
     * null.
     */
    private var adLogger: AdWebViewInitializer? = null
    /**
     * Cleared in onDestroy; onPause and onResume notify it only while it is non-null.
     */
    private var commentAdapter: AdCommentCallback? = null

    /**
     * Replaces any earlier delegate; passing null turns host forwarding off.
     */
    override fun setHostDelegate(hostDelegate: HostDelegate?) {
        hostCallback = hostDelegate
        adLogger = AdWebViewInitializer(hostDelegate)
    }

    /**
     * Returns null when there is no Context; a null fragment is still passed into the new view.
     */
    override fun getAIController(context: Context?, fragment: Fragment?): FeedAdView? {
        context ?: return null
        return SimpleFeedCardAdView(fragment, context)
    }

    /**
     * Drops the event when params are null or the event name is null, empty or whitespace, so
     * build() runs only for named events. For example, an event of "  " is blank and returns
     * early.
     */
    fun logAdEvent(params: IADLogParams?) {
        params ?: return
        val event = params.event()
        if (event.isNullOrBlank()) {
            return
        }
        val item = params.build()
        hostCallback?.trackSimpleEvent(event, item)
    }

    /**
     * Builds a fresh controller on each call, with no caching. Inside this method the Fragment
     * parameter named hostCallback shadows the delegate field.
     */
    override fun getADEventController(
        lifecycleOwner: View,
        hostCallback: Fragment?,
        lifecycleCallback: ADLifecycleCallback?,
        eventController: ADEventController?
    ): ADCallback {
        return AdEventController(lifecycleOwner, hostCallback, lifecycleCallback, eventController)
    }

    /**
     * Returns a new AdLogReporter on every call.
     */
    override fun getADConfig(): ADLogReporter {
        return AdLogReporter()
    }

    /**
     * Null when no delegate is set or when the host returns no top activity.
     */
    fun getActivity(): Activity? {
        return hostCallback?.getTopActivity()
    }

    /**
     * Hands the Uri and log params to the host's createLogger; returns null without a delegate.
     */
    fun openUri(context: Context?, uri: Uri?, params: ILogParams?): UriHandler? {
        return hostCallback?.createLogger(context, uri, params)
    }

    fun logEvent(
        category: String?,
        action: String?,
        label: String?,
        value: Long,
        extValue: Long,
        extJson: JSONObject?
    ) {
        hostCallback?.trackEvent(category, action, label, value, extValue, extJson)
    }

    /**
     * logShow and logClick take the same arguments and differ only in calling trackExposure or
     * trackClick.
     */
    fun logShow(
        view: View?,
        showType: Long,
        contentId: List<String>?,
        isAddLabel: Boolean,
        touchCount: Long,
        touchType: String?,
        target: JSONObject?,
    ) {
        hostCallback?.trackExposure(view, showType, contentId, isAddLabel, touchCount, touchType, target)
    }

    fun logClick(
        view: View?,
        showType: Long,
        contentId: List<String>?,
        isAddLabel: Boolean,
        touchCount: Long,
        touchType: String?,
        target: JSONObject?,
    ) {
        hostCallback?.trackClick(view, showType, contentId, isAddLabel, touchCount, touchType, target)
    }

    /**
     * Passes the list to the host as given, null included; returns null without a delegate.
     */
    fun buildImageSet(list: ArrayList<out IImage>?): LogBuilder? {
        return hostCallback?.createImageSelector(list)
    }

    /**
     * Hands every share field and the required shareCallback unchanged to the host's openPage.
     */
    fun share(
        context: Context?,
        shareTitle: String?,
        shareDescription: String?,
        shareImage: String?,
        shareLink: String?,
        channel: String?,
        shareCallback: LifecycleListener,
    ) {
        hostCallback?.openPage(context, shareTitle, shareDescription, shareImage, shareLink, channel, shareCallback)
    }

    /**
     * Returns the host's token, or null when no delegate is set.
     */
    fun getAdConfig(): String? {
        return hostCallback?.getToken()
    }

    /**
     * Reads a JSON string from the host's getRegion and returns its
     * clear_splash_cache_when_turnoff flag. For example, {"clear_splash_cache_when_turnoff":true}
     * yields true. A missing delegate, an empty string, text that is not JSON or an absent key all
     * yield false.
     */
    fun shouldClearSplashCache(): Boolean {
        var result = false
        val region = hostCallback?.getRegion()
        if (region.isNullOrEmpty()) {
            return result
        }
        try {
            val ob = JSONObject(region)
            // optBoolean yields false when the key is missing and also accepts the string "true".
            result = ob.optBoolean("clear_splash_cache_when_turnoff")
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * Forwards to the host's onResume.
     */
    fun onStart() {
        hostCallback?.onResume()
    }

    /**
     * Forwards to the host's onPause, then drops the comment callback, so later onPause and
     * onResume calls do nothing until it is set again.
     */
    fun onDestroy() {
        hostCallback?.onPause()
        commentAdapter = null
    }

    /**
     * Tells the comment callback its data was cleared; does nothing while the callback is unset.
     */
    fun onPause() {
        commentAdapter?.onDataCleared()
    }

    /**
     * Tells the comment callback its data changed; does nothing while the callback is unset.
     */
    fun onResume() {
        commentAdapter?.onDataChanged()
    }
}
