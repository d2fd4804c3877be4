/*
 * Message action carrying nullable text and an input type; its action type defaults to 1.
 */
package com.ss.android.homed.pm_im.fake_im.action

import com.ss.android.homed.pi_basemodel.im.action.IIMMessageAction

class SendTextMessageAction(override val mMessage: String?, override val mInputType: Int, override val mActionType: Int = 1) : IIMMessageAction
