/*
 * An empty ConstraintLayout subclass whose only constructor is protected.
 */
package com.ss.android.homed.pm_operate.splash.view

import androidx.constraintlayout.widget.ConstraintLayout

class SplashPendantView protected constructor()
    : ConstraintLayout(null) {

}
