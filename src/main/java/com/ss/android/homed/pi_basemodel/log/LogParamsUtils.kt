/*
 * Static wrappers over LogParamsFactory, plus extensions with nullable receivers. wrapLogParams,
 * createEmptyLogParams and createCopy always pass through createLogParamsWithEvent.
 * ensureLogParams and toNullableLogParams return a non-null input as is and wrap only null.
 */
package com.ss.android.homed.pi_basemodel.log

object LogParamsUtils {

    @JvmStatic
    fun wrapLogParams(params: ILogParams? = null): ILogParams {
        return LogParamsFactory.createLogParamsWithEvent(params)
    }

    @JvmStatic
    fun createEmptyLogParams():ILogParams {
        return wrapLogParams(null)
    }

    @JvmStatic
    fun ensureLogParams(logParams: ILogParams?): ILogParams {
        return LogParamsFactory.ensureLogParams(logParams)
    }

    @JvmStatic
    fun createCopy(src: ILogParams?) : ILogParams {
        return LogParamsFactory.wrapLogParams(src)
    }

    @JvmStatic
    fun toNullableLogParams(logParams: ILogParams?): ILogParams {
        return LogParamsFactory.ensureNonNullLogParams(logParams)
    }

}

/**
 * Callable on a null receiver; still returns non-null.
 */
fun ILogParams?.createCopy(): ILogParams = LogParamsUtils.createCopy(this)

fun ILogParams?.toNullableLogParams(): ILogParams = LogParamsUtils.toNullableLogParams(this)
