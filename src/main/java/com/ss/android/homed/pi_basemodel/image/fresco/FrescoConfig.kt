/*
 * Exposes one flag telling whether Fresco image-pipeline tracing is enabled.
 */
package com.ss.android.homed.pi_basemodel.image.fresco

interface FrescoConfig {

    val frescoTraceEnable: Boolean
}
