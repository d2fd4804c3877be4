/*
 * Lazy initializer for the bar's InteractDiggController. It looks up the count label, the image
 * button and the Lottie view through the bar's view cache and wraps them in a controller.
 */
package com.ss.android.homed.pu_base_ui.interact

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.homed.uikit.button.SSImageButton

class InteractDiggControllerInitializer(private val detail: SSInteractBarForDetail):Function0<InteractDiggController>
{
    override fun invoke(): InteractDiggController {
        val diggCountText = with(detail) {
            findCachedView(R.id.tv_digg_count) as TextView?
        }
        val diggButton = with(detail){
            findCachedView(R.id.image_digg) as SSImageButton?
        }
        val diggLottie = with(detail){
            // The Lottie view and the image button are cast to non-null types, so a layout missing
            // either one throws on the first use of the controller. The count label may be absent.
            findCachedView(R.id.lottie_digg) as LottieAnimationView
        }

        return InteractDiggController(diggCountText, diggButton as ImageView, diggLottie)
    }
}
