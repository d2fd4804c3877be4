/*
 * Receives the beans rebuilt by LocalRecommendDataHelper.refresh, with one method per list source
 * and stream type. Each call carries the bean previously stored under that stream's key, or null,
 * together with the new bean, so an implementation can compare the two to decide how to update.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.local.datahelper

import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataA
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataB
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataC

interface LocalRecommendDataHelperNotify {

    fun onTwoStreamAChanged(old: LocalBusinessDataA?, new: LocalBusinessDataA?)

    fun onTwoStreamBChanged(old: LocalBusinessDataB?, new: LocalBusinessDataB?)

    fun onSingleStreamChanged(old: LocalBusinessDataC?, new: LocalBusinessDataC?)

    /**
     * The designer callbacks fire only when the business list is null or empty.
     */
    fun onDesignerTwoStreamAChanged(old: LocalDesignerStreamA?, new: LocalDesignerStreamA?)

    fun onDesignerTwoStreamBChanged(old: LocalDesignerStreamB?, new: LocalDesignerStreamB?)

    fun onDesignerSingleStreamChanged(old: LocalDesignerStreamC?, new: LocalDesignerStreamC?)
}
