/*
 * Click callback for goods items; it adds nothing to LogReporter.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.goods.adapter

import com.ss.android.homed.pm_usercenter.other.adapter.LogReporter

interface GoodsAdapterClick : LogReporter
