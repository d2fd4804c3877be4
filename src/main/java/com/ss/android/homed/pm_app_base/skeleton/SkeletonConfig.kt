package com.ss.android.homed.pm_app_base.skeleton

/**
 * 配置中实体类
 */
class SkeletonConfig(private val mSkeletonEnable: Boolean)
