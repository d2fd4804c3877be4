package com.ss.android.homed.business.bm_mine.page.network

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.business.bm_mine.page.bean.NotifySettings

/**
 * The business "mine" page's notify-settings requests: the stored settings, and a save of the
 * switch, the reminder type, the seven repeat flags (comma-joined, Monday first) and the time range.
 */
object MinePageApi {

    private const val NOTIFY_SETTINGS_URL = "/homed/api/business/notify/settings/v1/"
    private const val SAVE_NOTIFY_SETTINGS_URL = "/homed/api/business/notify/settings/save/v1/"

    fun requestNotifySettings(callback: ResultCallback<NotifySettings>) {
        ApiFactory.newRequest<NotifySettings>(NOTIFY_SETTINGS_URL).execute(NotifySettings::class.java, callback)
    }

    fun saveNotifySettings(open: Boolean, type: Int, repeat: String, timeRangeStart: String, timeRangeEnd: String,
                           callback: ResultCallback<Unit>) {
        ApiFactory.newRequest<Unit>(SAVE_NOTIFY_SETTINGS_URL)
            .addField("open", open.toString())
            .addField("type", type.toString())
            .addField("repeat", repeat)
            .addField("time_range_start", timeRangeStart)
            .addField("time_range_end", timeRangeEnd)
            .execute(object : ResponseParser<Unit>() {}, callback)
    }
}
