/*
 * Renders a share card off screen at a fixed 1080-pixel width and passes the drawn bitmap to
 * BitmapSaver.saveBitmap with a file under the external cache dir. makeImage fills the title,
 * description, a thumbnail row, up to three cover images and a QR code from the bean given to
 * setData, then starts a Fresco load for each image. A LoadCounter counts each load that finishes,
 * fails or is skipped for an empty URL. When the count reaches the number of loads started, it
 * lays the view out again and exports it. Start, failure and success go to the
 * ImageMakerSaveCallback on the main thread, and failure or success then calls release, which
 * clears the views and fields. Most methods skip their body when PatchProxy.proxy reports
 * isSupported.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.evsaria.android.uikit.R;
import com.evsaria.android.uikit.view.imagemaker.AttachedDraweeView;
import com.evsaria.android.uikit.view.imagemaker.ImageMaker;
import com.evsaria.android.uikit.view.imagemaker.ImageMakerSaveCallback;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.common.QrCodeGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMakerPreviewView extends LinearLayout implements ImageMaker<StyleTestImageMakerBean> {
    public static ChangeQuickRedirect patchRedirect;

    private TextView titleView;
    private TextView descView;
    private ImageView imageView;
    private LinearLayout thumbContainer;
    /**
     * Thumbnail drawees created in makeImage, kept so release can clear their controllers.
     */
    private List<AttachedDraweeView> thumbViews = new ArrayList<>();
    /**
     * The three cover drawees from the layout, in the order holder_3, holder_1, holder; cover URL
     * i goes to entry i.
     */
    private List<AttachedDraweeView> placeholderViews = new ArrayList<>();
    private StyleTestImageMakerBean data;
    private ImageMakerSaveCallback saveCallback;
    /**
     * Created in makeImage before any load starts and nulled by release; load listeners check for
     * null before counting.
     */
    public LoadCounter loadCounter;
    /**
     * Export width in pixels; makeImage scales 375-unit design sizes by designWidth / 375, and
     * covers are resized to this width once loaded.
     */
    private int designWidth = 1080;
    /**
     * Upper bounds that makeImage overwrites with the smaller of the bound and the matching list
     * size.
     */
    private int maxThumbs = 5;
    private int maxPlaceholders = 3;

    // Exports the image once every requested image has either loaded or failed.
    public class LoadCounter {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * count is the number of loads finished so far and target the number started; done is set
         * once the export has run, so later increments do nothing.
         */
        private int count;
        private int target;
        private boolean done;

        public LoadCounter(int target) {
            this.target = target;
        }

        public void onAllLoaded() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81392).isSupported) {
                measureAndLayout();
                exportImage();
            }
        }

        /**
         * synchronized so that concurrent load callbacks cannot lose a count or export twice;
         * checkComplete runs inside the same lock.
         */
        synchronized void increment() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81390).isSupported) {
                count++;
                checkComplete();
            }
        }

        private void checkComplete() {
            // Fires only on the increment that makes count equal target. For example, 5 thumbnails
            // and 2 covers give target 7, so the seventh increment exports. onAllLoaded runs on
            // the thread that delivered that increment.
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81391).isSupported && !done && count == target) {
                onAllLoaded();
                this.done = true;
            }
        }
    }


    public void setData(StyleTestImageMakerBean data) {
        this.data = data;
    }

    public ImageMakerPreviewView(Context context) {
        super(context);
        // Inflates the layout and looks up the fixed children; makeImage writes to these views.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81398).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ui_image_maker_preview_style_test, this, true);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        imageView = findViewById(R.id.qr_code);
        thumbContainer = findViewById(R.id.thumb_container);
        // The order of these adds decides which cover URL lands in which slot.
        placeholderViews.add(findViewById(R.id.green_view_place_holder_3));
        placeholderViews.add(findViewById(R.id.green_view_place_holder_1));
        placeholderViews.add(findViewById(R.id.green_view_place_holder));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, patchRedirect, false, 81411).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.proxy(new Object[]{newConfig}, this, patchRedirect, false, 81404).isSupported) {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Measures at exactly designWidth, with height allowed up to Integer.MAX_VALUE >> 2, which
     * fits the 30-bit size field of a MeasureSpec. It then lays out at the origin, so getWidth and
     * getHeight hold the measured size when exportImage draws.
     */
    private void measureAndLayout() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81399).isSupported) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(designWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            measure(widthSpec, heightSpec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void setImageMakerSaveCallback(ImageMakerSaveCallback callback) {
        this.saveCallback = callback;
    }

    @Override
    public void makeImage() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81408).isSupported) {
            notifyStart();
            // A null bean or an empty cover list fails at once; onStart has already been sent, so
            // a callback sees onStart and then onFailure.
            if (data == null || (data.getCoverImageUrlList() != null && data.getCoverImageUrlList().size() == 0)) {
                notifyFailure();
                return;
            }
            // Example: 7 elements and 2 cover URLs give maxThumbs 5 and maxPlaceholders 2.
            maxThumbs = Math.min(maxThumbs, data.getElementList().size());
            maxPlaceholders = Math.min(maxPlaceholders, data.getCoverImageUrlList().size());
            // The counter must exist before the loops, because an empty URL counts synchronously
            // inside loadImage and would otherwise be lost.
            loadCounter = new LoadCounter(maxThumbs + maxPlaceholders);
            titleView.setText(data.getTitle());
            descView.setText(data.getDesc());
            // factor is 1080 / 375 = 2.88, so a thumbnail is 158 by 201 pixels, each one after the
            // first gets a 40-pixel left margin, and borderRadius comes out as 138.
            float factor = (float) designWidth / 375.0f;
            for (int i = 0; i < maxThumbs; i++) {
                ViewGroup parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_style_test_image, thumbContainer, false);
                thumbContainer.addView(parent);
                parent.getLayoutParams().height = (int) (70.0f * factor);
                parent.getLayoutParams().width = (int) (55.0f * factor);
                AttachedDraweeView thumbView = parent.findViewById(R.id.image);
                TextView titleView = parent.findViewById(2131298504);
                if (i > 0) {
                    ((LinearLayout.LayoutParams) parent.getLayoutParams()).leftMargin = (int) (14.0f * factor);
                }
                int borderRadius = (int) (48.0f * factor);
                // The element's key becomes the caption and its value the image URL.
                if (i < data.getElementList().size()) {
                    titleView.setText(((ShareInfo2.Tag) data.getElementList().get(i)).key);
                    thumbViews.add(thumbView);
                    loadImage(thumbView, parent, ((ShareInfo2.Tag) data.getElementList().get(i)).value, borderRadius, false);
                }
            }
            for (int i = 0; i < maxPlaceholders; i++) {
                if (i < data.getCoverImageUrlList().size() && i < placeholderViews.size()) {
                    // Covers are loaded with scale set, so on arrival each is shown and resized to
                    // designWidth by 648.
                    loadImage(placeholderViews.get(i), placeholderViews.get(i), (String) data.getCoverImageUrlList().get(i), designWidth, true);
                }
            }
            // The QR bitmap is built synchronously from getQrString, 220 and the logo resource, so
            // it takes no counter slot.
            imageView.setImageBitmap(QrCodeGenerator.createQrCodeWithLogo(data.getQrString(), 220, BitmapFactory.decodeResource(getResources(), R.drawable.qr_code_logo)));
            // This first layout runs with images still pending; onAllLoaded measures again after
            // the covers have been resized.
            measureAndLayout();
        }
    }

    /**
     * Starts one Fresco load into drawee, and each call leads to one increment: immediately for an
     * empty URL, otherwise from onFinalImageSet or onFailure. parent is the view that is hidden on
     * an empty URL or a failure, and size is applied only when scale is true.
     */
    private void loadImage(AttachedDraweeView drawee, View parent, String url, int size, boolean scale) {
        if (PatchProxy.proxy(new Object[]{drawee, parent, url, new Integer(size), new Byte(scale ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 81396).isSupported) {
            return;
        }
        // An empty URL hides the slot but still counts, so the total can reach target.
        if (TextUtils.isEmpty(url)) {
            parent.setVisibility(GONE);
            if (loadCounter != null) {
                loadCounter.increment();
                return;
            }
            return;
        }
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, patchRedirect, false, 81383).isSupported) {
                    return;
                }
                if (scale) {
                    setViewSize(drawee, size, 648);
                }
                if (loadCounter != null) {
                    loadCounter.increment();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, patchRedirect, false, 81384).isSupported) {
                    return;
                }
                // A failed image hides its slot but still counts toward target.
                parent.setVisibility(GONE);
                if (loadCounter != null) {
                    loadCounter.increment();
                }
            }
        };
        Uri uri = toUri(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        // Reuses the drawee's old controller, turns animation autoplay off and attaches the
        // listener that drives the counter.
        drawee.setController(((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder)
                ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(drawee.getController()).setAutoPlayAnimations(false))
                        .setImageRequest(imageRequest).setCallerContext((Object) uri)).setControllerListener(listener)).build());
    }

    private void setViewSize(AttachedDraweeView drawee, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{drawee, new Integer(width), new Integer(height)}, this, patchRedirect, false, 81405).isSupported) {
            drawee.setVisibility(VISIBLE);
            drawee.getLayoutParams().width = width;
            drawee.getLayoutParams().height = height;
            drawee.requestLayout();
        }
    }

    private Uri toUri(String pathOrUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pathOrUrl}, this, patchRedirect, false, 81401);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // Any string starting with http is parsed as a URL; anything else is treated as a local
        // path and becomes a file URI.
        return pathOrUrl.startsWith("http") || pathOrUrl.startsWith("https")
                ? Uri.parse(pathOrUrl) : Uri.fromFile(new File(pathOrUrl));
    }

    private void exportImage() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81410).isSupported && data != null) {
            // RGB_565 has no alpha, so the canvas is filled white before draw to give the export a
            // defined background.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            draw(canvas);
            // The target is a file named by getFileName under the external cache dir; an existing
            // file with that name is deleted before saving.
            File cacheExportDir = new File(AppContext2.getApplication2().getExternalCacheDir(), data.getFileName());
            if (cacheExportDir.exists()) {
                cacheExportDir.delete();
            }
            // Passes 90 to BitmapSaver; failure goes to notifyFailure and success reports the
            // absolute file path, and both paths end in release.
            BitmapSaver.saveBitmap(getContext(), bitmap, 90, cacheExportDir, new BitmapSaver.SaveCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onFailure() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81385).isSupported) {
                        notifyFailure();
                    }
                }

                @Override
                public void onSuccess() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81386).isSupported) {
                        notifySuccess(cacheExportDir.getAbsolutePath());
                    }
                }
            });
        }
    }

    public void release() {
        // Clears image controllers and the QR bitmap, empties both lists, nulls the views, data,
        // callback and counter, and removes the children. After this, makeImage cannot run on this
        // view again. Any Throwable raised inside is caught and dropped.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81412).isSupported) {
            try {
                for (AttachedDraweeView view : placeholderViews) {
                    view.setController(null);
                    view.onDetachedFromWindow();
                }
                for (AttachedDraweeView view : thumbViews) {
                    view.setController(null);
                    view.onDetachedFromWindow();
                }
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                }
                placeholderViews.clear();
                thumbViews.clear();
                titleView = null;
                descView = null;
                thumbContainer = null;
                imageView = null;
                data = null;
                saveCallback = null;
                loadCounter = null;
                removeAllViews();
                onDetachedFromWindow();
            } catch (Throwable ignored) {
            }
        }
    }

    private void notifyStart() {
        // The callback is read into a local before posting, so a later release that nulls
        // saveCallback does not affect the posted runnable.
        ImageMakerSaveCallback callback = saveCallback;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81409).isSupported && callback != null) {
            runOnMainThread(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81387).isSupported) {
                        callback.onStart();
                    }
                }
            });
        }
    }

    private void notifyFailure() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81402).isSupported) {
            ImageMakerSaveCallback callback = saveCallback;
            if (callback != null) {
                runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81388).isSupported) {
                            callback.onFailure();
                            // release follows the callback in the same runnable, so the two run in
                            // order on the main thread.
                            release();
                        }
                    }
                });
            } else {
                // Without a callback, release still runs so the views and bitmaps are dropped.
                release();
            }
        }
    }

    private void notifySuccess(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 81407).isSupported) {
            ImageMakerSaveCallback callback = saveCallback;
            if (callback != null) {
                runOnMainThread(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81389).isSupported) {
                            callback.onSuccess(path);
                            release();
                        }
                    }
                });
            } else {
                release();
            }
        }
    }

    private void runOnMainThread(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, this, patchRedirect, false, 81403).isSupported && runnable != null) {
            // Runs inline when already on the main looper's thread and otherwise posts through a
            // new main-looper Handler, so a notify call from the main thread completes, including
            // its release, before it returns.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }
}
