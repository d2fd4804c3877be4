/*
 * A homepage item that logs messages at a level or opens a log builder under a sub-tag.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.bytedance.ies.bullet.service.base.api.HomepageItem
import com.bytedance.ies.bullet.service.base.api.LogLevel

interface IDiagnoseService: HomepageItem {
    fun with(subTag: String): DiagnoseLogBuilder
    fun log(msg: String, level: LogLevel)
}
