/*
 * Holds one process-wide AdProvider and forwards ad view creation, ad card creation and ad config
 * lookup to it. Until setProvider receives a non-null provider, or after it receives null, each
 * forwarding method returns null. Every forwarding method first asks PatchProxy with its own
 * number and returns the patched result when it is supported.
 */
package com.ss.android.homed.pu_feed_card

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

object AdProviderHolder {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Each setProvider call replaces this field, so the last call wins, and a call with null turns
     * forwarding off.
     */
    private var provider: AdProvider? = null

    fun setProvider(adProvider: AdProvider?) {
        provider = adProvider
    }

    fun getAdView(context: Context?, fragment: Fragment?): FeedAdView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, fragment), this, changeQuickRedirect, false, 65354)
        if (result.isSupported) {
            return result.result as FeedAdView?
        }
        // The ?. call yields null when no provider is set, and the provider's own null (for
        // example, when it cannot build a view) passes through unchanged.
        return provider?.getAdView(context,fragment)
    }

    fun createAdCard(view: View, fragment: Fragment?, lifecycleCallback: ADLifecycleCallback?,eventController: ADEventController? = null): ADCallback? {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, fragment, lifecycleCallback, eventController), this, changeQuickRedirect, false, 65352)
        if (result.isSupported) {
            return result.result as ADCallback?
        }
        return provider?.createAdCard(view, fragment, lifecycleCallback,eventController)
    }

    fun getAdConfig():ADLogReporter?{
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65351)
        if (result.isSupported) {
            return result.result as ADLogReporter?
        }
        return provider?.getAdConfig()
    }
}
