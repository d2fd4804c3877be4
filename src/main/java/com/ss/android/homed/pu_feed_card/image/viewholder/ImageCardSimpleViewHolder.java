/*
 * Holder for the plain image card. It inflates my_feed_image_card_simple and looks up the image
 * and tag views once. On each bind it loads the item's image through FrescoImageLoader, shows the
 * tag only for available items, and installs a new click listener that carries the current
 * position and item.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.image.adapter.ImageCardActionListener;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageDetail;
import com.ss.android.homed.pu_feed_card.image.list.FeedImageList2;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class ImageCardSimpleViewHolder extends ImageCardBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView tagView;
    private FeedImageDetail currentItem;

    public ImageCardSimpleViewHolder(ViewGroup parent, int itemWidth, ImageCardActionListener listener) {
        super(parent, R.layout.my_feed_image_card_simple, itemWidth, listener);

        // Runs after the super constructor, so itemView is already inflated when the views are
        // looked up.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68340).isSupported) {
            return;
        }
        imageView = itemView.findViewById(R.id.iv_image);
        tagView = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void bind(FeedImageList2 data, int position) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 68341).isSupported) {
            return;
        }
        FeedImageDetail item = (FeedImageDetail) data.getItemAt(position);
        // Stored even when null, so it always matches what the holder last bound.
        currentItem = item;
        // With a null item the image, tag and click listener are cleared, so a recycled holder does
        // not show the previous item.
        if (item != null) {
            FrescoImageLoader.displayImage(imageView, item.getImageInfo());
            // For example, an item whose isAvailable returns false binds with the tag GONE, and a
            // later available item on the same holder makes it VISIBLE again.
            if (item.isAvailable()) {
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            // Creating a new listener on every bind keeps the captured position and item in step
            // with the data this holder now shows.
            imageView.setOnClickListener(new ImageCardSimpleViewHolder$1(this, position, item));
        } else {
            imageView.setController(null);
            tagView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
        }
    }
}
