/*
 * Listener that receives the ActivityCardInfo of a card when it is selected or exposed.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo

interface CardActionListener {
    fun onSelected(card: ActivityCardInfo)
    fun onCardExpose(card: ActivityCardInfo)
}
