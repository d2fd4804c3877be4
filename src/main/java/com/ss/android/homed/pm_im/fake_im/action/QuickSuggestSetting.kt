/*
 * Marker action holding only an action type, which defaults to 3.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IIMBaseAction

class QuickSuggestSetting(override val mActionType: Int = 3) : IIMBaseAction
