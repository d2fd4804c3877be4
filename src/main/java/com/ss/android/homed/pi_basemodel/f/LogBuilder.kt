/*
 * Fluent builder for log fields: each setter returns a builder so calls can chain, while attach
 * takes a Context and returns nothing, so it ends a chain.
 */
package com.ss.android.homed.pi_basemodel.f

import android.content.Context

import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams

/**
 * 日志生成器
 *
 */
interface LogBuilder {

    /**
     * 新增广告日志参数
     */
    fun setAdLogParams(value: IADLogParams?): LogBuilder?

    fun setSource(source: String): LogBuilder

    /**
     * Unlike most setters, this one and setAdLogParams return a nullable builder, so calls chained
     * after them need safe calls.
     */
    fun setLogParams(value: ILogParams?): LogBuilder?

    fun setEnabled(value: Boolean?): LogBuilder

    fun setCount(value: Int?): LogBuilder

    fun setTitle(value: String): LogBuilder

    fun setGroupId(value: String): LogBuilder

    fun setVisible(value: Boolean?): LogBuilder

    fun setFeedType(value: String?): LogBuilder

    fun setClickable(value: Boolean?): LogBuilder

    fun setFavor(value: Boolean?): LogBuilder

    fun attach(context: Context)

    companion object
}
