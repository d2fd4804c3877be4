/*
 * Starts, stops or resets a guide flow, optionally from a GuideConfig.
 */
package com.ss.android.homed.pi_basemodel.guide

/**
 * 引导框架
 */
interface GuideRouter {

    fun start()

    fun startWithConfig(config: GuideConfig)

    fun stop()

    fun reset()

    companion object
}
