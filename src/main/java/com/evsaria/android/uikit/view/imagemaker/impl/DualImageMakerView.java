/*
 * Renders a title and up to two images into an off-screen layout 1080 pixels wide, then saves a
 * snapshot of it as an image file and reports the outcome. makeImage sends onStart, builds a
 * Fresco request for each image source and attaches listeners whose final-image callbacks set
 * primaryImageLoaded and secondaryImageLoaded. Whichever load finishes last triggers saveBitmap
 * through saveIfReady. saveBitmap draws the view onto a white bitmap and hands it to BitmapSaver,
 * whose result becomes notifySuccess or notifyFailure. Both notifications run the caller's
 * callback on the main thread and then release the view. setData and setImageMakerSaveCallback
 * must be called before makeImage.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback;
import com.evsaria.android.utils.common.AppContext2;

import java.io.File;

public class DualImageMakerView extends LinearLayout implements ImageMaker<DualImageData> {

    private final int padding = 124;
    /**
     * Fixed output width in pixels: remeasure lays the view out exactly this wide, so the saved
     * bitmap is 1080 pixels across.
     */
    private final int width = 1080;
    private final int maxWidth = width;
    /**
     * Set by setData and cleared by release; saveBitmap skips the snapshot while it is null.
     */
    private DualImageData data;
    private ImageMakerSaveCallback saveCallback;
    private TextView titleView;
    /**
     * Public, and nulled by release; the listener callbacks test these for null, so a load that
     * finishes after release does nothing.
     */
    public AttachedDraweeView primaryImageView;
    public AttachedDraweeView secondaryImageView;
    /**
     * Written in the Fresco listener callbacks and read in saveIfReady; volatile so each callback
     * sees the other's write.
     */
    public volatile boolean primaryImageLoaded;
    public volatile boolean secondaryImageLoaded;

    public DualImageMakerView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout into this view itself, with attachToRoot true, and looks up both image
     * views and the title by id, so the layout must define all three ids.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_dual_maker, this, true);
        primaryImageView = findViewById(R.id.noScaleImageView1);
        secondaryImageView = findViewById(R.id.noScaleImageView2);
        titleView = findViewById(R.id.txtTitle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Measures the view at exactly width pixels and lets its height grow to whatever the children
     * need, then lays it out at the origin. A view never laid out by a parent reports zero size,
     * and saveBitmap relies on getWidth and getHeight. Integer.MAX_VALUE >> 2 is the largest value
     * that fits the 30 bits a MeasureSpec keeps for the size; the top two bits hold the mode.
     */
    private void remeasure() {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Must be called before makeImage, which fails at once when data or its first image URL is
     * missing.
     */
    public void setData(DualImageData data) {
        this.data = data;
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        this.saveCallback = callback;
    }

    @Override
    public void makeImage() {
        // onStart goes out first, so callers see it even when the check just below fails.
        notifyStart();
        // Only the first image is required: null data or an empty first URL ends in onFailure
        // followed by release.
        if (data == null || TextUtils.isEmpty(data.getImageUrl())) {
            notifyFailure();
            return;
        }
        // An empty title hides the text view, so it takes no height in the layout.
        if (TextUtils.isEmpty(data.getTitle())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(data.getTitle());
        }

        final Uri firstImageUri;

        // Any value starting with "http", which includes "https" values, is parsed as a URI.
        // Anything else is taken as a local path, so "/storage/a.jpg" becomes a file URI.
        if (data.getImageUrl().startsWith("http") || data.getImageUrl().startsWith("https")) {
            firstImageUri = Uri.parse(data.getImageUrl());
        } else {
            firstImageUri = Uri.fromFile(new File(data.getImageUrl()));
        }
        // With no second image, this flag is preset to true, so saveIfReady waits on the primary
        // load alone.
        if (TextUtils.isEmpty(data.getSecondImageUrl())) {
            secondaryImageLoaded = true;
        } else {
            final Uri secondImageUri;
            if (data.getSecondImageUrl().startsWith("http") || data.getSecondImageUrl().startsWith("https")) {
                secondImageUri = Uri.parse(data.getSecondImageUrl());
            } else {
                secondImageUri = Uri.fromFile(new File(data.getSecondImageUrl()));
            }
            ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(secondImageUri).build();
            // Passing the view's current controller lets Fresco reuse it. The URI itself serves as
            // the caller context.
            AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                    .setOldController(secondaryImageView.getController())
                    .setTapToRetryEnabled(false)
                    .setImageRequest(request2)
                    .setCallerContext(secondImageUri)
                    .setControllerListener(new ControllerListener() {
                        @Override
                        public void onSubmit(String s, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, Object o, Animatable animatable) {
                            handleFinalImage(id, (ImageInfo) o, animatable);
                        }

                        // Lays the view out again now that the image is set, marks this side
                        // loaded and saves if the other side is done. The null check makes a
                        // callback that arrives after release a no-op.
                        private void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (secondaryImageView != null) {
                                remeasure();
                                secondaryImageLoaded = true;
                                saveIfReady();
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String s, Object o) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String s, Throwable throwable) {

                        }

                        // A failure of the second image fails the whole render and releases the
                        // view, even if the first image is still loading.
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            notifyFailure();
                        }

                        @Override
                        public void onRelease(String s) {

                        }
                    })
                    .build();
            // The second image's request is submitted before the first image's.
            secondaryImageView.setController(controller2);
        }

        ImageRequest request1 = ImageRequestBuilder.newBuilderWithSource(firstImageUri).build();
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                .setOldController(primaryImageView.getController())
                .setTapToRetryEnabled(false)
                .setImageRequest(request1)
                .setCallerContext(firstImageUri)
                .setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String s, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, Object o, Animatable animatable) {
                        handleFinalImage(id, (ImageInfo) o, animatable);
                    }

                    // Same steps as the secondary listener; the later of the two loads to finish
                    // performs the save.
                    private void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (primaryImageView != null) {
                            remeasure();
                            primaryImageLoaded = true;
                            saveIfReady();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String s, Object o) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        notifyFailure();
                    }

                    @Override
                    public void onRelease(String s) {

                    }
                })
                .build();
        primaryImageView.setController(controller1);
        // Lays the view out straight away, so it has a size before either image arrives.
        remeasure();
    }

    /**
     * Called from both final-image callbacks. For example, if the secondary finishes first, its
     * call does nothing and the primary's later call writes the file.
     */
    private void saveIfReady() {
        if (secondaryImageLoaded && primaryImageLoaded) {
            saveBitmap();
        }
    }

    /**
     * Snapshots the laid-out view: a bitmap of its current width and height, filled white, with
     * draw rendering the children on top. At 4 bytes per ARGB_8888 pixel, a 1080 by 1500 layout
     * needs 6,480,000 bytes. Skipped once release has cleared data.
     */
    private void saveBitmap() {
        if (data != null) {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            //canvas背景为黑色，这样生成的图片背景是黑色。这里需要设置成白色
            c.drawColor(Color.WHITE);
            draw(c);
            // The file goes into the application's external cache directory, under the name from
            // getFileName.
            final File file = new File(AppContext2.getApplication2().getExternalCacheDir(), data.getFileName());
            // BitmapSaver receives the bitmap, 90 and the target file; its callbacks map to
            // notifyFailure, or to notifySuccess with the absolute path.
            BitmapSaver.saveBitmap(getContext(), bitmap, 90, file, new BitmapSaver.SaveCallback() {
                @Override
                public void onFailure() {
                    notifyFailure();
                }

                @Override
                public void onSuccess() {
                    notifySuccess(file.getAbsolutePath());
                }
            });
        }
    }

    /**
     * Clears each drawee's controller and detaches it. Then nulls the image views, data and
     * callback, so late listener callbacks and saveBitmap do nothing, and removes the children.
     * Any Throwable is swallowed, so release never throws into the notify methods that call it.
     */
    public void release() {
        try {
            if (secondaryImageView != null) {
                secondaryImageView.setController(null);
                secondaryImageView.onDetachedFromWindow();
            }
            if (primaryImageView != null) {
                primaryImageView.setController(null);
                primaryImageView.onDetachedFromWindow();
            }
            primaryImageView = null;
            secondaryImageView = null;
            data = null;
            saveCallback = null;
            removeAllViews();
            onDetachedFromWindow();
        } catch (Throwable throwable) {

        }
    }

    private void notifyStart() {
        // Copied to a local, because the posted runnable may run after release has nulled the
        // field.
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
    }

    /**
     * Delivers onFailure on the main thread and releases afterwards; with no callback set, it
     * releases at once on the current thread.
     */
    private void notifyFailure() {
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                    release();
                }
            });
        } else {
            release();
        }
    }

    /**
     * Works like notifyFailure, but passes the saved file's absolute path to onSuccess before
     * releasing.
     */
    private void notifySuccess(final String filePath) {
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(filePath);
                    release();
                }
            });
        } else {
            release();
        }
    }

    /**
     * Runs the task inline when already on the main thread, otherwise posts it to the main looper;
     * a null runnable is ignored.
     */
    private void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
