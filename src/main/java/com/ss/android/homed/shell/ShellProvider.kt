/*
 * Exposes the FrescoConfig the shell supplies for image loading.
 */
package com.ss.android.homed.shell

import com.ss.android.homed.pi_basemodel.image.fresco.FrescoConfig

interface ShellProvider {
    val config: FrescoConfig
}
