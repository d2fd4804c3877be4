package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import com.ss.android.homed.pi_basemodel.player.PlayerEngine

/**
 * Extends the clue callbacks with the taps the header area can raise, so a single object handles
 * both.
 */
interface HeaderLayoutListener : HeaderClueListener {

    /****************************************************************
    * 事件声明
    ****************************************************************/

    /**
     * 点击URL
     */
    fun onUrlClick(url: String)

    /**
     * 点击Pic
     */
    fun onPicClick(url: String)

    /**
     * 点击视频
     */
    fun onVideoPlay(url: String, player: PlayerEngine)

    /**
     * 点击头像
     */
    fun onAvatarClick(url: String)

    /**
     * 点击FOLLOW模块
     */
    fun onFollowClick()

    /**
     * 点击粉丝模块
     */
    fun onFansClick()

    /**
     * 点击获赞模块
     */
    fun onFavorClick()

    /**
     * 点击更多模块
     */
    fun onMoreClick()


}
