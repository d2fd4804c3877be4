/*
 * Factory object whose every invoke call returns a new, empty MutableLiveData<Boolean>, never a
 * shared instance.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

/**
 * 服务评分
 * 显示文字通知的数据，true：显示，false：隐藏
 */
object NotifyScoreFWShowLiveData : Function0<MutableLiveData<Boolean>> {

    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
