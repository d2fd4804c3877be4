/*
 * Creates an image view for a Tangram cell, then dresses it with a Fresco placeholder, a failure
 * image and rounding on only the corners where the cell touches the layout's edges. createView
 * must run before bind, because bind uses the view and the corner radius that createView stores.
 * bind rebuilds the drawee hierarchy on every call and then starts loading the image.
 */
package com.ss.android.homed.pu_feed_card.follow.bean;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.TangramLayout;

public class RoundedImageCell implements TangramLayout.ViewCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private int cornerRadius;

    @Override
    public View createView(ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 67343);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        // The inflated root is cast to SimpleDraweeView, so the layout's root view must be one, or
        // the cast throws.
        imageView = (SimpleDraweeView) LayoutInflater.from(parent.getContext()).inflate(2131493565, parent, false);
        // The radius is 8dp converted to pixels, truncated to int; on a 3x-density screen that is
        // 24px.
        cornerRadius = (int) DimenUtils.dip2Px(parent.getContext(), 8f);
        return imageView;
    }

    /**
     * A corner gets cornerRadius only when both of its adjoining edges are set in edges. For
     * example, with left and top true and right and bottom false, only the top-left corner is
     * rounded. The white overlay colour paints the area cut off by the rounded corners.
     */
    public void bind(ImageInfo info, TangramLayout.LayoutEdges edges) {
        if (PatchProxy.proxy(new Object[]{info, edges}, this, changeQuickRedirect, false, 67344).isSupported) {
            return;
        }

        // 只在需要的角上设置圆角
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(imageView.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(2131231211)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImage(2131231203)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setRoundingParams(RoundingParams.fromCornersRadii(
                        edges.left && edges.top ? cornerRadius : 0,
                        edges.top && edges.right ? cornerRadius : 0,
                        edges.right && edges.bottom ? cornerRadius : 0,
                        edges.bottom && edges.left ? cornerRadius : 0
                ).setOverlayColor(Color.WHITE))
                .build();
        // The hierarchy is replaced before displayImage, so this load uses the new placeholder and
        // rounding.
        imageView.setHierarchy(hierarchy);

        FrescoImageLoader.displayImage(imageView, info);
    }
}
