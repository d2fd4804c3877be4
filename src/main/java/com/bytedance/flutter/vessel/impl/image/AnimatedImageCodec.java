/*
 * Renders single frames of an animated image into one reusable bitmap. intCodec must succeed
 * before anything else works: it records the source size, fills in any missing render size from
 * the source aspect ratio, and takes the animation backend from a drawable that Fresco creates.
 * getFrame then clears and redraws that same bitmap on each call, and close releases the backend,
 * the image and the bitmap. Every method first passes its arguments to PatchProxy and returns that
 * result instead whenever it reports isSupported.
 */
package com.bytedance.flutter.vessel.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

public class AnimatedImageCodec extends ImageCodec {
  public static ChangeQuickRedirect changeQuickRedirect;

  private CloseableAnimatedImage mAnimatedImage;
  private AnimationBackend mAnimationBackend;
  private int mWidth;
  private int mHeight;
  private int mRenderWidth;
  private int mRenderHeight;
  private Bitmap mLastBitmap;
  /**
   * Set only once a backend with at least one frame exists, and getFrame returns null until then.
   */
  private boolean isInit;

  /**
   * A render width or height of zero or less means unspecified, and intCodec resolves it.
   */
  AnimatedImageCodec(CloseableAnimatedImage image, int renderWidth, int renderHeight) {
    mAnimatedImage = image;
    mRenderWidth = renderWidth;
    mRenderHeight = renderHeight;
  }

  @Override
  boolean intCodec(Context context) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9522);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Later calls return true at once and do not create a second backend.
    if (isInit) {
      return true;
    }
    if (mAnimatedImage != null && mAnimatedImage.getWidth() > 0 && mAnimatedImage.getHeight() > 0) {
      mWidth = mAnimatedImage.getWidth();
      mHeight = mAnimatedImage.getHeight();

      //未指定的渲染宽高按原图比例计算，均未指定时使用原图尺寸
      if(mRenderWidth <= 0) {
        if(mRenderHeight <= 0) {
          mRenderWidth = mWidth;
          mRenderHeight = mHeight;
        } else {
          // Worked example: a 200x100 source with render height 50 gives (200/100.0)*50 = 100, and
          // the int cast truncates any fraction.
          mRenderWidth = (int)(((double)mWidth/mHeight)*mRenderHeight);
        }
      } else if(mRenderHeight <= 0) {
        // Worked example: render width 150 on a 200x100 source gives (150/200.0)*100 = 75.
        mRenderHeight = (int)(((double)mRenderWidth/mWidth)*mHeight);
      }

      com.facebook.fresco.animation.drawable.AnimatedDrawable2 animatedDrawable = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) Fresco.getImagePipelineFactory().
          getAnimatedDrawableFactory(context).createDrawable(mAnimatedImage);
      if (animatedDrawable != null) {
        mAnimationBackend = animatedDrawable.getAnimationBackend();
        if (mAnimationBackend != null && mAnimationBackend.getFrameCount() > 0) {
          // Bounds are set only when the image can scale, so otherwise the backend draws at source
          // size, matching the bitmap size chosen in getFrame.
          if(mAnimatedImage.getImageResult().getImage().doesRenderSupportScaling()){
            mAnimationBackend.setBounds(new Rect(0, 0, mRenderWidth, mRenderHeight));
          }
          isInit = true;
          return true;
        }
      }
    }
    // Reached for a null or zero-sized image, or when no drawable, backend or frame is found;
    // isInit stays false, so a later call tries again.
    return false;
  }

  @Override
  Bitmap getFrame(int frame) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(frame)}, this, changeQuickRedirect, false, 9524);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }
    if (isInit && mAnimationBackend != null && mWidth > 0 && mHeight > 0) {
      // Allocated on the first call and reused, so each returned bitmap is overwritten by the next
      // getFrame; callers must copy it to keep a frame.
      if (mLastBitmap == null) {
        if(mAnimatedImage.getImageResult() != null
            && mAnimatedImage.getImageResult().getImage() != null
            && mAnimatedImage.getImageResult().getImage().doesRenderSupportScaling()){
          mLastBitmap = Bitmap.createBitmap(mRenderWidth, mRenderHeight, Bitmap.Config.ARGB_8888);
        }else{
          mLastBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }
      }
      Canvas canvas = new Canvas(mLastBitmap);
      // Transparent with SRC replaces every pixel, so see-through parts of the new frame do not
      // keep the previous frame.
      canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
      mAnimationBackend.drawFrame(null, canvas, frame);
      return mLastBitmap;
    }
    return null;
  }

  /**
   * After this call, any bitmap that getFrame returned has been recycled and must not be drawn.
   */
  void close() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9525).isSupported) {
      return;
    }
    // The backend exists only after init has created it.
    if (mAnimationBackend != null) {
      mAnimationBackend.clear();
    }
    if (mAnimatedImage != null) {
      mAnimatedImage.close();
    }
    if (mLastBitmap != null) {
      mLastBitmap.recycle();
    }
  }

  boolean isClosed() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9523);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Delegates to the wrapped image, which close closes.
    return mAnimatedImage.isClosed();
  }
}
