/*
 * Holds the pseudo IM config and exposes it through IMSessionInfo getters, each returning one
 * stored field. isSessionActive gives the AB switch, getUnreadCount the transition style,
 * getMemberIds the content scenes, getType the content transition style and getStatus the service
 * transition style.
 */
package com.ss.android.homed.pm_app_base.im.setting

import com.ss.android.homed.pi_basemodel.im.IMSessionInfo

/**
 * {"ab_switch":true,"transition_style":1,"content_scenes":["210"],"content_transition_style":1,"service_transition_style":2}
 */
class FakeImConfig(
    mAbSwitch: Boolean = false,
    mTransitionStyle: Int = 0,
    mContentScenes: List<String>? = null,
    mContentTransitionStyle: Int = 0,
    mServiceTransitionStyle: Int = 0
) : IMSessionInfo {

    // AB开关
    private val abSwitch : Boolean = mAbSwitch

    // 过渡页样式
    private val transitionStyle : Int = mTransitionStyle

    // 内容场景
    private val contentScenes : List<String>? = mContentScenes

    // 过渡页内容样式
    private val contentTransitionStyle : Int = mContentTransitionStyle

    // 过渡页客服样式
    private val serviceTransitionStyle : Int = mServiceTransitionStyle

    override fun isSessionActive(): Boolean {
        return abSwitch
    }

    override fun getUnreadCount(): Int {
        return transitionStyle
    }

    /**
     * Returns a new mutable copy, or an empty list when no scenes were set, so callers can change
     * it without touching the config.
     */
    override fun getMemberIds(): MutableList<String> {
        return contentScenes?.toMutableList() ?: mutableListOf()
    }

    override fun getType(): Int {
        return contentTransitionStyle
    }

    override fun getStatus(): Int {
        return serviceTransitionStyle
    }
}
