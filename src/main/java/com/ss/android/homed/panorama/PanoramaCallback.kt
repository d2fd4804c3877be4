package com.ss.android.homed.panorama

/**
 * Declares no members; used only as the init argument.
 */
interface PanoramaCallback {

}
