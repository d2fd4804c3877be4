/*
 * Binds a media tail card: the constructor picks a left- or right-image layout and looks up the
 * views, then bind fills the title, subtitle, avatar, description and image from a TailMediaItem
 * and installs a fresh click listener. The first bind of each holder also sends one log event to
 * the adapter; a one-shot flag keeps later rebinds, even with another item, from logging again.
 * initViews must run before bind, since bind writes to the fields it sets.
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
import com.ss.android.homed.pu_feed_card.tail.contract.TailMediaItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.view.AvatarView;

public class TailCardSpecialViewHolder extends BaseTailCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private AvatarView avatarView;
    private SimpleDraweeView imageView;

    /**
     * Set on the first logTailCardClick call and never cleared, so it lasts as long as the holder.
     */
    private boolean hasLogged = false;

    public TailCardSpecialViewHolder(ViewGroup parent, boolean isImageLeft,
                                     int groupStyle, TailEventListener adapter) {
        // isImageLeft only chooses the layout; both layouts need every ID used in initViews, or
        // findViewById leaves a field null and bind throws.
        super(parent, isImageLeft ? R.layout.item_tail_media_left_image :R.layout.item_tail_media_right_image, groupStyle, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68596).isSupported) {
            return;
        }

        titleView = itemView.findViewById(R.id.text_title);
        avatarView = itemView.findViewById(R.id.avatar_view);
        subtitleView = itemView.findViewById(R.id.text_subtitle);
        descriptionView = itemView.findViewById(R.id.text_description);
        imageView = itemView.findViewById(R.id.image_content);
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[] { new Integer(position), dataSource }, this, changeQuickRedirect, false, 68598).isSupported) {
            return;
        }
        // The data source must hold a TailMediaItem at this position; any other type makes the
        // cast throw ClassCastException.
        final TailMediaItem item = (TailMediaItem) dataSource.getItem(position);
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getAuthor());
        avatarView.setAvatarImage(item.getDesc());
        descriptionView.setText(item.getUrl());
        FrescoImageLoader.displayImage(imageView, item.getImage());

        // A new listener per bind captures the current item, so a recycled holder reports the item
        // it now shows, not an earlier one.
        itemView.setOnClickListener(new TailCardSpecialViewHolder$1(this, item));
        // Called on every bind, but the hasLogged guard lets only the first call produce an event.
        logTailCardClick(item);
    }

    private void logTailCardClick(final TailMediaItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68597).isSupported) {
            return;
        }
        if (!hasLogged) {
            // The flag is set before the null checks, so a first bind with a null adapter uses up
            // the single log for this holder.
            hasLogged = true;
            if (adapter != null && item != null) {
                ILogParams logParams = LogParams.create("group_id", item.getId());
                // This holder sends feed_type as the string "5"; the strategy and topic holders
                // send 15 and 6.
                logParams.put("feed_type", String.valueOf(5));
                logParams.put("enter_from", "click_tail_card");
                adapter.onLogParams(logParams);
            }
        }
    }
}
