/*
 * Feeds an ImageListModel to a TangramLayout as a set of image cells. onData stores the model and
 * getItemCount reads its size. createItem builds FavoriteImageCell views, and bindViewWithEdges
 * passes each position and its layout edges to the cell's bindImage. getGap returns 1dp of
 * spacing, and getVisibleCount reports five.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

import android.content.Context;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.evsaria.android.uikit.view.TangramLayout;

public class FavoriteImageAdapter extends TangramLayout.Adapter implements DataCallback<ImageListModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 1dp converted to pixels once in the constructor, e.g. 3px at a density of 3.0; the int cast
     * truncates fractional values.
     */
    private int dividerWidth;
    /**
     * Null until onData, during which getItemCount reports zero.
     */
    private ImageListModel imageList;
    public FavoriteImageAdapter(Context context) {
        dividerWidth = (int) DimenUtils.dpToPx(context, 1.0F);
    }

    public void bindCell(FavoriteImageCell viewCreator, int position, TangramLayout.LayoutEdges edges) {
        if (PatchProxy.proxy(new Object[]{viewCreator, new Integer(position), edges}, this, patchRedirect, false, 53952).isSupported) {
            return;
        }
        // imageList must already be set, since bindImage reads from it without a null check.
        viewCreator.bindImage(imageList, position, edges);
    }

    @Override
    public TangramLayout.ViewCreator createItem() {
        return createCell();
    }

    @Override
    public void bindViewWithEdges(TangramLayout.ViewCreator viewCreator, int position, TangramLayout.LayoutEdges edges) {
        bindCell((FavoriteImageCell) viewCreator, position, edges);
    }

    @Override
    public int getGap() {
        return dividerWidth;
    }

    @Override
    public int getVisibleCount() {
        return 5;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53953);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null model counts as zero images.
        return imageList == null ? 0 : imageList.getItemCount();
    }

    @Override
    public void bindView(TangramLayout.ViewCreator viewCreator, int position) {
        onBindCell((FavoriteImageCell) viewCreator, position);
    }

    public void onBindCell(FavoriteImageCell viewCreator, int position) {
    }

    public FavoriteImageCell createCell() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53954);
        if (result.isSupported) {
            return (FavoriteImageCell) result.result;
        }
        return new FavoriteImageCell();
    }

    @Override
    public void onData(ImageListModel imageListModel) {
        this.imageList = imageListModel;
    }
}
