/*
 * Contract for objects that are handed a RecyclerView to bind to.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble

import androidx.recyclerview.widget.RecyclerView

interface RecyclerViewBindable {
    fun bindRecyclerView(recyclerView: RecyclerView)
}
