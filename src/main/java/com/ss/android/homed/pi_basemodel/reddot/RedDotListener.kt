package com.ss.android.homed.pi_basemodel.reddot

interface RedDotListener {
    fun onRedDotChanged(redDot: IconInfo)
}
