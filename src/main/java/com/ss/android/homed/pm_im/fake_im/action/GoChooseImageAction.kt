/*
 * Marker action whose only state is its action type, defaulting to 6.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction

class GoChooseImageAction(override val mActionType: Int = 6) : IIMBaseAction
