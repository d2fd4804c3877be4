/*
 * Shows a free tail card. bind reads a text item at the given position and puts its desc, title
 * and subtitle into the title, subtitle and price views. It shows the item's url as a tag when the
 * url is non-empty, loads the image and installs a click listener that carries the item. Each
 * later attach to the window sends a log entry for the last bound item through the event listener.
 * The compact flag is accepted, but the same layout is always used.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder;

import android.text.TextUtils;
import android.view.View;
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
import com.ss.android.homed.pu_feed_card.tail.contract.impl.TailTextItemImpl;
import com.evsaria.android.uikit.image.FrescoImageLoader;

public class TailCardFreeViewHolder extends BaseTailCardViewHolder {
    public static ChangeQuickRedirect quickRedirect;

    private TextView tagView;
    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;

    /**
     * Holds the latest bound item; it is null until the first bind, so attaches before then log
     * nothing.
     */
    private TailTextItemImpl data;
    private boolean logged;

    public TailCardFreeViewHolder(ViewGroup parent, boolean compact, int position, TailEventListener adapter) {
        super(parent, R.layout.item_tail_free, position, adapter);
        logged = false;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68554).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        priceView = itemView.findViewById(R.id.tv_price);
        tagView = itemView.findViewById(R.id.tv_tag);
        imageView = itemView.findViewById(R.id.iv_cover);
    }

    @Override
    public void bind(int position, TailDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 68556).isSupported) {
            return;
        }
        // The data source must hold a TailTextItemImpl at this position, or the cast throws
        // ClassCastException.
        TailTextItemImpl item = (TailTextItemImpl) dataSource.getItem(position);
        this.data = item;
        titleView.setText(item.getDesc());
        subtitleView.setText(item.getTitle());
        priceView.setText(item.getSubtitle());
        // A null or empty url hides the tag with INVISIBLE, which keeps the tag's space, so the
        // other views stay where they are.
        if (!TextUtils.isEmpty(item.getUrl())) {
            tagView.setText(item.getUrl());
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.INVISIBLE);
        }
        FrescoImageLoader.displayImage(imageView, item.getImage());
        // A new listener is made on each bind, so a recycled holder reports the item it now shows.
        itemView.setOnClickListener(new TailCardFreeClickListener(this, item));
    }

    private void logTailClick(TailTextItemImpl item) {
        if (PatchProxy.proxy(new Object[]{item}, this, quickRedirect, false, 68555).isSupported) {
            return;
        }
        logged = true;
        // Nothing is sent without an event listener. feed_type is the order as text, so an order
        // of 3 becomes "3".
        if (adapter != null && item != null) {
            ILogParams logParams = LogParams.create("group_id", item.getId());
            logParams.put("enter_from", "click_tail_card");
            logParams.put("feed_type", String.valueOf(item.getOrder()));
            adapter.onLogParams(logParams);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68558).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();
        TailTextItemImpl data = this.data;
        if (data == null) {
            return;
        }
        // Runs on every attach, so a card scrolled off and back on logs again.
        logTailClick(data);
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 68557).isSupported) {
            return;
        }
        // Only the base detach handling runs; no state is cleared, so data is still there for the
        // next attach.
        super.onViewDetachedFromWindow();
    }
}
