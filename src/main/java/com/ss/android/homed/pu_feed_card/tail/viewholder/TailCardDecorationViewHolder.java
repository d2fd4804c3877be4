/*
 * Shows a decoration tail card. bind reads a cover item from the data source, fills the cover
 * image and two text views, and installs a click listener that carries that item. Each later
 * attach to the window sends a log entry for the last bound item through the event listener. The
 * compact flag picks between two layouts.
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
import com.ss.android.homed.pu_feed_card.tail.contract.TailCoverItem;
import com.ss.android.homed.pu_feed_card.tail.contract.TailDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class TailCardDecorationViewHolder extends BaseTailCardViewHolder{

    public static ChangeQuickRedirect quickRedirect;

    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView subtitleView;

    private boolean logged;
    /**
     * Holds the latest bound item; it is null until the first bind, so an attach before then logs
     * nothing.
     */
    private TailCoverItem decorationData;
    public TailCardDecorationViewHolder(ViewGroup parent, boolean compact, int position, TailEventListener adapter) {
        super(parent, compact? R.layout.item_tail_decoration_compact : R.layout.item_tail_decoration_full, position, adapter);
        logged = false;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68546).isSupported) {
            return;
        }
        coverImage = itemView.findViewById(R.id.iv_decoration_cover);
        titleView = itemView.findViewById(R.id.tv_subtitle);
        subtitleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 68547).isSupported) {
            return;
        }
        // The data source must hold a TailCoverItem at this position, or the cast throws
        // ClassCastException.
        TailCoverItem item = (TailCoverItem) dataSource.getItem(position);
        decorationData = item;
        FrescoImageLoader.displayImage(coverImage, item.getImage());
        titleView.setText(item.getSubtitle());
        subtitleView.setText(item.getUrl());
        // A new listener is made on each bind, so a recycled holder reports the item it now shows.
        itemView.setOnClickListener(new TailCardDecorationClickListener(this, item));
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68549).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        TailCoverItem data = this.decorationData;
        if (data == null) {
            return;
        }
        // Runs on every attach, so a card scrolled off and back on logs again.
        logTailClick(data);
    }

    private void logTailClick(TailCoverItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 68548).isSupported) {
            return;
        }
        logged = true;
        // Nothing is sent without an event listener. group_id comes from the title, position from
        // the subtitle and extra_params from the url, next to fixed feed_type, enter_from and
        // decoration values.
        if (adapter != null && item != null) {
            ILogParams logParams = LogParams.create("group_id", item.getTitle());
            logParams.put("feed_type", "card_content_tail");
            logParams.put("position", item.getSubtitle());
            logParams.put("extra_params", item.getUrl());
            logParams.put("enter_from", "click_tail_card");
            logParams.put("decoration", "decoration");
            adapter.onLogParams(logParams);
        }
    }
}
