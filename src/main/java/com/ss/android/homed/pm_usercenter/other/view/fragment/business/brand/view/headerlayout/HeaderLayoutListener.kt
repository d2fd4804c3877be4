/*
 * Full set of header callbacks, extending HeaderClueListener with taps on URLs, pictures and the
 * avatar, on the follow, fans, likes-received and more modules and on the brand and shop rows. It
 * also covers video playback with its PlayerEngine, shop info being shown, and changes to the
 * displayed header video or image, whose url may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import com.ss.android.homed.pi_basemodel.player.PlayerEngine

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

    /**
     * 点击品牌信息（品牌描述行）
     */
    fun onBusinessClick()

    /**
     * 点击门店信息（门店行）
     */
    fun onShopClick()

    /**
     * 门店信息展示
     */
    fun onShopInfoShown()

    /**
     * 头部视频换成 url 所指的视频（展示）
     */
    fun onVideoChanged(url: String?)

    /**
     * 头部图片换成 url 所指的图片（展示）
     */
    fun onImageChanged(url: String?)


}
