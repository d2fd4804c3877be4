/*
 * Gives a list of labels its own type without adding any members.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.label

interface LabelInfoList : List<LabelInfo> {
}
