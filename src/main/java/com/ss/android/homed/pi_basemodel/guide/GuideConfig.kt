package com.ss.android.homed.pi_basemodel.guide

/**
 * 引导配置
 *
 */
interface GuideConfig
