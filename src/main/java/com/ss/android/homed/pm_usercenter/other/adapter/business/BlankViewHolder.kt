/*
 * Holds the inflated blank row view for BlankAdapter and binds nothing.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import android.view.View
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder

class BlankViewHolder(override val containerView: View) : BaseViewHolder(containerView)
