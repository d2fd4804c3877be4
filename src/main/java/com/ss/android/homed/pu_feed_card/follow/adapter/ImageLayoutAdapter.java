/*
 * Feeds a list of images to a TangramLayout, creating one RoundedImageCell per item and binding
 * each cell to its image and layout edges. The caller sets the list with setImages; the item count
 * follows that list, the visible count is fixed at three and cells are separated by a one-dp gap.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.bean.RoundedImageCell;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.view.TangramLayout;

import java.util.List;

public class ImageLayoutAdapter extends TangramLayout.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    private List<ImageInfo> images;
    private int dividerWidth;

    public ImageLayoutAdapter(Context context) {
        // Converts 1 dp to whole pixels once; at a density of 3.0 this is 3, at 1.5 the 1.5 result
        // truncates to 1.
        dividerWidth = (int) DimenUtils.dpToPx(context, 1.0f);
    }

    public void setImages(List<ImageInfo> imageInfos) {
        // Keeps the caller's list itself rather than a copy, so later edits to it change the count
        // and binding.
        images = imageInfos;
    }

    @Override
    public RoundedImageCell createItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67314);
        if (proxyResult.isSupported) {
            return (RoundedImageCell) proxyResult.result;
        }
        return new RoundedImageCell();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67315);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return images == null ? 0 : images.size();
    }

    @Override
    public int getVisibleCount() {
        return 3;
    }

    @Override
    public int getGap() {
        return dividerWidth;
    }

    @Override
    public void bindView(TangramLayout.ViewCreator viewCreator, int position) {
        bindItem((RoundedImageCell) viewCreator, position);
    }

    @Override
    public void bindViewWithEdges(TangramLayout.ViewCreator viewCreator, int position, TangramLayout.LayoutEdges edges) {
        bindItemWithListener((RoundedImageCell) viewCreator, position, edges);
    }

    public void bindItemWithListener(RoundedImageCell viewCreator, int position, TangramLayout.LayoutEdges edges) {
        if (PatchProxy.proxy(new Object[]{viewCreator, new Integer(position), edges}, this, patchRedirect, false, 67316).isSupported) {
            return;
        }
        // Requires setImages to have been given a list with more than position entries; a null
        // list reports zero items.
        viewCreator.bind(images.get(position), edges);
    }

    public void bindItem(RoundedImageCell viewCreator, int position) {
    }
}
