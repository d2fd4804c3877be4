/*
 * IService contract exposing merchant details, a deputy name, a project id and the version name.
 * It also starts an update check for a Context and reports whether an update is possible.
 */
package com.ss.android.homed.pi_usercenter.service

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface IUserCenterBService : IService {

    val merchantImageUrl: String?
    val canChooseMerchant: Boolean
    val merchantName: String?
    val deputeName: String?
    fun getVersionName() : String
    val projectId: String?

    fun checkUpdate(context: Context)
    fun isCanUpdate() : Boolean
}
