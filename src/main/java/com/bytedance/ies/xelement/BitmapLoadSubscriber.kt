/*
 * Connects a Fresco bitmap fetch to a BitmapCallback and releases a waiting thread. Each outcome,
 * success or failure, counts the latch down once, so a blocked caller resumes.
 */
package com.bytedance.ies.xelement

import android.graphics.Bitmap

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

import java.util.concurrent.CountDownLatch

class BitmapLoadSubscriber internal constructor(
  private val callback: LynxLottieView.BitmapCallback,
  private val latch: CountDownLatch,
  private val dataSource: DataSource<CloseableReference<CloseableImage>>,
) : BaseBitmapDataSubscriber() {

  override fun onNewResultImpl(bitmap: Bitmap?) {
    // A null bitmap or an unfinished source skips the callback but still counts down, so the
    // waiter resumes with no result. The source is closed only after the callback returns.
    if (dataSource.isFinished && bitmap != null) {
      callback.onBitmapLoaded(bitmap)
      dataSource.close()
    }
    latch.countDown()
  }

  override fun onFailureImpl(source: DataSource<CloseableReference<CloseableImage>>) {
    callback.onFailure()
    source?.close()
    latch.countDown()
  }
}
