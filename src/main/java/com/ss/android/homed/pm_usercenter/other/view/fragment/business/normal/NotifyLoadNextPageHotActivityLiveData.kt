package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

/**
 * @Description 通知加载下一页热门活动
 */
val NotifyLoadNextPageHotActivityLiveData: () -> MutableLiveData<Unit> = { MutableLiveData() }
