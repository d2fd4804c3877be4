package com.ss.android.homed.pm_im.gallery.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.gallery.GalleryImageManager;
import com.ss.android.homed.pm_im.gallery.GalleryUrlCache;
import com.ss.android.homed.pm_im.image.bean.ImageStore;
import com.ss.android.homed.pm_im.image.uriconvert.ImageFetcher;
import com.ss.android.image.photoview.OnPhotoTapListener;
import com.ss.android.image.photoview.OnViewTapListener;
import com.ss.android.image.photoview.PhotoDraweeView;

import java.io.File;

import me.kareluo.intensify.image.IntensifyImage;
import me.kareluo.intensify.image.IntensifyImageView;

public class PhotoImageView extends RelativeLayout {

    /**
     * Created once in the constructor and reused: bindItem stacks it above the image, the zoom
     * switch re-adds it on top, and onFinalImageSet hides it or hands it to the zoom helper.
     */
    public LoadingView loadingView;
    /**
     * Created on the first zoomable image and kept for any later switch on this view.
     */
    private ImageZoomHelper zoomHelper;
    public OnTapListener tapListener;
    public OnImageLongClickListener longClickListener;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loading view must exist before bindItem, which adds it and shows it.
        initLoadingView();
    }

    private void initLoadingView() {
        loadingView = new LoadingView(getContext());
    }

    /**
     * Each call builds a new PhotoDraweeView and starts its load before adding it, then adds the
     * loading overlay after it so the overlay is drawn on top.
     */
    public void bindItem(GalleryImageManager.GalleryImageItem item) {
        final PhotoDraweeView imageView = new PhotoDraweeView(getContext());
        // The real image is scaled to fit and centred; the placeholder and failure drawables are
        // centred and only shrunk, never enlarged, as CENTER_INSIDE does.
        GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(imageView.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImage(2131231202)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                .setFailureImage(2131231224)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        imageView.setHierarchy(hierarchyBuilder.build());
        String url = item.url;
        if (url != null && url.startsWith("file://")) {
            //local file uri
            loadImage(imageView, buildRequest(Uri.parse(url)), url, null);
        } else {
            // The cache is keyed by displayUri: on a hit the cached Uri is loaded and a Fresco
            // failure falls back to loadRemoteImage, which also refreshes the cache entry; on a
            // miss the fetch starts at once.
            Uri uri = GalleryUrlCache.getCachedUri(item.displayUri);
            if (uri != null) {
                loadImage(imageView, buildRequest(uri), url, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        loadRemoteImage(imageView, item);
                    }
                });
            } else {
                loadRemoteImage(imageView, item);
            }
        }
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.showLoading();
    }

    /**
     * Requests use Fresco's small disk cache and ask for decoding resized toward the screen's
     * pixel width and height, so large images are not decoded at full size.
     */
    private ImageRequest buildRequest(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setCacheChoice(ImageRequest.CacheChoice.SMALL)
                .setResizeOptions(new ResizeOptions(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels))
                .build();
    }

    /**
     * Resolves item.uri with item.template and looks the result up in the returned ImageStore
     * under that same uri; if the data or the entry is null, nothing is loaded.
     */
    private void loadRemoteImage(PhotoDraweeView imageView, GalleryImageManager.GalleryImageItem item) {
        ImageFetcher.fetch(item.uri, item.template,
                new EmptyResultCallback<ImageStore>() {
                    @Override
                    public void onStart(ApiResult<ImageStore> apiResult) {
                        if (apiResult.getData() != null) {
                            Image image = apiResult.getData().get(item.uri);
                            if (image != null) {
                                Uri uri = image.getDisplayUri();
                                // Stores the display url under the item's displayUri, the key
                                // bindItem checks first on a later bind of the same item.
                                GalleryUrlCache.cacheUrl(item.displayUri, image.getDisplayUrl());
                                loadImage(imageView, buildRequest(uri), item.url, null);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a Fresco controller for the request; the listener finishes the view once the final
     * image arrives and, on failure, forwards to the caller's listener.
     */
    private void loadImage(final PhotoDraweeView imageView, ImageRequest imageRequest, final String url, final ControllerListener<ImageInfo> controllerListener) {
        final BaseControllerListener<ImageInfo> imageLoaderListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                try {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // The drawee gets the decoded width and height before the tap and long-click
                    // handlers are attached.
                    imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            // The field is read when the tap happens, so a listener set after
                            // bindItem is still used.
                            if (tapListener != null) {
                                tapListener.onTap();
                            }
                        }
                    });
                    imageView.setOnViewTapListener(new OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            if (tapListener != null) {
                                tapListener.onTap();
                            }
                        }
                    });
                    imageView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (longClickListener != null) {
                                longClickListener.onLongClick();
                            }
                            // Returning false leaves the long click unconsumed, so other handling
                            // of the event still runs.
                            return false;
                        }
                    });
                    // If needZoom holds for the decoded size and the url does not end in .gif, all
                    // children, the drawee included, are removed, the zoomable view is added, and
                    // the loading view is re-added on top and not hidden here; a gif stays in the
                    // drawee, which auto-plays animations.
                    boolean needZoom = ImageZoomHelper.needZoom(imageInfo.getWidth(), imageInfo.getHeight(), 4);
                    if (needZoom && !url.endsWith(".gif")) {
                        removeAllViews();
                        showZoomableImage(url, loadingView, tapListener, null, longClickListener);
                        addView(loadingView);
                        return;
                    }

                    // Reached only when the image stays in the drawee, which is when the overlay
                    // is hidden.
                    loadingView.hideLoading();
                } catch (Throwable w) {
                    // failures while switching the views still hide the loading view
                    loadingView.hideLoading();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // In bindItem the listener is set only for the cached-Uri load, where it falls
                // back to the remote fetch; for other loads it is null and Fresco's failure
                // drawable stays.
                super.onFailure(id, throwable);
                if (controllerListener != null) {
                    controllerListener.onFailure(id, throwable);
                }
            }
        };


        // setOldController lets Fresco reuse the drawee's current controller, as on the second
        // load after a cached Uri fails.
        PipelineDraweeControllerBuilder pipelineBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController());
        pipelineBuilder = pipelineBuilder.setImageRequest(imageRequest);
        // Autoplay lets animated images, such as gifs kept in the drawee, play as soon as they are
        // set.
        pipelineBuilder = pipelineBuilder.setAutoPlayAnimations(true)
                .setControllerListener(imageLoaderListener);

        imageView.setController(pipelineBuilder.build());
    }


    /**
     * The listeners are captured as parameters at the moment of the switch, so later changes to
     * the fields are not seen by the zoomable view; path is the item's url, passed unchanged to
     * the helper.
     */
    private void showZoomableImage(final String path, final LoadingView loadingView, final OnTapListener tapListener, OnFileSaveListener saveListener, final OnImageLongClickListener longClickListener) {
        IntensifyImageView mIntensifyImage = new IntensifyImageView(getContext());

        mIntensifyImage.setOnSingleTapListener(new IntensifyImage.OnSingleTapListener() {
            @Override
            public void a(boolean tapRegionIsCenter) {
                if (tapListener != null) {
                    tapListener.onTap();
                }
            }
        });
        mIntensifyImage.setOnLongPressListener(new IntensifyImage.OnLongPressListener() {
            @Override
            public void a(boolean tapRegionIsCenter) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
            }
        });

        if (zoomHelper == null) {
            zoomHelper = new ImageZoomHelper();
        }
        zoomHelper.showImage(getContext(), mIntensifyImage, path, loadingView, saveListener);

        // Added after showImage is called; the caller then re-adds the loading view so it sits
        // above this view.
        addView(mIntensifyImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public interface OnTapListener {
        void onTap();
    }

    public interface OnImageLongClickListener {
        void onLongClick();
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnImageLongClickListener(OnImageLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Only passed on to ImageZoomHelper.showImage, and the one call here passes null.
     */
    public interface OnFileSaveListener {
        void onFileSaved(File fileType, String filePath);
    }
}
