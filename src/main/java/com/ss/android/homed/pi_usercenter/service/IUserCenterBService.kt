package com.ss.android.homed.pi_usercenter.service

import android.content.Context

import com.bytedance.news.common.service.manager.IService

/**
 * Every getter returns a non-null String; isCanUpdate is usable after checkUpdate has run.
 */
interface IUserCenterBService : IService {

    fun getMerchantImageUrl(): String
    fun getCanChooseMerchant(): Boolean
    fun getMerchantName(): String
    fun getDeputeName(): String
    fun getVersionName() : String
    fun getProjectId() : String

    fun checkUpdate(context: Context)
    fun isCanUpdate() : Boolean
}
