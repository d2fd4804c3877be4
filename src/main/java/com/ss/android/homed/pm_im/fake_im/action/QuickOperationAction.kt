/*
 * Action carrying a type string and display text, plus an action type defaulting to 4.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IQuickOperationAction

class QuickOperationAction(override val mActionType: Int = 4, override val mType: String, override val mText: String) : IQuickOperationAction
