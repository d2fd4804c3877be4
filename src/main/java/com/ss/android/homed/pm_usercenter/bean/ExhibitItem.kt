package com.ss.android.homed.pm_usercenter.bean

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * 展位内容
 */
interface ExhibitItem : Identifiable
