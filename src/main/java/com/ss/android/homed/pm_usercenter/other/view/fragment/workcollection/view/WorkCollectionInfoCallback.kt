/*
 * Events an info layout reports to its host: a style tap, the style row being shown, and a refresh
 * tap.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.workcollection.view

interface WorkCollectionInfoCallback {
    fun onCoverClick()
    fun onInfoShown()
    fun onRefresh2()
}
