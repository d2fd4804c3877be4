/*
 * Loads a bare URL from the launching intent in an ADWebPageFragment under a toolbar and copies
 * each finished page's title into that toolbar. onCreate sets up the activity, attaches PriceInfo
 * to the content view, then adds the fragment to the fl_all container.
 */
package com.ss.android.homed.pm_ad.webpage

import android.os.Bundle
import com.bytedance.ies.uikit.helper.PriceInfo
import com.ss.android.adwebview.download.AdWebViewBrowserFragment
import com.ss.android.homed.pm_ad.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

class ADSettingWebPageActivity : BaseActivity<BaseViewModel>() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        PriceInfo(this, findViewById(contentViewId), PriceInfo.Config())
        initWebFragment()
    }

    override fun getLayoutId() = R.layout.ad_activity_setting_webview

    override fun hasToolBar(): Boolean {
        return true
    }

    private fun initWebFragment() {
        val url = intent.getStringExtra("extra_url")
        // Without extra_url the activity closes at once and no fragment is added.
        if (url == null) {
            finish()
            return
        }
        // Only the URL comes from the intent, so the ad id is passed as zero and the log extra as
        // null.
        val args = AdWebViewBrowserFragment.BundleBuilder(0, null, url)
        ADWebPageFragment().apply {
            // The callback runs on each page finish reported by the fragment's WebViewClient, so
            // the title follows navigation. An untitled page sets an empty title.
            configureRequest {
                this@ADSettingWebPageActivity.toolBar?.setTitle(it)
            }
            arguments = args.build()
        }.let {
            supportFragmentManager?.beginTransaction()?.replace(R.id.fl_all, it)?.commit()
        }
    }
}
