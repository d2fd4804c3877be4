package com.ss.android.homed.pi_basemodel.popup

/**
 * Declares only a nested marker type.
 */
interface AdMarker {

    interface AdMarkerItem

}
