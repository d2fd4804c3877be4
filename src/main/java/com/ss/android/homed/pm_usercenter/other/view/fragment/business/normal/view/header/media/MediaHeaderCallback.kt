/*
 * Declares the events a media header reports to its host; of these, the video view holder here
 * only calls onVideoClicked, passing the clicked item and its player engine.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import com.ss.android.homed.pi_basemodel.player.PlayerEngine
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.BusinessHeadVideo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadVrItem

interface MediaHeaderCallback {
    /**
     * 视频item被点击
     */
    fun onVideoClicked(data: BusinessHeadVideo?, engine: PlayerEngine)

    fun onBusinessSelected(item: HeadVrItem?)

    fun onPageChanged(page: Int)

    fun onFullscreenChanged(screenMode: Int)

    fun onPlayStateChanged(playState: Int)

    fun onErrorReported(errorCode: Int)
}
