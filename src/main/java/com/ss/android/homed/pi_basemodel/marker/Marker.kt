package com.ss.android.homed.pi_basemodel.marker

/**
 * Empty marker interface, used only as a type tag.
 */
interface Marker
