/*
 * Wraps a feed ad View: callers bind an IFeedAdBean, set a container width and set an optional
 * FeedAdCallback, which can intercept an ad and is told of its show and click.
 */
package com.ss.android.homed.pi_basemodel.popup

import android.view.View

import com.ss.android.homed.pi_basemodel.ad.IFeedAdBean

interface FeedAdView {
    fun getView(): View

    interface FeedAdCallback {
        fun shouldInterceptAd(ad: IFeedAdBean): Boolean

        fun onAdShow(ad: IFeedAdBean)

        fun onAdClick(ad: IFeedAdBean)
    }


    /**
     * 绑定数据
     */
    fun bindAd(ad: IFeedAdBean)

    /**
     * 设置容器宽度
     */
    fun setContainerWidth(width: Int)

    /**
     * 设置回调
     */
    fun setActionCallback(callback: FeedAdCallback?)
}
