/*
 * Supplies a ViewPager with one full-screen PhotoImageView page per image held in a
 * GalleryImageManager. The manager arrives through onData and is the only source of the page count
 * and the items, so getCount reports zero until onData has run. Each page is built in
 * instantiateItem, which binds the item, wires its tap to the OnItemTapListener given at
 * construction together with the page position, and adds the view to the container; destroyItem
 * removes that same view again.
 */
package com.ss.android.homed.pm_im.gallery.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_im.gallery.GalleryImageManager;
import com.ss.android.homed.pm_im.gallery.view.PhotoImageView;
import com.evsaria.android.utils.ExceptionUtils;

public class IMGalleryViewPagerAdapter extends PagerAdapter implements DataCallback<GalleryImageManager> {

    protected OnItemTapListener itemTapListener;
    private GalleryImageManager dataSource;

    public IMGalleryViewPagerAdapter(OnItemTapListener listener) {
        this.itemTapListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, because instantiateItem returns the very
        // PhotoImageView it added to the container.
        return view == object;
    }

    @Override
    public int getCount() {
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Position and item are final so the tap callback below reports the page it was created
        // for, even when it fires much later.
        final GalleryImageManager.GalleryImageItem item = dataSource.getItem(position);
        PhotoImageView photoImageView = null;
        try {
            photoImageView = new PhotoImageView(container.getContext());
            photoImageView.bindItem(item);
            photoImageView.setOnTapListener(new PhotoImageView.OnTapListener() {
                @Override
                public void onTap() {
                    if (itemTapListener != null) {
                        itemTapListener.onItemTap(position, item);
                    }
                }
            });
            photoImageView.setOnImageLongClickListener(new PhotoImageView.OnImageLongClickListener() {
                @Override
                public void onLongClick() {

                }
            });
            container.addView(photoImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            ExceptionUtils.throwIfDebug(e);
        }
        return photoImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onData(GalleryImageManager t) {
        // Only stores the manager; getCount and instantiateItem read it on their next call.
        this.dataSource = t;
    }
}
