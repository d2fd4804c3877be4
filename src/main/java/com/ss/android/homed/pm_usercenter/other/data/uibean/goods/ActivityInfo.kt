package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

/**
 * An activity row is shown and reported as the goods info it was bound with.
 */
typealias ActivityInfo = GoodsInfo
