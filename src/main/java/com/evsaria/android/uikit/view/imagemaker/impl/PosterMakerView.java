/*
 * Builds a share poster off screen in stages. makeImage lets the subclass add views in bind, lays
 * the poster out once, and saves at once unless bind started picture loads through loadImage. In
 * that case pendingImages counts the outstanding loads, and the callback of the last load lays the
 * poster out again and saves it. Every outcome goes through notifySuccess or notifyFailure on the
 * main thread. The finished flag lets only the first outcome reach the callback and call release.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback;
import com.evsaria.android.utils.common.AppContext2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the simple share posters: a 1080 px wide vertical layout drawn off screen. A
 * subclass adds its views in bind and loads its pictures with loadImage; once every picture has
 * loaded the poster is drawn on white and saved as JPEG in the external cache folder under the
 * data's file name. Results reach the callback on the main thread, after which the view is
 * released. A picture that fails to load fails the whole poster.
 */
public abstract class PosterMakerView<T extends BaseFileInfo> extends LinearLayout implements ImageMaker<T> {

    /**
     * Exact measured width of the poster in px; the padding and margins below are fractions of it.
     */
    protected static final int POSTER_WIDTH = 1080;

    protected T data;
    private ImageMakerSaveCallback saveCallback;
    /**
     * Every view from createImage, so release can drop its controller even if the subclass never
     * added it to the layout.
     */
    private final List<AttachedDraweeView> imageViews = new ArrayList<>();
    /**
     * Loads started by loadImage and not yet finished; 0 means the poster can be drawn.
     */
    private int pendingImages;
    /**
     * Set by the first success or failure delivered on the main thread; later outcomes are dropped
     * there.
     */
    private boolean finished;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PosterMakerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 1080 / 20 = 54 px padding on each side.
        int padding = POSTER_WIDTH / 20;
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        this.saveCallback = callback;
    }

    /**
     * Adds the poster's views for the data; returns false when the data lacks something required.
     */
    protected abstract boolean bind(T data);

    @Override
    public void makeImage() {
        // onStart is reported before validation, so even a rejected poster reports a start
        // followed by a failure.
        notifyStart();
        if (data == null || !bind(data)) {
            notifyFailure();
            return;
        }
        // The first layout gives the views their size even when no picture has arrived yet; with
        // no pending loads it is also the final layout.
        layoutPoster();
        if (pendingImages == 0) {
            savePoster();
        }
    }

    protected TextView addText(CharSequence text, float sizePx, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 1080 / 40 = 27 px gap above each line of text.
        params.topMargin = POSTER_WIDTH / 40;
        addView(view, params);
        return view;
    }

    protected ImageView addQrCode(Bitmap qrCode, int sizePx) {
        ImageView view = new ImageView(getContext());
        view.setImageBitmap(qrCode);
        LayoutParams params = new LayoutParams(sizePx, sizePx);
        // The QR code is pushed to the end edge of the row.
        params.gravity = Gravity.END;
        params.topMargin = POSTER_WIDTH / 40;
        addView(view, params);
        return view;
    }

    /**
     * The view is only registered and sized here; the subclass must add it to a parent itself for
     * it to be drawn.
     */
    protected AttachedDraweeView createImage(int widthPx, int heightPx) {
        AttachedDraweeView view = new AttachedDraweeView(getContext());
        view.setLayoutParams(new LayoutParams(widthPx, heightPx));
        imageViews.add(view);
        return view;
    }

    /**
     * Starts loading a picture (web address or local path) into the view; the poster is saved
     * when the last one has arrived.
     */
    protected void loadImage(AttachedDraweeView view, String url) {
        // Counted before the request starts, so a load that finishes at once cannot bring the
        // count to zero early.
        pendingImages++;
        // Any address starting with "http", including "https", is parsed as a URI; anything else
        // is read as a file path.
        Uri uri = url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url));
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Loaded pictures can change the sizes, so the poster is laid out again
                        // before the last one triggers the save.
                        pendingImages--;
                        if (pendingImages == 0) {
                            layoutPoster();
                            savePoster();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // One failed picture ends the whole poster; the finished flag keeps later
                        // load results from reporting again.
                        notifyFailure();
                    }
                })
                .build());
    }

    private void layoutPoster() {
        // Width is fixed at 1080 px, and the height may grow to the largest value that fits in a
        // MeasureSpec size field, so it follows the content.
        measure(View.MeasureSpec.makeMeasureSpec(POSTER_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private void savePoster() {
        // A poster that has already reported, has been released or has no size cannot be drawn;
        // the failure is then dropped if a result was already delivered.
        if (finished || data == null || getWidth() <= 0 || getHeight() <= 0) {
            notifyFailure();
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            notifyFailure();
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Transparent pixels are filled with white first, since JPEG keeps no alpha.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        String name = data.getFileName();
        final File file = new File(AppContext2.getApplication2().getExternalCacheDir(),
                TextUtils.isEmpty(name) ? "poster_" + System.currentTimeMillis() + ".jpg" : name);
        BitmapSaver.saveBitmap(getContext(), bitmap, 90, file, new BitmapSaver.SaveCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(file.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                notifyFailure();
            }
        });
    }

    private void notifyStart() {
        // The callback is captured now, so a posted start still reaches it if release clears the
        // field before the post runs.
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
    }

    private void notifyFailure() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Only the first outcome is delivered; a duplicate failure or a failure after
                // success does nothing.
                if (finished) {
                    return;
                }
                finished = true;
                ImageMakerSaveCallback callback = saveCallback;
                if (callback != null) {
                    callback.onFailure();
                }
                // Release runs after the callback, so the callback still sees the views and data.
                release();
            }
        });
    }

    private void notifySuccess(final String path) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                finished = true;
                ImageMakerSaveCallback callback = saveCallback;
                if (callback != null) {
                    callback.onSuccess(path);
                }
                release();
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, which keeps the calls in order; from other
        // threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Drops the picture controllers, the data and the callback.
     */
    public void release() {
        // Each registered picture view loses its controller and gets the detach call, so its image
        // is let go.
        for (AttachedDraweeView view : imageViews) {
            view.setController(null);
            view.onDetachedFromWindow();
        }
        imageViews.clear();
        // Clearing data makes a later savePoster fail fast instead of drawing an empty view.
        data = null;
        saveCallback = null;
        removeAllViews();
    }
}
