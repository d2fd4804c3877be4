package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal

import androidx.lifecycle.MutableLiveData

/**
 * @Description 通知停止加载
 */
val NotifyLoadFinishLiveData: () -> MutableLiveData<Unit> = { MutableLiveData() }
