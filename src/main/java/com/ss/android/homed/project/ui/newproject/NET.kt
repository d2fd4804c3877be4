/*
 * Two named environments, each paired with an integer value: BOE 0 and PPE 1.
 */
package com.ss.android.homed.project.ui.newproject

enum class NET(val value: Int) {
    BOE(0),
    PPE(1)
}
