/*
 * Composes a share image from one record: a banner, a QR code of the record's download link and
 * the record's picture are sized from a 1080px design width, and Fresco loads the picture. When
 * the picture arrives, the view is measured, laid out and drawn into a bitmap that BitmapSaver
 * writes to the external cache. Call setData and setImageMakerSaveCallback before makeImage.
 * Success and failure reports reach the callback on the main thread and are followed by recycle,
 * which empties the view.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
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

public class ImageMakerView3 extends LinearLayout implements ImageMaker<ImageMakerData2> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read once at construction; it is both the base of the 1080px design scale and the exact
     * width remeasure forces on the composed image.
     */
    public final int screenWidth = DimenUtils.getScreenWidth(getContext());
    private final int screenHeight = DimenUtils.getScreenHeight(getContext());
    private LinearLayout contentLayout;
    private ImageView bannerView;
    public AttachedDraweeView attachedDraweeView;
    private ImageView qrCodeView;
    /**
     * The single record makeImage works on; saveToFile takes its file name from it, and recycle
     * clears it.
     */
    private ImageMakerData2 data;
    /**
     * Receives onStart, onFailure and onSuccess(path), each delivered through runOnMainThread.
     */
    private ImageMakerSaveCallback saveCallback;

    public ImageMakerView3(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the layout straight into this view and keeps the four children that makeImage
     * resizes and fills; it runs from the constructor, so they exist before any other call.
     */
    private void initViews() {
        // When a hotfix patch handles this method, PatchProxy reports isSupported and the body is
        // skipped; most methods here open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81332).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.uikit_image_maker_photo3, this, true);
        contentLayout = findViewById(R.id.ll_layout);
        bannerView = findViewById(R.id.iv_banner);
        attachedDraweeView = findViewById(R.id.drawee_view);
        qrCodeView = findViewById(R.id.iv_qr_code);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, quickRedirect, false, 81344).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, quickRedirect, false, 81339).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * Measures and lays out the view by hand, so getWidth and getHeight hold real values for
     * saveToFile without waiting for a layout pass: width is forced to exactly screenWidth, and
     * height may grow to fit all content.
     */
    private void remeasure() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81333).isSupported) {
            return;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        // Integer.MAX_VALUE >> 2 is 536,870,911, which fits in the 30 bits a MeasureSpec keeps for
        // size, so the bound is in effect unlimited.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        measure(widthSpec, heightSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setData(ImageMakerData2 data) {
        this.data = data;
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        this.saveCallback = callback;
    }

    @Override
    public void makeImage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81341).isSupported) {
            return;
        }
        // onStart goes out before the checks, so a caller sees a start even for a call that fails
        // at once.
        notifySaved();
        // A missing record or an empty path fails at once; notifyFailed then also recycles the
        // view.
        if (data == null || TextUtils.isEmpty(data.getImagePath())) {
            notifyFailed();
            return;
        }
        // Sizes are designed for a 1080px wide layout and scaled to the screen width
        float scale = screenWidth * 1.0f / 1080;
        ViewGroup.LayoutParams contentLp = contentLayout.getLayoutParams();
        // On a 720px wide screen the scale is 0.667, so this height is 215px, the banner is 364 by
        // 104px and the QR code is 146px square.
        contentLp.height = (int) (323 * scale);
        contentLayout.setPadding((int) (81 * scale), 0, (int) (50 * scale), 0);

        ViewGroup.LayoutParams bannerLp = bannerView.getLayoutParams();
        bannerLp.width = (int) (546 * scale);
        bannerLp.height = (int) (156 * scale);

        ViewGroup.LayoutParams qrCodeLp = qrCodeView.getLayoutParams();
        int qrSize = (int) (220 * scale);
        qrCodeLp.width = qrSize;
        qrCodeLp.height = qrSize;

        // The QR code encodes getDownloadUrl, which falls back to a fixed link when none was set,
        // at qrSize pixels with the icon_article_qrcode drawable as logo.
        Bitmap qrCodeBmp = QrCodeGenerator.createQrCodeWithLogo(data.getDownloadUrl(), qrSize, BitmapFactory.decodeResource(getResources(), R.drawable.icon_article_qrcode));
        qrCodeView.setImageBitmap(qrCodeBmp);

        Uri uri;
        // A path starting with http, which also covers https, is loaded as a web URI; anything
        // else is read as a local file path.
        if (data.getImagePath().startsWith("http") || data.getImagePath().startsWith("https")) {
            uri = Uri.parse(data.getImagePath());
        } else {
            File file = new File(data.getImagePath());
            uri = Uri.fromFile(file);
        }

        // Decoding is cut down to the screen size with 10,485,760 (1024*1024*10) as the size
        // limit, and progressive rendering is off.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(false)
                .setResizeOptions(new ResizeOptions(screenWidth, screenHeight, 1024 * 1024 * 10))
                .build();
        AbstractDraweeController dc = Fresco.newDraweeControllerBuilder().setOldController(attachedDraweeView.getController())
                .setAutoPlayAnimations(false)
                .setImageRequest(imageRequest)
                .setCallerContext((Object) uri)
                .setControllerListener(new com.facebook.drawee.controller.ControllerListener<ImageInfo>() {
                    public static ChangeQuickRedirect quickRedirect;
                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, quickRedirect, false, 81325).isSupported) {
                            return;
                        }
                        SimpleDraweeView draweeView = attachedDraweeView;
                        // recycle nulls this field, so an image arriving after recycle stops here
                        // without saving or reporting.
                        if (draweeView == null) {
                            return;
                        }
                        int width = screenWidth;
                        int height = (int)(width * 1.0f / imageInfo.getWidth() * imageInfo.getHeight());
                        draweeView.getLayoutParams().width = width;
                        draweeView.getLayoutParams().height = height;
                        draweeView.requestLayout();
                        remeasure();
                        ImageMakerView3.this.saveToFile();
                    }

                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{id, throwable}, this, quickRedirect, false, 81326).isSupported) {
                            return;
                        }
                        notifyFailed();
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }
                }).build();
        attachedDraweeView.setController(dc);
        // Lays the view out now with the new sizes; saving waits for onFinalImageSet.
        remeasure();
    }

    /**
     * Draws the whole laid-out view on white into a bitmap of the view's size, and has BitmapSaver
     * write it at quality 90 to a file named by data.getFileName in the external cache.
     */
    public void saveToFile() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81343).isSupported) {
            return;
        }
        final ImageMakerData2 data = this.data;
        if (data == null) {
            return;
        }
        Bitmap bmp = null;
        // An OutOfMemoryError while allocating leaves bmp null, and it is passed on as is.
        try {
            bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            draw(canvas);
        } catch (OutOfMemoryError ignored) {

        }

        // getExternalCacheDir returns null when external storage is unavailable, and a File with a
        // null parent uses the name alone.
        final File localTempFile = new File(AppContext2.getApplication2().getExternalCacheDir() , data.getFileName());
        final File file = localTempFile;
        BitmapSaver.saveBitmap(getContext(), bmp, 90, file, new BitmapSaver.SaveCallback() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81328).isSupported) {
                    return;
                }
                notifyPathSaved(file.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81327).isSupported) {
                    return;
                }
                notifyFailed();
            }
        });
    }

    /**
     * Frees what the view holds after a report: it detaches the drawee's controller, drops the QR
     * bitmap, and clears the fields and children. Any Throwable is swallowed, and a repeat call
     * finds nulls and ends quietly.
     */
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81345).isSupported) {
            return;
        }
        try {
            if (attachedDraweeView != null) {
                attachedDraweeView.setController(null);
                attachedDraweeView.onDetachedFromWindow();
            }
            if (qrCodeView != null) {
                qrCodeView.setImageBitmap(null);
            }
            this.attachedDraweeView = null;
            this.qrCodeView = null;
            this.data = null;
            this.saveCallback = null;
            removeAllViews();
            onDetachedFromWindow();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends onStart to the callback on the main thread; unlike the two reports below, it leaves
     * the view intact.
     */
    private void notifySaved() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81342).isSupported) {
            return;
        }
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81329).isSupported) {
                        return;
                    }
                    callback.onStart();
                }
            });
        }
    }

    private void notifyFailed() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81336).isSupported) {
            return;
        }
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81330).isSupported) {
                        return;
                    }
                    callback.onFailure();
                    // recycle runs after the callback, on the main thread, so the callback is told
                    // before the view is emptied.
                    recycle();
                }
            });
        } else {
            // Without a callback the view is recycled at once on the current thread.
            recycle();
        }
    }

    /**
     * Same pattern as notifyFailed, but reports onSuccess with the saved file's absolute path.
     */
    private void notifyPathSaved(final String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, quickRedirect, false, 81340).isSupported) {
            return;
        }
        final ImageMakerSaveCallback callback = saveCallback;
        if (callback != null) {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81331).isSupported) {
                        return;
                    }
                    callback.onSuccess(path);
                    recycle();
                }
            });
        } else {
            recycle();
        }
    }

    /**
     * Runs inline when already on the main thread, so the callback then finishes before the notify
     * method returns; otherwise it posts to the main looper.
     */
    private void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, quickRedirect, false, 81337).isSupported) {
            return;
        }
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
