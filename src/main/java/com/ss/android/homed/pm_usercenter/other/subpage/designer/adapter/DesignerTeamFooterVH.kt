/*
 * Holds the inflated footer view. It carries no state and binds nothing.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.adapter

import android.view.View
import com.alibaba.android.vlayout.VBaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class DesignerTeamFooterVH internal constructor(override val containerView: View) : VBaseViewHolder(containerView), LayoutContainer
