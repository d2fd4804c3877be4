/*
 * Supplies a marker View and nests an empty AdMarkerItem type.
 */
package com.ss.android.homed.pi_basemodel.popup

import android.view.View

interface AdMarker {

    fun getView(): View

    interface AdMarkerItem

}
