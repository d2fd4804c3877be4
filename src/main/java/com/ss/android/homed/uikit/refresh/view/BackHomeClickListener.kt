/*
 * A callback with one method, which BackHomeBar calls when the bar is clicked.
 */
package com.ss.android.homed.uikit.refresh.view

interface BackHomeClickListener {

    fun onBackHomeClick()
}
