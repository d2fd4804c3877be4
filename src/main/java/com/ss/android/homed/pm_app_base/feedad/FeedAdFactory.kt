/*
 * Supplies feed ad pieces for the AdProvider interface by forwarding each request to the share
 * card service from ServiceLocator and returning its result, or null when that service is
 * unavailable. Every method first passes its arguments, this instance, changeQuickRedirect and a
 * fixed id to PatchProxy.proxy. If the returned result reports isSupported, that result is cast
 * and returned instead of the normal path.
 */
package com.ss.android.homed.pm_app_base.feedad

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.ad.ADCallback
import com.ss.android.homed.pi_basemodel.ad.ADEventController
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.popup.FeedAdView
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pu_feed_card.AdProvider

class FeedAdFactory : AdProvider {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getAdView(context: Context?, owner: Fragment?): FeedAdView? {
        val patchResult = PatchProxy.proxy(arrayOf(context, owner), this, changeQuickRedirect, false, 39874)
        if (patchResult.isSupported) {
            return patchResult.result as FeedAdView?
        }
        // The view comes from getAIController, and the context and owner pass through unchanged,
        // nulls included.
        return ServiceLocator.getShareCardService()?.getAIController(context, owner)
    }

    override fun createAdCard(view: View, owner: Fragment?, lifecycleCallback: ADLifecycleCallback?, logController: ADEventController?): ADCallback? {
        val patchResult = PatchProxy.proxy(arrayOf(view, owner, lifecycleCallback, logController), this, changeQuickRedirect, false, 39873)
        if (patchResult.isSupported) {
            return patchResult.result as ADCallback?
        }
        return ServiceLocator.getShareCardService()?.getADEventController(view, owner, lifecycleCallback, logController)
    }

    override fun getAdConfig(): ADLogReporter? {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39872)
        if (patchResult.isSupported) {
            return patchResult.result as ADLogReporter?
        }
        return ServiceLocator.getShareCardService()?.getADConfig()
    }
}
