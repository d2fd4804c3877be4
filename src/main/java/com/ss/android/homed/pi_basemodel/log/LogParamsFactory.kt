/*
 * Builds ILogParams from an optional source. Every path ends in createLogParamsWithEvent, which
 * calls LogParams.create on the source and copies its event across. ensureLogParams returns a
 * non-null source unchanged and builds a new object only for null.
 */
package com.ss.android.homed.pi_basemodel.log

object LogParamsFactory {

    @JvmStatic
    fun createLogParamsWithEvent(
        param: ILogParams? = null
    ): ILogParams {
        val logParams = LogParams.create(param)
        val event = param?.getEvent()
        if (event != null) {
            logParams.setEvent(event)
        }
        return logParams
    }

    /**
     * 确保源对象有效的logParams
     */
    @JvmStatic
    fun ensureLogParams(param: ILogParams?): ILogParams {
        // A null input reaches createLogParamsWithEvent(null).
        return if (param == null) wrapLogParams(param) else param
    }

    /**
     * 将源logParams包装成新的logParams, 如果源对象为null,则生成空的logParams
     */
    @JvmStatic
    fun wrapLogParams(param: ILogParams?): ILogParams {
        return createLogParamsWithEvent(param)
    }


    /**
     * 确保返回非空的logParams
     */
    @JvmStatic
    fun ensureNonNullLogParams(logParams: ILogParams?): ILogParams {
        return ensureLogParams(logParams)
    }

}
