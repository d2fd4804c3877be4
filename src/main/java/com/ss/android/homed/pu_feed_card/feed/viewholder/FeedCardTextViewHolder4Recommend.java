/*
 * Binds a text-only feed card. It reads the card at a position, shows its author and an optional
 * subtitle, and registers an impression for the card's id. A click hands the card and a refresh
 * callback to the adapter. That callback later redraws the holder only if the holder still shows
 * the same card, which it checks through the tag stored on the title view. The impression helper
 * is bound on bind, refreshed on attach and unbound on detach, each only when the stored id is
 * non-empty and not "0" or "-1".
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardTextViewHolder4Recommend extends BaseFeedCardViewHolder {

    /**
     * Static hook field passed to every PatchProxy.proxy call here. Each method returns early when
     * that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView subtitleView;

    public TextView titleView;

    /**
     * Used without a null check in bind, attach and detach, so it must be set before any of them
     * run.
     */
    private ImpressionTracker impressionHelper;
    /**
     * Id of the last bound card. Attach and detach test it with the same rule as bind, so a card
     * skipped at bind is skipped there too.
     */
    private String itemId;

    @Override
    public void bindItemTag(int pos, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), dataSource}, this, changeQuickRedirect, false, 67191).isSupported) {
            return;
        }

        // The cast assumes the data source holds a FollowableCard at this position.
        FollowableCard card = (FollowableCard) dataSource.getItem(pos);

        if (card != null) {
            itemId = card.getTitle();

            // impressions are only tracked for real ids
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionHelper.bind(itemId, (ImpressionData) card.getData());
            }
        }

        updateContent(card, false);
    }


    private void updateContent(final FollowableCard followableCard, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{followableCard, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67193).isSupported) {
            return;
        }

        // The tag is the identity that the refresh callback compares against, so it must be set on
        // every update.
        titleView.setTag(followableCard.getTitle());
        titleView.setText(followableCard.getAuthor());

        if (!TextUtils.isEmpty(followableCard.getTitleText())) {
            subtitleView.setText(followableCard.getTitleText());
            // getPosition is passed straight to setTextColor as a color int.
            subtitleView.setTextColor(followableCard.getPosition());
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a recycled holder with no subtitle takes no space.
            subtitleView.setVisibility(View.GONE);
        }

        // A new listener on each update captures the current card, so a recycled holder never
        // reports a card it no longer shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 67187).isSupported) {
                    return;
                }
                if (adapter != null) {
                    adapter.onFollowableCard(followableCard, createRefresher(followableCard));
                }
            }
        });
    }

    final FeedCardActionListener.ActionCallback createRefresher(FollowableCard card) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 67192);
        if (proxyResult.isSupported) {
            return (FeedCardActionListener.ActionCallback) proxyResult.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Weak references let the callback outlive the holder or card without keeping them
            // alive. Once either is collected, run does nothing.
            private WeakReference<FollowableCard> followableRef = new WeakReference<>(card);
            private WeakReference<FeedCardTextViewHolder4Recommend> holderRef = new WeakReference<>(FeedCardTextViewHolder4Recommend.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67189).isSupported) {
                    return;
                }
                FollowableCard currFollowable = followableRef != null ? followableRef.get() : null;
                FeedCardTextViewHolder4Recommend holder = holderRef != null ? holderRef.get() : null;

                // skip when the holder has been rebound to another card meanwhile
                if (currFollowable == null || holder == null || !Objects.equals(holder.titleView.getTag(), currFollowable.getTitle())) {
                    return;
                }

                // View.post defers the redraw to the UI thread's queue, so the callback may be run
                // from any thread.
                holder.itemView.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67188).isSupported) {
                            return;
                        }
                        // Redraws with isRefresh true, which also installs a fresh click listener.
                        holder.updateContent(currFollowable, true);
                    }
                });
            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67197).isSupported) {
            return;
        }
        super.onViewAttachedToWindow();

        if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
            impressionHelper.refresh();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67194).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow();

        if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
            impressionHelper.unbind();
        }
    }

    protected FeedCardTextViewHolder4Recommend() {
        super(null, 0, 0, null);
    }
}
