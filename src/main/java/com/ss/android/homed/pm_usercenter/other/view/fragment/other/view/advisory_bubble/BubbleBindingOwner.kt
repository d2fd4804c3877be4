/*
 * Callback that is told which RecyclerViewBindable has been selected.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble

interface BubbleBindingOwner {
    fun onSelected(bindable: RecyclerViewBindable)

}
