/*
 * Marker action carrying only its action type, which defaults to 5.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction

class CheckDecorationAction(override val mActionType: Int = 5) : IIMBaseAction
