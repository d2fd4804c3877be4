/*
 * Factory object whose every invoke call creates a fresh MutableLiveData<String> with no value
 * set.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import androidx.lifecycle.MutableLiveData

/**
 * 设计得分
 * 显示文字通知的数据
 */
object NotifyScoreSJResultTextLiveData : Function0<MutableLiveData<String>> {

    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
