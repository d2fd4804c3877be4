/*
 * Declares an empty ConstraintLayout subclass that has only a protected no-argument constructor
 * and an empty companion object.
 */
package com.ss.android.homed.pu_base_ui.message

import androidx.constraintlayout.widget.ConstraintLayout

class SSMessageRemindView protected constructor() : ConstraintLayout(null) {

    companion object
}
