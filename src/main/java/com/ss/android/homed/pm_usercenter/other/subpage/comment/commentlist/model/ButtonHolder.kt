/*
 * Carries a single, possibly null RankedItem button to callers.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.ss.android.homed.pm_usercenter.bean.RankedItem

class ButtonHolder(val button: RankedItem?)
