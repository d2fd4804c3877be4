package com.ss.android.homed.pu_feed_card

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ss.android.homed.pi_basemodel.ad.ADCallback
import com.ss.android.homed.pi_basemodel.ad.ADEventController
import com.ss.android.homed.pi_basemodel.ad.ADLifecycleCallback
import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pi_basemodel.popup.FeedAdView

/**
 * @Description 广告展示的接口
 */
interface AdProvider {

    /**
     * Must return a non-null FeedAdView even when context or fragment is null.
     */
    fun getAdView(context: Context?, fragment: Fragment?): FeedAdView?

    /**
     * eventController may be null; the holder passes null when callers omit it.
     */
    fun createAdCard(view: View, fragment: Fragment?, lifecycleCallback: ADLifecycleCallback?, eventController: ADEventController?): ADCallback?

    fun getAdConfig(): ADLogReporter?


}
