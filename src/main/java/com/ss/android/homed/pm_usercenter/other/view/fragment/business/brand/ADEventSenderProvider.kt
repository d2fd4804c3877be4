/*
 * Reads the ad log reporter from the UserCenterManager singleton on every call, so callers may
 * receive null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand

import com.ss.android.homed.pi_basemodel.ad.ADLogReporter
import com.ss.android.homed.pm_usercenter.UserCenterManager

object ADEventSenderProvider : () -> ADLogReporter? {
    override fun invoke(): ADLogReporter? {
        return UserCenterManager.getInstance().adProvider
    }
}
