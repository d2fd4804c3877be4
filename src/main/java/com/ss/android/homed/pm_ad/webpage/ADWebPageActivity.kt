/*
 * Opens an ad's landing page from an IADBean in the launching intent. The bean's web title goes to
 * the toolbar, and its web URL loads in an ADWebPageFragment placed in fl_all. The activity
 * finishes instead when the bean is missing or its id is not a valid Long.
 */
package com.ss.android.homed.pm_ad.webpage

import android.os.Bundle
import com.bytedance.ies.uikit.helper.PriceInfo
import com.ss.android.adwebview.download.AdWebViewBrowserFragment
import com.ss.android.homed.pi_basemodel.ad.IADBean
import com.ss.android.homed.pm_ad.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils

class ADWebPageActivity : BaseActivity<ADWebPageViewModel4Activity>() {

    companion object

    private var webPageFragment: ADWebPageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        PriceInfo(this, findViewById(contentViewId), getStatusBarConfig())
        initWebFragment()
    }

    private fun getStatusBarConfig() = PriceInfo.Config()

    override fun getLayoutId() = R.layout.ad_activity_setting_webview

    override fun hasToolBar(): Boolean {
        return true
    }

    private fun initWebFragment() {
        val adBean = intent.getSerializableExtra("extra_ad_bean") as? IADBean

        if (adBean == null) {
            finish()
            return
        }

        // A null, empty or whitespace-only title leaves the toolbar title as it was.
        if (!adBean.getWebTitle().isNullOrBlank()) {
            toolBar?.setTitle(adBean.getWebTitle())
        }

        // toLongOrNull turns "12345" into 12345L but gives null for a missing id, text such as
        // "12a" or a number beyond Long range. Because the title is set first, it may already be
        // shown when this finish happens.
        val adId = adBean.getId()?.toLongOrNull()
        if (adId == null) {
            finish()
            return
        }

        val args = AdWebViewBrowserFragment.BundleBuilder(adId, adBean.getLogExtra(), adBean.getWebUrl())
        ADWebPageFragment().apply {
            arguments = args.build()
        }.let {
            supportFragmentManager?.beginTransaction()?.replace(R.id.fl_all, it)?.commit()
            webPageFragment = it
        }
    }

}
