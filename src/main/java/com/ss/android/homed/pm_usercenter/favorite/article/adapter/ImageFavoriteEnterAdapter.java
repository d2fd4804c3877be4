/*
 * Shows one entry row for image-collection favorites in a vlayout list, with a total count and a
 * strip of thumbnails. onData stores the ImageListModel, and getItemCount gives one row only when
 * that model exists and has items. createEnterViewHolder hands the model and listener to a new
 * holder, whose initViews wires a FavoriteImageAdapter into a TangramLayout and sets the click
 * listener. bindEnterViewHolder then refreshes the count text and tells the thumbnail adapter its
 * data changed. Holders keep the model reference given at creation, so onData only affects holders
 * created afterwards.
 */
package com.ss.android.homed.pm_usercenter.favorite.article.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VBaseViewHolder;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.imagelist.model.ImageListModel;
import com.evsaria.android.uikit.view.TangramLayout;

/**
 * 图集收藏入口
 */
public class ImageFavoriteEnterAdapter extends DelegateAdapter.Adapter implements DataCallback<ImageListModel> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Callback fired when the entry row is tapped, after the click passes the double-click
     * interception.
     */
    public interface ImageFavoriteEnterListener {
        void onEnterClick();
    }

    public static class ImageFavoriteEnterViewHolder extends VBaseViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private TextView titleView;
        private ImageListModel imageList;
        private TangramLayout imageLayout;
        private FavoriteImageAdapter imageAdapter;
        /**
         * Read directly by the click listener class
         * ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1; it may be null, in which case
         * clicks do nothing.
         */
        public ImageFavoriteEnterListener listener;

        public ImageFavoriteEnterViewHolder(ViewGroup parent, ImageListModel imageList, ImageFavoriteEnterListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(2131493524, parent, false));
            // Both fields must be set before initViews, which hands imageList to the thumbnail
            // adapter.
            this.imageList = imageList;
            this.listener = listener;
            initViews();
        }

        private void initViews() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53947).isSupported) {
                return;
            }
            titleView = itemView.findViewById(2131298423);
            imageLayout = itemView.findViewById(2131297627);
            imageAdapter = new FavoriteImageAdapter(itemView.getContext());
            // The thumbnail adapter shares the same model reference, so notifyDataChanged in
            // bindData redraws from whatever that model holds now.
            imageAdapter.onData(imageList);
            imageLayout.setAdapter(imageAdapter);
            // A tap anywhere on the row goes through the listener class and the double-click
            // aspect.
            itemView.setOnClickListener(new ImageFavoriteEnterAdapter$ImageFavoriteEnterViewHolder$1(this));
        }

        private void bindData() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53948).isSupported) {
                return;
            }
            // Uses getTotal() rather than the item count; for example, a total of 30 with 5 items
            // loaded shows "30" plus the suffix. imageList is not null-checked here, so the holder
            // must have been created while the model was set.
            titleView.setText(imageList.getTotal() + "\u7bc7");
            imageAdapter.notifyDataChanged();
        }
    }

    private SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
    private ImageListModel imageList;
    private ImageFavoriteEnterAdapter.ImageFavoriteEnterListener listener;

    public ImageFavoriteEnterAdapter(ImageFavoriteEnterAdapter.ImageFavoriteEnterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEnterViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEnterViewHolder((ImageFavoriteEnterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53950);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (imageList == null) {
            return 0;
        }
        // Any non-empty model gives exactly one entry row, and zero items hide it.
        return imageList.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public void onData(ImageListModel model) {
        this.imageList = model;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ImageFavoriteEnterViewHolder createEnterViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 53951);
        if (result.isSupported) {
            return (ImageFavoriteEnterViewHolder) result.result;
        }
        // Passes the model current at creation time; this holder keeps that reference even if
        // onData supplies a newer one.
        return new ImageFavoriteEnterViewHolder(parent, imageList, listener);
    }

    public void bindEnterViewHolder(ImageFavoriteEnterViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 53949).isSupported) {
            return;
        }
        // position is unused because the adapter shows at most one row.
        viewHolder.bindData();
    }
}
