/*
 * Callbacks for a UIServiceScoreMessage with a non-null Context. The click callback also receives
 * an Int position.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback

import android.content.Context
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIServiceScoreMessage

interface PositionActionListener {

    fun onPositionClick(context: Context, position: Int, message: UIServiceScoreMessage)

    fun onPositionBind(context: Context, message: UIServiceScoreMessage)
}
