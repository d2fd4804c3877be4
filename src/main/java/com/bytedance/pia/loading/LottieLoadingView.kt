/*
 * Shows a looping Lottie animation as the loading screen. Construction adds the animation view to
 * the inherited container at the configured size and position. It then fetches the file at
 * config.path through the resource provider, parses the fetched text into a composition and plays
 * it. A failure in either fetching or parsing hides the loading view instead.
 */
package com.bytedance.pia.loading

import android.animation.ValueAnimator
import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.resource.LoadFrom
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.util.Callback2
import com.bytedance.pia.utils.Logger2
import com.bytedance.pia.utils.ResourceConverter

internal class LottieLoadingView(context: Context, config: LoadingView.Config, piaContext: PiaInstance) :
    LoadingView(context, config) {
    @JvmField
    val lottieView: LottieAnimationView

    init {
        // The view must exist and sit in the container before the fetch starts, because both
        // callbacks reach lottieView or the container.
        lottieView = LottieAnimationView(context).apply {
            // RESTART with INFINITE repeats replays the animation from its first frame with no
            // end.
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            container.addView(
                this,
                LoadingLayout.LoadingLayoutParams(
                    config.width,
                    config.height,
                    config.positionX,
                    config.positionY
                )
            )
        }
        val path = config.path.toString()
        Logger2.i("[Loading] Start to fetch lottie resource (Path: $path)")
        piaContext.getResourceProvider()
            .load(
                LoadFrom.Auto,
                LottieResourceSource(path),
                Callback2<LoadedResource?> { response ->
                    Logger2.i("[Loading] Fetch lottie resource successfully (Path: $path, Mode: ${response?.loadFrom})")
                    // A null response, or content that readAsString returns as null, leaves the
                    // view empty without hiding it.
                    response?.let {
                        ResourceConverter.readAsString(response)?.let {
                            loadAnimation(it)
                        }
                    }
                },
                Callback2<Throwable> { throwable ->
                    Logger2.e("[Loading] Fetch lottie resource failed (Path: $path, Reason: $throwable)")
                    hide()
                }
            )
    }

    private fun loadAnimation(resourceUrl: String) {
        LottieCompositionFactory
            .fromJsonString(resourceUrl, config.path.toString())
            .addListener(LottieListener<LottieComposition> { composition ->
                lottieView.setComposition(composition)
                // Progress is reset to 0 so that playback starts at the first frame.
                lottieView.setProgress(0f)
                lottieView.playAnimation()
                Logger2.i("[Loading] Lottie loading shows successfully (Path: ${config.path.toString()})")
            })
            .addFailureListener(LottieListener<Throwable> { throwable ->
                hide()
                Logger2.e("[Loading] Lottie loading shows failed (Path: ${config.path.toString()}, Reason: $throwable)")
            })
    }
}
