/*
 * Binds a strategy tail card from a TailVideoItem: the constructor picks a left- or right-image
 * layout and finds the title, description, tag and image views, and bind fills them and installs a
 * new click listener. The first bind of each holder also sends one log event to the adapter,
 * guarded by a flag that later rebinds never reset. bind depends on initViews having filled the
 * view fields.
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
import com.ss.android.homed.pu_feed_card.tail.contract.TailVideoItem;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class TailCardStrategyViewHolder extends BaseTailCardViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView descriptionView;
    private TextView tagView;
    private SimpleDraweeView imageView;

    /**
     * One-shot guard for the log event; it turns true on the first bind and stays true.
     */
    private boolean hasLogged = false;

    public TailCardStrategyViewHolder(ViewGroup parent, boolean isImageLeft,
                                      int groupStyle, TailEventListener adapter) {
        // Both layouts must contain the IDs read in initViews, or a field stays null and bind
        // throws.
        super(parent, isImageLeft ? R.layout.item_tail_strategy_left_image : R.layout.item_tail_strategy_right_image, groupStyle, adapter);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68603).isSupported) {
            return;
        }

        titleView = itemView.findViewById(R.id.text_title);
        descriptionView = itemView.findViewById(R.id.text_strategy_description);
        tagView = itemView.findViewById(R.id.text_tag);
        imageView = itemView.findViewById(R.id.image_content);
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[] { new Integer(position), dataSource }, this, changeQuickRedirect, false, 68605).isSupported) {
            return;
        }
        // The item at this position must be a TailVideoItem, or the cast throws
        // ClassCastException.
        final TailVideoItem item = (TailVideoItem) dataSource.getItem(position);
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getUrl());
        tagView.setText(item.getDesc());

        FrescoImageLoader.displayImage(imageView, item.getImage());

        // Creating the listener here ties clicks to the item shown now, so a recycled holder does
        // not report a stale item.
        itemView.setOnClickListener(new TailCardStrategyViewHolder$1(this, item));
        // Runs on each bind; only the first call for this holder gets past the hasLogged check.
        logTailCardClick(item);
    }

    private void logTailCardClick(final TailVideoItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 68604).isSupported) {
            return;
        }
        if (!hasLogged) {
            // Because the flag flips before the adapter and item checks, a first bind with a null
            // adapter means no event is ever sent from this holder.
            hasLogged = true;
            if (adapter != null && item != null) {
                ILogParams logParams = LogParams.create("group_id", item.getId());
                // feed_type goes out as the string "15" for this card.
                logParams.put("feed_type", String.valueOf(15));
                logParams.put("enter_from", "click_tail_card");
                adapter.onLogParams(logParams);
            }
        }
    }
}
