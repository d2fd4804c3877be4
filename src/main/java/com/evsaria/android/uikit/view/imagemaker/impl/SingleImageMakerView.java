/*
 * Renders one image with a quoted caption into an off-screen layout 1080 pixels wide and saves a
 * snapshot of it as an image file. makeImage sends onStart, fills in the quote and starts one
 * Fresco load. That load's final-image callback lays the view out again, sets imageLoaded and
 * triggers saveBitmap. saveBitmap draws the view over white and hands it to BitmapSaver. Its
 * outcome reaches the caller through notifySuccess or notifyFailure on the main thread, after
 * which release tears the view down. setData and setImageMakerSaveCallback must precede makeImage.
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

public class SingleImageMakerView extends LinearLayout implements ImageMaker<SingleImageData> {

    /**
     * Output width in pixels; remeasure lays the view out exactly this wide.
     */
    private final int width = 1080;
    private final int maxWidth = width;
    private SingleImageData data;
    private ImageMakerSaveCallback saveCallback;
    private TextView quoteView;
    private TextView authorView;
    public AttachedDraweeView imageView;
    /**
     * Written by the listener's final-image callback and read by saveIfReady; volatile so the
     * write is visible there.
     */
    public volatile boolean imageLoaded;

    public SingleImageMakerView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates into this view itself and looks up the image, quote and author views by id.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_image_maker, this, true);
        imageView = findViewById(R.id.noScaleImageView1);
        quoteView = findViewById(R.id.txtTitle);
        authorView = findViewById(R.id.txtAuthor);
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
     * Exact 1080-pixel width, with height bounded by the largest size a MeasureSpec can hold, then
     * layout at the origin. This gives saveBitmap a non-zero getWidth and getHeight.
     */
    private void remeasure() {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setData(SingleImageData data) {
        this.data = data;
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        this.saveCallback = callback;
    }

    @Override
    public void makeImage() {
        notifyStart();
        // Missing data or an empty image URL fails right after onStart.
        if (data == null || TextUtils.isEmpty(data.getImageUrl())) {
            notifyFailure();
            return;
        }
        // Wraps the content in curly quotes after a leading space; null content is concatenated as
        // the text "null".
        quoteView.setText(" “" + data.getContent() + "”");

        final Uri firstImageUri;
        // A value starting with "http" is parsed as a URI; any other value is treated as a local
        // file path.
        if (this.data.getImageUrl().startsWith("http") || this.data.getImageUrl().startsWith("https")) {
            firstImageUri = Uri.parse(this.data.getImageUrl());
        } else {
            firstImageUri = Uri.fromFile(new File(this.data.getImageUrl()));
        }
        ImageRequest request1 = ImageRequestBuilder.newBuilderWithSource(firstImageUri).build();
        // Reuses the view's current controller; the caller context is the URI.
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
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

                    // Lays the view out again with the loaded image, marks it loaded and saves.
                    // After release imageView is null, so a late callback does nothing.
                    private void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (imageView != null) {
                            remeasure();
                            imageLoaded = true;
                            saveIfReady();
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String s, Object o) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {

                    }

                    // A load failure reports onFailure and releases the view.
                    @Override
                    public void onFailure(String s, Throwable throwable) {
                        notifyFailure();
                    }

                    @Override
                    public void onRelease(String s) {

                    }
                })
                .build();
        imageView.setController(controller1);
        // Gives the view a size before the image arrives.
        remeasure();
    }

    /**
     * With a single image, this flag alone gates the save.
     */
    private void saveIfReady() {
        if (imageLoaded) {
            saveBitmap();
        }
    }

    /**
     * Bitmap sized to the laid-out view, filled white, then drawn over. The result is written by
     * BitmapSaver to the external cache directory under getFileName. Skipped after release has
     * cleared data.
     */
    private void saveBitmap() {
        if (data != null) {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            //canvas背景为黑色，这样生成的图片背景是黑色。这里需要设置成白色
            c.drawColor(Color.WHITE);
            draw(c);
            final File file = new File(AppContext2.getApplication2().getExternalCacheDir(), data.getFileName());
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
     * Detaches the drawee's controller, nulls the image view, data and callback, and removes the
     * children; any Throwable is swallowed.
     */
    public void release() {
        try {
            if (imageView != null) {
                imageView.setController(null);
                imageView.onDetachedFromWindow();
            }
            imageView = null;
            data = null;
            saveCallback = null;
            removeAllViews();
            onDetachedFromWindow();
        } catch (Throwable throwable) {

        }
    }

    private void notifyStart() {
        // Copied to a local, since release may null the field before the posted runnable runs.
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
     * Runs onFailure on the main thread and then releases; without a callback, it releases
     * immediately.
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
     * Passes the saved file's absolute path to onSuccess, then releases.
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
     * Inline on the main thread, otherwise posted to the main looper.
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
