/*
 * Binds a CoverItem into a card that shows either a special layout (image, optional icon, title,
 * subtitle, price text) or a plain cover image, chosen by the item's UI label type, and tracks its
 * impressions. bindItemTag binds impression data, sizes the special image and then calls
 * bindSpecial or bindNormal, each of which tags coverImage with the group id and attaches a new
 * click listener holding that item. Clicks reach the adapter with a callback from
 * createUpdateTask, which later rebinds the holder on the UI thread only if the tag still matches.
 * Tracking starts on attach and stops on detach, each only for a usable impression id.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardSpecialViewHolder4Feed extends BaseFeedCardViewHolder {

    /**
     * When PatchProxy.proxy reports a call as supported, the method returns at once (or returns
     * the proxied result) instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Its tag holds the current item's group id in both layouts and is what update callbacks
     * compare against.
     */
    public SimpleDraweeView coverImage;

    private FrameLayout specialLayout;
    private SimpleDraweeView specialImage;
    private SimpleDraweeView specialIcon;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    /**
     * "-1" counts as no id under the rule used in bindItemTag and in the attach and detach hooks,
     * so a holder that was never bound neither starts nor stops tracking.
     */
    private String impressionId = "-1";
    /**
     * Field initializers run after the super constructor returns, so itemView is read only after
     * the base class has run.
     */
    private ImpressionTracker impressionHelper = new ImpressionTracker(itemView);

    public FeedCardSpecialViewHolder4Feed(ViewGroup parent, boolean isUEDataStrategy, int feedCardType, FeedCardActionListener adapter) {
        super(parent, R.layout.feed_card_item_special, feedCardType, adapter);
        this.bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67137).isSupported) {
            return;
        }
        this.specialLayout = (FrameLayout) this.itemView.findViewById(R.id.special_layout);
        this.specialImage = (SimpleDraweeView) this.itemView.findViewById(R.id.special_img);
        int imageRadius = CardSizeHelper.getTopRadius(itemView.getContext());
        int bottomRadius = CardSizeHelper.getBottomRadius(itemView.getContext());
        FrescoRoundingUtil.setCornerRadii(specialImage, imageRadius, imageRadius, bottomRadius, bottomRadius);
        this.specialIcon = (SimpleDraweeView) this.itemView.findViewById(R.id.special_icon);
        this.titleView = (TextView) this.itemView.findViewById(R.id.special_title);
        this.subtitleView = (TextView) this.itemView.findViewById(R.id.special_subtitle);
        this.priceView = (TextView) this.itemView.findViewById(R.id.special_price);
        this.coverImage = (SimpleDraweeView) this.itemView.findViewById(R.id.cover_img);
        // Sizing is skipped when the cover has no layout params; otherwise the height is (int)
        // (viewType * 1.341), so 300 gives 402.3, truncated to 402.
        if (coverImage.getLayoutParams() != null) {
            coverImage.getLayoutParams().width = viewType;
            coverImage.getLayoutParams().height = (int) (viewType * 1.341F);
        }
    }

    @Override
    public void bindItemTag(int itemPosition, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{itemPosition, dataSource}, this, patchRedirect, false, 67138).isSupported) {
            return;
        }
        CoverItem coverItem = (CoverItem) dataSource.getItem(itemPosition);
        if (coverItem != null) {
            // impressionId takes the group id even when it is empty, "0" or "-1"; such values skip
            // binding here and also skip starting and stopping tracking later.
            impressionId = coverItem.getGroupId();
            if (!(TextUtils.isEmpty(impressionId)) && !(TextUtils.equals(impressionId, "0")) && !(TextUtils.equals(impressionId, "-1"))) {
                impressionHelper.bind(impressionId, (ImpressionData) coverItem.getData());
            }
        }
        // A null item leaves impressionId and every view as they were after the previous bind.
        if (coverItem == null) {
            return;
        }
        if (subtitleView.getLayoutParams() != null) {
            specialImage.getLayoutParams().width = coverItem.getWidth();
            specialImage.getLayoutParams().height = coverItem.getHeight();
        }
        // Label type 10 selects the special layout; every other value uses the plain cover.
        if (coverItem.getUiLabelType() == 10) {
            bindSpecial(coverItem);
        } else {
            bindNormal(coverItem);
        }
    }

    private void bindSpecial(CoverItem coverItem) {
        if (PatchProxy.proxy(new Object[]{coverItem}, this, patchRedirect, false, 67139).isSupported) {
            return;
        }
        // The two layouts exclude each other: this shows the special frame and hides the cover,
        // and bindNormal does the opposite.
        this.specialLayout.setVisibility(View.VISIBLE);
        this.coverImage.setVisibility(View.GONE);
        FrescoImageLoader.displayImage(specialImage, coverItem.getCoverImage());
        // The hidden cover is tagged too, because update callbacks always compare coverImage's tag
        // with the group id, whichever layout is showing.
        this.coverImage.setTag(coverItem.getGroupId());

        // The icon is hidden when there is no logo URL, so an icon from an earlier item is not
        // left showing on a reused holder.
        if (!TextUtils.isEmpty(coverItem.getSpecialCoverLogoUrl())) {
            specialIcon.setImageURI(coverItem.getSpecialCoverLogoUrl());
            specialIcon.setVisibility(View.VISIBLE);
        } else {
            specialIcon.setVisibility(View.GONE);
        }

        titleView.setText(coverItem.getTitle());
        subtitleView.setText(coverItem.getSpecialCategory());
        priceView.setText(coverItem.getSpecialMoreInfo());
        // A new listener replaces the old one on every bind, so a click always carries the item
        // that was bound last.
        this.itemView.setOnClickListener(new FeedCardSpecialViewHolder4Feed$1(this, coverItem));
    }

    private void bindNormal(CoverItem coverItem) {
        if (PatchProxy.proxy(new Object[]{coverItem}, this, patchRedirect, false, 67136).isSupported) {
            return;
        }
        this.specialLayout.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.VISIBLE);
        FrescoImageLoader.displayImage(this.coverImage, coverItem.getCoverImage());
        this.coverImage.setTag(coverItem.getGroupId());
        this.itemView.setOnClickListener(new FeedCardSpecialViewHolder4Feed$2(this, coverItem));
    }

    /**
     * Package-private so that the click listener classes can call it; the item and the holder are
     * held weakly, and run does nothing once either has been collected.
     */
    final FeedCardActionListener.ActionCallback createUpdateTask(CoverItem coverItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coverItem}, this, patchRedirect, false, 67141);
        if (result.isSupported) {
            return (FeedCardActionListener.ActionCallback) result.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            private WeakReference<CoverItem> itemRef = new WeakReference<>(coverItem);
            private WeakReference<FeedCardSpecialViewHolder4Feed> holderRef = new WeakReference<>(FeedCardSpecialViewHolder4Feed.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67135).isSupported) {
                    return;
                }
                CoverItem cover = itemRef != null ? itemRef.get() : null;
                FeedCardSpecialViewHolder4Feed holder = holderRef != null ? holderRef.get() : null;
                // Only refresh when the holder is still showing the same item
                if (cover != null && holder != null && Objects.equals(holder.coverImage.getTag(), cover.getGroupId())) {
                    final CoverItem current = cover;
                    final FeedCardSpecialViewHolder4Feed holder1 = holder;
                    // Posting moves the rebind onto the UI thread, and the runnable checks the
                    // item's label type again when it runs to choose between bindSpecial and
                    // bindNormal.
                    holder.itemView.post(new Runnable() {

                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67134).isSupported) {
                                return;
                            }

                            if (current.getUiLabelType() == 10) {
                                holder1.bindSpecial(current);
                            } else {
                                holder1.bindNormal(current);
                            }
                        }
                    });
                }

            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67145).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        // Same id rule as in bindItemTag; tracking starts only after super.onViewAttachedToWindow
        // has run.
        if (!(TextUtils.isEmpty(impressionId)) && !(TextUtils.equals(impressionId, "0")) && !(TextUtils.equals(impressionId, "-1"))) {
            impressionHelper.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67142).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();
        // Mirrors the attach check, tested against whatever impressionId holds when the view is
        // detached.
        if (!(TextUtils.isEmpty(impressionId)) && !(TextUtils.equals(impressionId, "0")) && !(TextUtils.equals(impressionId, "-1"))) {
            impressionHelper.stopTracking();
        }
    }
}
