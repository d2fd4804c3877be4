/*
 * Binds a latest-message card with title, summary, view-count text, an image and a badge picked by
 * item type, and installs a fresh click listener carrying the bound item on each bind.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_message.adapter2.ItemProvider;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import android.view.View;

public class LatestImageMessageViewHolder4Mc extends BaseMessageCardViewHolder4Latest {
    public static ChangeQuickRedirect patchRedirect;
    private RelativeLayout container;
    private SimpleDraweeView image;
    private SimpleDraweeView badge;
    private TextView titleText;
    private TextView contentText;
    private TextView timeText;

    @Override
    public void bindData(int position, ItemProvider itemProvider) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemProvider}, this, patchRedirect, false, 49207).isSupported) {
            return;
        }
        // getItem must return a non-null LatestMessageItem, or the cast or getTitle throws.
        final LatestMessageItem latestMessageItem = (LatestMessageItem) itemProvider.getItem(position);
        this.titleText.setText(latestMessageItem.getTitle());
        this.contentText.setText(latestMessageItem.getSummary());
        this.timeText.setText(latestMessageItem.getViewCountText());
        // With no image, neither the image nor the badge is touched, so they keep what an earlier
        // bind set.
        if (latestMessageItem.getImage() != null) {
            FrescoImageLoader.displayImage(this.image, latestMessageItem.getImage());
            // Type two wins: an item that is both type two and type four gets the first badge
            // resource.
            if (latestMessageItem.isTypeTwo()) {
                this.badge.setVisibility(View.VISIBLE);
                this.badge.setImageResource(2131232348);
            } else if (latestMessageItem.isTypeFour() || latestMessageItem.isTypeThree()) {
                this.badge.setVisibility(View.VISIBLE);
                this.badge.setImageResource(2131232340);
            } else {
                this.badge.setVisibility(View.GONE);
            }
        }
        // Replaces the listener from any previous bind, so a click reports the item now shown.
        this.container.setOnClickListener(new LatestImageMessageViewHolder4Mc$1(this, latestMessageItem));
    }

    protected LatestImageMessageViewHolder4Mc() {
        super(null, 0, 0, null);
    }
}
