/*
 * Callback for a tap on a card header; it receives the ThreeDCaseBean, which may be null.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ThreeDCaseBean

interface OnCardClickListener{
	fun onHeaderClick(data: ThreeDCaseBean?)
}
