/*
 * Row holder that inflates the error layout and keeps the base class's empty bind.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.viewholder

import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R

class HomeErrorViewHolder(parent: ViewGroup) : BaseCreatorViewHolder(parent, R.layout.creator_item_home_error)
