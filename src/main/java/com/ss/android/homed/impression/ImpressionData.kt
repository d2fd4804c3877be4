/*
 * Marks an exposure resource, where mIsConsumed 1 means already reported.
 */
package com.ss.android.homed.impression

/**
 * 曝光回落数据接口
 */
interface ImpressionData {

    var mIsConsumed: Byte

    companion object
}
