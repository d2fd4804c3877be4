package com.ss.android.homed.uikit.image

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

abstract class SSImageShowView {

    /**
     * Image load task
     */
    inner class ImageLoadTask {

        inner class ImageDataSubscriber : DataSubscriber<CloseableReference<CloseableImage>> {

            public override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
                // no-impl
            }

            public override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
                // no-impl
            }

            public override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
                // no-impl
            }

            /**
             * Only the first result is shown: hasShownImage blocks later results from replacing an
             * image that is already on screen.
             */
            public override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
                if (PatchProxy.proxy(arrayOf(dataSource), this, patchRedirect, false, 69592).isSupported) {
                    return
                }
                // Loaded is set even when the result is not shown, so it records that data
                // arrived, not that it was displayed.
                loaded = true
                if (!hasShownImage) {
                    // The flag, the shown task and the refresh all sit in the callback, so they
                    // change only if handleResult runs it.
                    handleResult(dataSource, null) {
                        hasShownImage = true
                        shownTask = this@ImageLoadTask
                        refresh()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
