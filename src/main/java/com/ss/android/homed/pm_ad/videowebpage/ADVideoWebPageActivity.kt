/*
 * Shows a video landing page from the VideoWebModel in the launching intent.
 * notifyShowAdvisoryBubbleList builds a BaseVideoLandingFragment for the model, and that fragment
 * is committed into the content container. The activity closes instead when the model is absent or
 * the config value is null or empty.
 */
package com.ss.android.homed.pm_ad.videowebpage

import android.os.Bundle
import com.ss.android.homed.pm_ad.R
import com.ss.android.videoweb.sdk.common.BaseVideoLandingFragment
import com.ss.android.videoweb.sdk.domain.VideoWebModel
import com.ss.android.videoweb.sdk.notifyShowAdvisoryBubbleList
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils

class ADVideoWebPageActivity : BaseActivity<ADVideoWebPageViewModel4Activity>() {

    companion object

    private var videoFragment: BaseVideoLandingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        initVideoFragment()
    }

    private fun initVideoFragment() {
        // The as? cast yields null when the extra is missing and when it holds another type, so
        // both cases reach the finish branch below.
        val model = intent?.getSerializableExtra("video_web_model") as? VideoWebModel
        if (model == null || notifyShowAdvisoryBubbleList.getConfigValue().isNullOrEmpty()) {
            finish()
            return
        }
        val fragment = notifyShowAdvisoryBubbleList.createLandingFragment(model)
        supportFragmentManager.beginTransaction().replace(getContentViewId(), fragment).commit()
        videoFragment = fragment
    }

    override fun getLayoutId() = R.layout.activity_ad_video_web_page

}
