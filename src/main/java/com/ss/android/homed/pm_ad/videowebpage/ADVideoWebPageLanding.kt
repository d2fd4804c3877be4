/*
 * Supplies the web part of a video landing page to VideoWebController. createFragment builds an
 * ADWebPageFragment from the VideoWebModel and keeps it, getWebView reads the WebView back through
 * that kept fragment, and clearFragment drops it. getWebView returns null before createFragment
 * runs and after clearFragment.
 */
package com.ss.android.homed.pm_ad.videowebpage

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.ss.android.adwebview.download.AdWebViewBrowserFragment
import com.ss.android.adwebview.download.DownloadExtraTag
import com.ss.android.homed.pm_ad.webpage.ADWebPageFragment
import com.ss.android.videoweb.sdk.VideoWebController
import com.ss.android.videoweb.sdk.domain.VideoWebModel
import com.ss.android.videoweb.sdk.event.Action
import com.ss.android.videoweb.sdk.event.PlayerCallback

class ADVideoWebPageLanding : VideoWebController() {

    private var webPageFragment: ADWebPageFragment? = null

    override fun createFragment(model: VideoWebModel): Fragment {
        val fragment = ADWebPageFragment()
        // Every model gets its ad id, log extra and web URL in the fragment arguments.
        val bundleBuilder = AdWebViewBrowserFragment.BundleBuilder(model.adId, model.logExtra, model.webUrl)
        // Download info is added only for download ads that are not immersive videos, with the
        // fixed tag detail_landingpage and the model's own download mode.
        if (model.isDownloadAd && !model.isImmersiveVideo) {
            bundleBuilder.setAppDownloadInfo(
                model.appName, model.packageName,
                model.downloadUrl, "detail_landingpage",
                DownloadExtraTag.Builder().build()
            )
            bundleBuilder.setDownloadMode(model.downloadMode)
        }
        fragment.arguments = bundleBuilder.build()
        fragment.setAllowCustomView(false)
        webPageFragment = fragment
        return fragment
    }

    override fun getWebView(): WebView? {
        return webPageFragment?.getWebView()
    }

    override fun onPageFinished() {
        if (webPageFragment == null) return
    }

    override fun onVideoEvent(event: Action) {
        if (webPageFragment == null) return
    }

    override fun onPlayerEvent(event: PlayerCallback) {
    }


    override fun clearFragment() {
        webPageFragment = null
    }

}
