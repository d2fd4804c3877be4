/*
 * Composes an ImageMakerData3 into one bitmap at a fixed width and saves it to a file. The caller
 * sets data and an optional callback, then calls makeImage. That fills in the text, badge and QR
 * code, starts Fresco image loads, and forces measure and layout at that width. When the single
 * image loads, or when all three group images have reported to the gate tracker, the view is drawn
 * onto a white bitmap and written to the external cache directory. The outcome goes to the
 * callback on the main thread. Every success or failure ends in release, which clears data and
 * views, so a later makeImage only reports failure.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.QrCodeGenerator;

import java.io.File;

public class ImageMakerView4 extends LinearLayout implements ImageMaker<ImageMakerData3> {
    public AttachedDraweeView mainImageView;
    /**
     * Set through setData and read again by the asynchronous load callbacks and the gate. release
     * sets it to null.
     */
    public ImageMakerData3 data;
    private AttachedDraweeView secondImageView;
    private AttachedDraweeView thirdImageView;
    private LinearLayout infoLayout;
    private TextView titleView;
    private TextView descView;
    private ImageView qrCodeView;
    private ImageView badgeView;
    private TextView extraTextView;
    private ImageMakerSaveCallback saveCallback;
    /**
     * Output width in pixels. The view is measured exactly to it, and a single image is scaled to
     * fill it.
     */
    private final int maxWidth = 1080;

    /**
     * Two dp in pixels, taken off the two side images of a group. For example, where 2dp is 6 px,
     * each side image is 348 by 354.
     */
    private int padding = (int) DimenUtils.dipToPx(AppContext2.getApplication2(), 2.0F);

    public ImageMakerView4(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.maker_view_4, this, true);

        mainImageView = findViewById(R.id.iv_main);
        secondImageView = findViewById(R.id.iv_second);
        thirdImageView = findViewById(R.id.iv_third);

        infoLayout = findViewById(R.id.llyt_info);

        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        qrCodeView = findViewById(R.id.iv_qr_code);
        badgeView = findViewById(R.id.iv_badge);
        extraTextView = findViewById(R.id.tv_extra);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void measureAndLayout() {
        // Width is exactly maxWidth; the height cap is very large, so the content decides the
        // height. This gives the view the size that saveScreenshot reads through getWidth and
        // getHeight.
        measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        saveCallback = callback;
    }

    @Override
    public void makeImage() {
        // onStart is sent before validation, so a failure is always preceded by a start report
        // when a callback is set.
        notifyStart();
        // The check fails when there is no single URL and no group of at least three URLs to fall
        // back on.
        if (data == null || (TextUtils.isEmpty(data.getImageUrl()) && (data.getImageUrls() == null || data.getImageUrls().size() < 3))) {
            notifyFailure();
            return;
        }

        // When both title and desc are present, no branch runs and the visibilities from the
        // inflated layout are kept.
        if (TextUtils.isEmpty(data.getTitle()) && TextUtils.isEmpty(data.getDesc())) {
            infoLayout.setVisibility(GONE);
        } else if (TextUtils.isEmpty(data.getTitle())) {
            infoLayout.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            descView.setVisibility(VISIBLE);
        } else if (TextUtils.isEmpty(data.getDesc())) {
            infoLayout.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            descView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(data.getExtraText())) {
            extraTextView.setVisibility(VISIBLE);
            extraTextView.setText(data.getExtraText());
        } else {
            extraTextView.setVisibility(GONE);
        }

        badgeView.setVisibility(data.isBadgeShown() ? VISIBLE : GONE);

        titleView.setText(data.getTitle());
        descView.setText(data.getDesc());

        // The QR bitmap is generated at size 220 with the logo resource embedded.
        qrCodeView.setImageBitmap(QrCodeGenerator.createQrCodeWithLogo(data.getQrContent(), 220,
                BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode)));

        // A group of three or more URLs wins even when a single imageUrl is also set, and entries
        // past the third are ignored.
        if (data.getImageUrls() != null && data.getImageUrls().size() >= 3) {
            loadImageGroup();
        } else {
            loadImage(data.getImageUrl());
        }
        // First layout at the initial sizes; the load callbacks lay out again once the real image
        // sizes are known.
        measureAndLayout();
    }

    /**
     * Used both for the single-image case and as the gate's fallback. The two side views are
     * collapsed to zero size so that only the main image shows.
     */
    private void loadImage(String imageUrl) {
        Uri imageUri = toUri(imageUrl);
        secondImageView.getLayoutParams().height = 0;
        secondImageView.getLayoutParams().width = 0;

        thirdImageView.getLayoutParams().height = 0;
        thirdImageView.getLayoutParams().width = 0;

        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                ImageView imageView = mainImageView;
                if (mainImageView == null) {
                    return;
                }
                // Scale the single image to the full output width, keeping its aspect ratio
                float ratio = 1.0f * maxWidth / imageInfo.getWidth();
                // For example, a 540 by 720 image gives a ratio of 2.0, so the view becomes 1080
                // by 1440.
                int height = (int) (imageInfo.getHeight() * ratio);
                imageView.getLayoutParams().width = maxWidth;
                imageView.getLayoutParams().height = height;

                imageView.requestLayout();
                measureAndLayout();

                // The bitmap is captured only after the final image is set, so the drawn picture
                // includes it.
                saveScreenshot();
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                notifyFailure();
            }
        };
        loadInto(mainImageView, imageUri, controllerListener);
    }

    /**
     * Passing the old controller lets Fresco reuse it. Animations are not auto-played, and the URI
     * doubles as the caller context.
     */
    private void loadInto(AttachedDraweeView imageView, Uri uri, ControllerListener<ImageInfo> listener) {
        ImageRequest image = ImageRequestBuilder.newBuilderWithSource(uri).build();
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setAutoPlayAnimations(false)
                .setImageRequest(image)
                .setCallerContext(uri)
                .setControllerListener(listener)
                .build());
    }

    /**
     * Only the first three URLs are used. An empty entry reports failure and stops starting
     * further loads.
     */
    private void loadImageGroup() {
        for (int i = 0; i < 3; i++) {
            String imageUrl = data.getImageUrls().get(i);
            if (TextUtils.isEmpty(imageUrl)) {
                notifyFailure();
                return;
            }
            Uri imageUri = toUri(imageUrl);
            AttachedDraweeView imageView;
            if (i == 0) {
                // The main image is 720 square, and each side image is about 360 wide, so a row
                // totals about 1080.
                imageView = sizeView(mainImageView, 720, 720);
            } else if (i == 1) {
                imageView = sizeView(secondImageView, 360 - padding * 2, 360 - padding);
            } else {
                imageView = sizeView(thirdImageView, 360 - padding * 2, 360 - padding);
            }
            loadInto(imageView, imageUri, new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                    // Each load reports to the shared gate exactly once, either as done or as
                    // failed.
                    if (gate != null) {
                        gate.onPartDone();
                    }
                }

                @Override
                public void onFailure(String s, Throwable throwable) {
                    if (gate != null) {
                        gate.onPartFailed();
                    }
                }
            });
        }
    }

    /**
     * Makes the view visible, applies the fixed size and requests layout, returning the same view
     * for loadInto.
     */
    private AttachedDraweeView sizeView(AttachedDraweeView draweeView, int width, int height) {
        draweeView.setVisibility(VISIBLE);
        draweeView.getLayoutParams().width = width;
        draweeView.getLayoutParams().height = height;

        draweeView.requestLayout();
        return draweeView;
    }

    // Remote addresses are parsed as is, anything else is treated as a local file path
    private Uri toUri(String path) {
        // Any value beginning with "http" is parsed as is. Other values, for example
        // "/sdcard/a.png", become a file URI.
        if (path.startsWith("http") || path.startsWith("https")) {
            return Uri.parse(path);
        } else {
            return Uri.fromFile(new File(path));
        }
    }


    private void saveScreenshot() {
        // Keeps a local copy because release may set the field to null. When it is already null,
        // nothing is saved and no result is reported.
        ImageMakerData3 localData = data;
        if (localData == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent areas come out white in the saved image.
        canvas.drawColor(Color.WHITE);

        this.draw(canvas);

        // The file goes in the external cache directory under the data's file name. The save
        // callback turns the outcome into notifySuccess with the absolute path, or into
        // notifyFailure.
        File file = new File(AppContext2.getApplication2().getExternalCacheDir(), localData.getFileName());
        BitmapSaver.SaveCallback callback = new BitmapSaver.SaveCallback() {
            @Override
            public void onFailure() {
                notifyFailure();
            }

            @Override
            public void onSuccess() {
                notifySuccess(file.getAbsolutePath());
            }
        };
        // Quality 90 is passed to BitmapSaver along with the target file.
        BitmapSaver.saveBitmap(getContext(), bitmap, 90, file, callback);
    }

    /**
     * Must be called before makeImage, which otherwise reports failure.
     */
    public void setData(ImageMakerData3 data) {
        this.data = data;
    }

    /**
     * Clears controllers and bitmaps and drops references, so later load callbacks find
     * mainImageView null and return. Detach handling is called directly on the children and on
     * this view. Any Throwable thrown during teardown is swallowed.
     */
    public void release() {
        try {
            if (mainImageView != null) {
                mainImageView.setController(null);
                mainImageView.onDetachedFromWindow();
            }

            if (secondImageView != null) {
                secondImageView.setController(null);
                secondImageView.onDetachedFromWindow();
            }

            if (thirdImageView != null) {
                thirdImageView.setController(null);
                thirdImageView.onDetachedFromWindow();
            }

            if (qrCodeView != null) {
                qrCodeView.setImageBitmap(null);
            }
            titleView = null;
            descView = null;
            extraTextView = null;
            mainImageView = null;
            secondImageView = null;
            thirdImageView = null;
            qrCodeView = null;
            data = null;
            saveCallback = null;

            removeAllViews();
            onDetachedFromWindow();
        } catch (Throwable t) {
        }
    }

    private void notifyStart() {
        // The callback is captured first because release sets saveCallback to null.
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

    private void notifyFailure() {
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // release runs after the callback, on the main thread. Without a callback,
                    // release runs at once on the current thread.
                    callback.onFailure();
                    release();
                }
            });
        } else {
            release();
        }
    }

    private void notifySuccess(final String path) {
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(path);
                    release();
                }
            });
        } else {
            release();
        }
    }

    private void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Code already on the main thread runs inline; other threads post to a main-looper
        // Handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // When any image of the group fails, falls back to rendering the single image
    public LoadTracker gate =  new LoadTracker() {
        @Override
        void onFailure() {
            if (data != null && !TextUtils.isEmpty(data.getImageUrl())) {
                loadImage(data.getImageUrl());
            } else {
                notifyFailure();
            }
        }

        @Override
        void onSuccess() {
            // Lays out again now that all three images have loaded, before drawing.
            measureAndLayout();
            saveScreenshot();
        }
    };

    // Counts the three group image loads and reports the outcome once, after all of them finished
    public abstract static class LoadTracker {
        private int count;
        private boolean finished;
        private boolean loadFailed;

        /**
         * Synchronized, so concurrent reports cannot lose a count. onPartFailed counts through
         * here too.
         */
        synchronized void onPartDone() {
            count++;
            dispatchWhenReady();
        }

        void onPartFailed() {
            // Set before counting, so the flag is already true when the last part arrives.
            loadFailed = true;
            onPartDone();
        }

        private void dispatchWhenReady() {
            if (finished) {
                return;
            }

            if (count == 3) {
                // For example, two loads done and one failed give a count of 3 with the flag set,
                // so onFailure runs.
                if (loadFailed) {
                    onFailure();
                } else {
                    onSuccess();
                }
                finished = true;
            }
        }

        abstract void onFailure();

        abstract void onSuccess();
    }
}
