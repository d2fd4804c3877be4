/*
 * Binds a topic tail card from a TailPlaceholderItemImpl: the constructor picks a left- or
 * right-image bottom layout and finds the title, subtitle, avatar group and image views, and bind
 * fills them and installs a new click listener. On the first bind only, the holder also sends a
 * log event to the adapter, guarded by a flag that is never reset. initViews must have run before
 * bind writes to those views.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.tail.adapter.TailEventListener;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource;
import com.ss.android.homed.pu_feed_card.tail.contract.impl.TailPlaceholderItemImpl;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarGroupView;

public class TailCardTopicViewHolder extends BaseTailCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private AvatarGroupView avatarGroupView;
    private SimpleDraweeView imageView;

    /**
     * Becomes true on the first logTailCardClick call and stays true for this holder's life.
     */
    private boolean hasLogged = false;

    public TailCardTopicViewHolder(ViewGroup parent, boolean isImageLeft,
                                   int groupStyle, TailEventListener adapter) {
        // Both bottom-image layouts need every ID used in initViews, or findViewById leaves a
        // field null and bind throws.
        super(parent, isImageLeft ? R.layout.item_tail_media_bottom_image_left : R.layout.item_tail_media_bottom_image_right, groupStyle, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68610).isSupported) {
            return;
        }

        titleView = itemView.findViewById(R.id.text_title);
        avatarGroupView = itemView.findViewById(R.id.person_group);
        subtitleView = itemView.findViewById(R.id.text_topic_subtitle);
        imageView = itemView.findViewById(R.id.image_content);
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[] { new Integer(position), dataSource }, this, changeQuickRedirect, false, 68612).isSupported) {
            return;
        }
        // The data source must return a TailPlaceholderItemImpl here; any other item type makes
        // the cast fail.
        final TailPlaceholderItemImpl item = (TailPlaceholderItemImpl) dataSource.getItem(position);
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getUrl());
        // The avatar group gets the item's tag collection as its avatars.
        avatarGroupView.setAvatars(item.getTags());
        FrescoImageLoader.displayImage(imageView, item.getImage());

        // A new listener per bind captures the item shown now, so a recycled holder does not
        // report an earlier item.
        itemView.setOnClickListener(new TailCardTopicViewHolder$1(this, item));
        // Runs on every bind, but only the first call for this holder can send an event.
        logTailCardClick(item);
    }

    private void logTailCardClick(final TailPlaceholderItemImpl item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68611).isSupported) {
            return;
        }
        if (!hasLogged) {
            // The flag is set before the adapter and item checks, so a first bind with a null
            // adapter uses up the only log.
            hasLogged = true;
            if (adapter != null && item != null) {
                ILogParams logParams = LogParams.create("group_id", item.getId());
                // feed_type is sent as the string "6" for this card.
                logParams.put("feed_type", String.valueOf(6));
                logParams.put("enter_from", "click_tail_card");
                adapter.onLogParams(logParams);
            }
        }
    }
}
