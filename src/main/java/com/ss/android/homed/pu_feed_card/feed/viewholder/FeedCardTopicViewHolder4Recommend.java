/*
 * Binds a recommended topic card: a cover image, title, subtitle and count text, an avatar row, a
 * click listener and impression tracking. bindItemTag reads the item and records topicId from
 * getTimeText, binding impressions for it. loadCover then shows the image, and bindTopicInfo fills
 * the views. The title view's tag holds the bound topic's title, so a delayed update callback can
 * tell whether the holder still shows that card. Impression tracking starts on attach and stops on
 * detach, but only for a topicId that is non-empty and neither "0" nor "-1".
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarGroupView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardTopicViewHolder4Recommend extends BaseFeedCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public TextView titleView;
    private SimpleDraweeView coverView;
    private TextView subtitleView;
    private TextView countView;
    private AvatarGroupView avatarGroupView;
    private ImpressionTracker impressionTracker;
    /**
     * Kept across binds and read on attach and detach. A null item leaves the previous value in
     * place.
     */
    private String topicId;


    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 67247).isSupported) {
            return;
        }
        TaggedCard topic = (TaggedCard) dataSource.getItem(position);

        if (topic != null){
            topicId = topic.getTimeText();
            // Example: a getTimeText of "-1" skips impression binding here, and the same check
            // later skips start and stop tracking. The three copies of this check must stay
            // identical.
            if (!TextUtils.isEmpty(topicId) && !TextUtils.equals(topicId, "0") && !TextUtils.equals(topicId, "-1")) {
                impressionTracker.bind(topicId, (ImpressionData) topic.getData());
            }
        }

        // loadCover dereferences topic, so it is only called for a non-null item.
        if (topic != null) {
            loadCover(topic);
        }

    }

    private void loadCover(TaggedCard topic){
        if (PatchProxy.proxy(new Object[]{topic}, this, quickRedirect, false, 67251).isSupported) {
            return;
        }

        FrescoImageLoader.displayImage(coverView, topic.getImageInfo());

        bindTopicInfo(topic);
    }


    private void bindTopicInfo(TaggedCard topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, quickRedirect, false, 67252).isSupported) {
            return;
        }

        // createUpdateCallback compares against this tag, so it must come from the same getTitle
        // value the callback later reads.
        titleView.setTag(topic.getTitle());
        titleView.setText(topic.getDisplayUrl());
        subtitleView.setText(topic.getCity());
        countView.setText(topic.getCategory());

        // A null or empty array clears the avatars with the no-argument call and hides the row.
        // This keeps a recycled holder from showing stale avatars.
        String[] avatarUrls = topic.getImageUrls();
        if (avatarUrls != null && avatarUrls.length > 0) {
            avatarGroupView.setAvatars(avatarUrls);
            avatarGroupView.setVisibility(View.VISIBLE);
        } else {
            avatarGroupView.setAvatars();
            avatarGroupView.setVisibility(View.GONE);
        }

        // A new listener on each bind captures the current topic and replaces the previous one on
        // itemView.
        itemView.setOnClickListener(new FeedCardTopicViewHolder4Recommend$1(this, topic));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67254).isSupported) {
            return;
        }

        // The superclass hook runs first. Tracking then starts only if topicId passes the same
        // check used in bindItemTag.
        super.onViewAttachedToWindow();
        if (!TextUtils.isEmpty(topicId) && !TextUtils.equals(topicId, "0") && !TextUtils.equals(topicId, "-1")) {
            impressionTracker.startTracking();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67249).isSupported) {
            return;
        }

        // Mirrors onViewAttachedToWindow, so tracking is stopped only for an id that would have
        // started it.
        super.onViewDetachedFromWindow();
        if (!TextUtils.isEmpty(topicId) && !TextUtils.equals(topicId, "0") && !TextUtils.equals(topicId, "-1")) {
            impressionTracker.stopTracking();
        }
    }

    /**
     * Builds the callback the action listener receives with a topic click. It keeps only weak
     * references and rebinds the holder through a posted runnable.
     */
    final FeedCardActionListener.ActionCallback createUpdateCallback(TaggedCard topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, this, quickRedirect, false, 67250);
        if (result.isSupported) {
            return (FeedCardActionListener.ActionCallback) result.result;
        }

        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // 防止内存泄漏
            private WeakReference<TaggedCard> topicRef = new WeakReference<>(topic);
            private WeakReference<FeedCardTopicViewHolder4Recommend> holderRef = new WeakReference<>(FeedCardTopicViewHolder4Recommend.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67245).isSupported) {
                    return;
                }

                final TaggedCard topic = topicRef != null ? topicRef.get() : null;
                final FeedCardTopicViewHolder4Recommend holder = holderRef != null ? holderRef.get() : null;
                // If either referent has been collected, the update is dropped.
                if (topic == null || holder == null) {
                    return;
                }

                // 需要保证是否绑定了同一个feedcard
                if (Objects.equals(holder.titleView.getTag(), topic.getTitle())) {
                    // post queues the rebind onto the UI thread, which bindTopicInfo needs because
                    // it sets text, tag, visibility and a new click listener.
                    holder.itemView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67244).isSupported) {
                                return;
                            }

                            holder.bindTopicInfo(topic);
                        }
                    });
                }
            }
        };
    }

    protected FeedCardTopicViewHolder4Recommend() {
        super(null, 0, 0, null);
    }
}
