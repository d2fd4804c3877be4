/*
 * IService contract that checks whether an alert permission is held for a Context and requests it.
 */
package com.ss.android.homed.pi_notification

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface INotificationBService : IService {

    fun haveAlertPermission(context: Context) : Boolean

    fun requestAlertPermission(context: Context)
}
