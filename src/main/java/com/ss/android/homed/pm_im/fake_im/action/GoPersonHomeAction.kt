/*
 * Marker action holding just an action type, with a default of 2.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction

class GoPersonHomeAction(override val mActionType: Int = 2) : IIMBaseAction
