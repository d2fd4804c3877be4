/*
 * ViewPager adapter that shows every item from a PreviewSelectionManager as a full-width page,
 * with videos in a plain drawee view and images in a zoomable one. Each page gets one click
 * listener. Plain views report through setOnClickListener and zoomable views through a tap
 * listener, and both end at pageListener. The manager arrives through onData, and getCount returns
 * 0 until it does. Pages are added to the container on creation and removed on destroy, and the
 * page view itself is the key the pager tracks.
 */
package com.ss.android.homed.pm_chooser.preview.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.image.zoomable.OnViewTapListener;
import com.ss.android.image.zoomable.ZoomableDraweeView;

public class PreviewImageViewPagerAdapter extends PagerAdapter implements DataCallback<PreviewSelectionManager> {

    public static ChangeQuickRedirect patchRedirect;

    private PreviewSelectionManager dataSource;
    /**
     * Public so the page click handler can read it at click time.
     */
    public SelectionCallback pageListener;
    /**
     * Used for both decode dimensions: on a 1080 px wide screen each page decodes within 1080 x
     * 1080.
     */
    private int screenWidth;



    public PreviewImageViewPagerAdapter(Context context, SelectionCallback listener) {
        this.screenWidth = DimenUtils.getScreenWidth(context);
        this.pageListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public View createPageView(ViewGroup container, int position) {
        // If the PatchProxy result reports isSupported, its view is returned in place of a built
        // page.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, patchRedirect, false, 43797);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Indexes all items, not just the selected ones, which matches getCount using
        // getAllItemCount.
        PreviewSelectionManager.SelectableMediaItem item = dataSource.getItemAt(position);
        if (item == null || item.getUri() == null) {
            return container;
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(item.getUri())
                .setResizeOptions(new ResizeOptions(screenWidth, screenWidth))
                .setLocalThumbnailPreviewsEnabled(true)
                .build();

        // One listener per page. It carries this page's position and item to pageListener.
        View.OnClickListener clickListener = new PreviewImageViewPagerAdapter$1(this, position, item);

        View view;
        // Video items get a non-zoomable view that starts any animation. Every other item gets
        // pinch zoom.
        if (item.isVideo()) {
            view = createFrescoView(container, request, clickListener);
        } else {
            view = createZoomableView(container, request, clickListener);
        }
        // Both -1 values mean MATCH_PARENT. The view must be in the container before it is
        // returned, because the pager matches pages by identity through isViewFromObject.
        container.addView(view, -1, -1);
        return view;
    }

    private View createFrescoView(ViewGroup container, ImageRequest request, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, request, listener}, this, patchRedirect, false, 43794);
        if (result.isSupported) {
            return (View) result.result;
        }

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(container.getContext());
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(simpleDraweeView.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, patchRedirect, false, 43790).isSupported) {
                            return;
                        }

                        // Fresco gives an Animatable only for animated results. Starting it here
                        // makes playback begin as soon as the final image is set, with no user
                        // action.
                        if (animatable != null) {
                            animatable.start();
                        }
                    }
                })
                .build();
        simpleDraweeView.setController(controller);
        // A plain click listener is enough here because the view handles no zoom gestures.
        simpleDraweeView.setOnClickListener(listener);
        return simpleDraweeView;
    }

    private View createZoomableView(ViewGroup container, ImageRequest request, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, request, listener}, this, patchRedirect, false, 43796);
        if (result.isSupported) {
            return (View) result.result;
        }

        ZoomableDraweeView zoomableDraweeView = new ZoomableDraweeView(container.getContext());
        zoomableDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(zoomableDraweeView.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        zoomableDraweeView.setHierarchy(hierarchy);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(zoomableDraweeView.getController())
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, patchRedirect, false, 43791).isSupported) {
                            return;
                        }
                        // The zoomable view gets the decoded width and height so its zoom and
                        // bounds can follow the real image size.
                        zoomableDraweeView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                })
                .build();
        zoomableDraweeView.setController(controller);
        // Taps come through OnViewTapListener instead of setOnClickListener. The shared listener
        // is then called with the zoomable view as its source.
        zoomableDraweeView.setOnViewTapListener(new OnViewTapListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onViewTap(View view, float x, float y) {
                if (PatchProxy.proxy(new Object[]{view, new Float(x), new Float(y)}, this, patchRedirect, false, 43792).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onClick(zoomableDraweeView);
                }
            }
        });

        return zoomableDraweeView;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 43795);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 before onData, so the pager shows no pages until data arrives.
        return dataSource == null ? 0 : dataSource.getAllItemCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because createPageView returns the same object it added to the
        // container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, 43793).isSupported) {
            return;
        }
        // Removes the view that instantiateItem added, so the container holds only the pages the
        // pager keeps alive.
        container.removeView((View) object);
    }

    @Override
    public void onData(PreviewSelectionManager data) {
        // Only stores the reference, without notifying the pager, so the caller must call
        // notifyDataSetChanged for new data to show.
        this.dataSource = data;
    }
}
