/*
 * Common base for the image list's view holders: it inflates the given layout, keeps the view type
 * and the listener that subclasses notify, and leaves binding and attach or detach handling as
 * no-ops to override.
 */
package com.ss.android.homed.pm_usercenter.imagelist.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.imagelist.adapter.ImageListAdapterListener;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;

public class ImageListBaseViewHolder extends VBaseViewHolder {
    protected ImageListAdapterListener listener;
    protected int viewType;

    public ImageListBaseViewHolder(ViewGroup parent, int layoutId, int viewType, ImageListAdapterListener listener) {
        // Inflated with attachToRoot false because the recycler adds the view itself; the parent
        // still supplies the layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
        this.listener = listener;
    }

    public void bind(ImageListModel model, int position, ILogParams params) {
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

}
