/*
 * Builds and fills one rounded image tile for a TangramLayout. createView inflates a Fresco
 * SimpleDraweeView and computes an 8dp corner radius; it must run before bindImage, which uses
 * both fields. bindImage rebuilds the drawee hierarchy on each bind, rounding a corner only where
 * two outer edges of the whole layout meet, then loads the item's image if there is one.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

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
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageItem;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.TangramLayout;

public class FavoriteImageCell implements TangramLayout.ViewCreator {
    public static ChangeQuickRedirect patchRedirect;
    private SimpleDraweeView imageView;
    /**
     * Pixel radius set in createView; it is zero before that.
     */
    private int cornerRadius;

    @Override
    public View createView(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, patchRedirect, false, 53956);
        if (result.isSupported) {
            return (View) result.result;
        }
        imageView = (SimpleDraweeView) LayoutInflater.from(parent.getContext()).inflate(2131493564, parent, false);
        cornerRadius = (int) DimenUtils.dpToPx(parent.getContext(), 8.0F);
        return imageView;
    }

    public void bindImage(ImageListModel imageList, int position, TangramLayout.LayoutEdges edges) {
        if (PatchProxy.proxy(new Object[]{imageList, new Integer(position), edges}, this, patchRedirect, false, 53955).isSupported) {
            return;
        }
        // The item may be null; the hierarchy is still applied, but no image is loaded.
        ImageItem imageItem = imageList.getItem2(position);
        // 只在贴着整体边缘的一侧设置圆角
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
                ).setOverlayColor(Color.WHITE)).build();
        // The hierarchy is replaced on every bind because the rounded corners depend on this
        // position's edges. For example, a cell with edges.left and edges.top set rounds only its
        // top-left corner, while a cell touching only the top edge rounds none. setOverlayColor
        // paints the clipped corners white instead of masking them.
        imageView.setHierarchy(hierarchy);
        if (imageItem != null) {
            // Skipped for a null item, which leaves the placeholder image showing.
            FrescoImageLoader.displayImage(imageView, imageItem.getImageInfo());
        }
    }
}
