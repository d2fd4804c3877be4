// Stand-in for the XElement SDK's Lottie animation view (outside code): the served LottieAnimationView that plays on attach when autoplay is set
package com.bytedance.ies.xelement

import android.content.Context
import com.airbnb.lottie.LottieAnimationView

open class LynxLottieAnimationView(context: Context?) : LottieAnimationView(context) {
    private var autoPlay = false

    fun setMAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay && composition != null && !isAnimating) {
            playAnimation()
        }
    }
}
