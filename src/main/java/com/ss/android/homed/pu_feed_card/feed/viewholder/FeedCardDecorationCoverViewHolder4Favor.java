/*
 * View holder for one cover image in a favorites list. The mini flag picks which of two layouts to
 * inflate. Binding loads an ImageSource's image, sizes the cover at a fixed aspect ratio, tags the
 * view with the source URL and routes taps to the adapter, but only when the adapter implements
 * the delegate listener interface.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.ImageSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class FeedCardDecorationCoverViewHolder4Favor extends BaseFeedCardViewHolder {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * 封面图
     */
    private SimpleDraweeView coverImage;

    public FeedCardDecorationCoverViewHolder4Favor(ViewGroup parent, boolean mini, int viewType, FeedCardActionListener adapter) {
        // 根据mini选择布局
        super(parent, mini ? R.layout.card_decoration_cover_layout : R.layout.card_decoration_cover_cn_layout, viewType, adapter);
        coverImage = itemView.findViewById(R.id.cover_image);
    }

    @Override
    public void bindItemTag(int position, FeedDataSource items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this, patchRedirect, false, 67020).isSupported) {
            return;
        }
        // The cast requires an ImageSource at this position. A null item returns early and leaves
        // the previous bind in place.
        ImageSource decorData = (ImageSource) items.getItem(position);
        if (decorData == null) {
            return;
        }
        bindCover(decorData);
    }

    private void bindCover(final ImageSource decorData) {
        if (PatchProxy.proxy(new Object[]{decorData}, this, patchRedirect, false, 67022).isSupported) {
            return;
        }
        // 设置封面图
        FrescoImageLoader.displayImage(coverImage, decorData.getImageInfo());
        coverImage.getLayoutParams().width = viewType;
        // The height is 1.341 times the viewType width, truncated; for example, a width of 300
        // gives a height of 402.
        coverImage.getLayoutParams().height = (int) (viewType * 1.341f);
        // The image URL is stored as the cover's view tag.
        coverImage.setTag(decorData.getUrl());
        // The lambda captures this bind's ImageSource, so each bind replaces the previous
        // listener.
        itemView.setOnClickListener(view -> onCoverClicked(decorData, view));
    }

    private void onCoverClicked(ImageSource decorData, View clickView) {
        if (PatchProxy.proxy(new Object[]{decorData, clickView}, this, patchRedirect, false, 67021).isSupported) {
            return;
        }
        // Adapters that do not implement FeedCardDelegateListener ignore the tap.
        if (adapter instanceof FeedCardActionListener.FeedCardDelegateListener && decorData != null) {
            ((FeedCardActionListener.FeedCardDelegateListener) adapter).onImageSource(decorData);
        }
    }
}
