package com.bytedance.android.monitorV2.base

/**
 * Base of the data the hybrid monitor keeps for one monitored view.
 */
open class MonitorData
