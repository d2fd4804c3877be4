/*
 * Contract for a decoration row: bind and update take a DecorationDataHelper and an optional
 * callback, getView returns the rendered View, and prepare and setShown default to no-ops.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.view.View
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback

interface DecorationView {
    fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?)
    fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?)
    fun getView(): View

    fun prepare() {}

    fun setShown(shown: Boolean) {}
}
