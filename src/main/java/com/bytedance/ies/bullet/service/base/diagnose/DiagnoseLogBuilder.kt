/*
 * Declares a diagnose log builder where field and tag return specialized builders, while fields
 * takes an extra map and returns a builder for chaining.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.bytedance.ies.bullet.service.base.diagnose.log.FieldLogBuilder
import com.bytedance.ies.bullet.service.base.diagnose.log.TagLogBuilder

/**
 * 诊断日志 builder 接口
 */
interface DiagnoseLogBuilder {


    fun field(key: String, value: String): FieldLogBuilder

    fun tag(key: String?, value: String?): TagLogBuilder

    fun fields(extra: Map<String?, Any>?): DiagnoseLogBuilder
}
