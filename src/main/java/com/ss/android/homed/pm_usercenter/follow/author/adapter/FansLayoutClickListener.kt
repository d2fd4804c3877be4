/*
 * Callback the fan header uses to report a tap on a platform row.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter

import com.ss.android.homed.pm_usercenter.bean.AppTab

interface FansLayoutClickListener {

    /**
     * 点击粉丝( 头条，西瓜，抖音等)
     */
    fun onFansClick(fansInfo: AppTab?)
}
