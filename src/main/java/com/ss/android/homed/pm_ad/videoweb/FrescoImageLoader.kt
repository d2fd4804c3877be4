/*
 * Loads images into an ImageView for the video web SDK. A resource id is set directly, while a URL
 * goes through Fresco: it builds an image request, then a controller with animation autoplay off,
 * then a DraweeHolder on the application context that gets the controller and is attached by hand.
 * The holder's top-level drawable becomes the view's content.
 */
package com.ss.android.homed.pm_ad.videoweb

import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.shell.StartupInitializer
import com.ss.android.videoweb.sdk.e
import com.evsaria.android.utils.common.AppContext2

class FrescoImageLoader : e {

    override fun a(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    override fun a(view: ImageView, url: String?) {
        // Null, empty or whitespace-only URLs return at once, leaving the view unchanged and
        // skipping the Fresco wait.
        if (url.isNullOrBlank()) return
        // Blocks until Fresco is ready, because the controller builder below needs an initialized
        // Fresco.
        StartupInitializer.awaitFrescoReady()
        try {
            // 加载图片
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()

            val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(false).build()
            val hierarchy = GenericDraweeHierarchyBuilder(view.resources).build()
            // The holder is attached here but not tied to a view lifecycle, so the image may not
            // release as a normal Drawee view would.
            val holder = DraweeHolder.create(hierarchy, AppContext2.getApplication2())
            holder.controller = controller
            holder.onAttach()
            view.setImageDrawable(holder.topLevelDrawable)
        } catch (e: Throwable) {}
    }
}
