package com.bytedance.android.monitorV2.lynx.data.entity

import com.bytedance.android.monitorV2.base.MonitorData

/**
 * The monitor data a Lynx view gets when no dedicated monitor data is made for it.
 */
class LynxDefaultData : MonitorData()
