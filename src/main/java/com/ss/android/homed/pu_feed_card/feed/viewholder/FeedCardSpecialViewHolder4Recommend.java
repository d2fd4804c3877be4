/*
 * View holder for a recommend special card that shows one CoverItem's cover image and reports
 * impressions for it. bindItemTag looks up the item by position, binds the impression tracker when
 * the group id is usable, and calls bindCard. bindCard loads the image, tags imageView with the
 * item and installs a fresh click listener. That listener asks the adapter to handle the item and
 * passes a callback from createRebindCallback, which later re-runs bindCard on the UI thread if
 * this holder still shows the same item. Attach and detach start and stop tracking under the same
 * id check used at bind time.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class FeedCardSpecialViewHolder4Recommend extends BaseFeedCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SimpleDraweeView imageView;

    private ImpressionTracker impressionTracker;
    /**
     * Group id of the last item bound; it is left unchanged when the position has no item, so
     * attach and detach then act on the previous id.
     */
    private String itemId;

    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 67153).isSupported) {
            return;
        }

        CoverItem item = (CoverItem) dataSource.getItem(position);
        if (item != null) {
            itemId = item.getGroupId();
            // Null or empty, "0" and "-1" all count as no id, so a group id of "-1" leaves the
            // tracker unbound; the same three checks guard start and stop tracking.
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.bind(itemId, (ImpressionData) item.getData());
            }
            // Runs only when an item exists at this position, since bindCard dereferences it.
            bindCard(item);
        }
    }

    private void bindCard(CoverItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67154).isSupported) {
            return;
        }
        FrescoImageLoader.displayImage(imageView, item.getCoverImage());
        // The tag is the identity token the rebind callback compares with ==, so a holder rebound
        // to another CoverItem instance is not redrawn with the old one.
        imageView.setTag(item);
        itemView.setOnClickListener(new FeedCardSpecialViewHolder4Recommend$1(this, item));
    }

    final FeedCardActionListener.ActionCallback createRebindCallback(CoverItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67155);
        // When PatchProxy supplies a result, that object is returned instead of the callback built
        // here.
        return proxy.isSupported ? (FeedCardActionListener.ActionCallback) proxy.result : new FeedCardActionListener.ActionCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;
            // Weak references keep a pending action from holding the item or holder alive; once
            // either is collected, run does nothing.
            private WeakReference<CoverItem> itemRef = new WeakReference<>(item);
            private WeakReference<FeedCardSpecialViewHolder4Recommend> holderRef = new WeakReference<>(FeedCardSpecialViewHolder4Recommend.this);

            @Override
            public void run() {
                CoverItem boundItem;
                FeedCardSpecialViewHolder4Recommend holder;
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67151).isSupported && (boundItem = this.itemRef.get()) != null && (holder = this.holderRef.get()) != null && holder.imageView.getTag() == boundItem) {
                    final FeedCardSpecialViewHolder4Recommend holder1 = holder;
                    final CoverItem coverItem = boundItem;
                    // View.post puts bindCard on the view's message queue, so the redraw runs on
                    // the UI thread whichever thread calls run.
                    holder.itemView.post(new Runnable() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67150).isSupported) {
                                holder1.bindCard(coverItem);
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67158).isSupported) {
            super.onViewAttachedToWindow();
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.startTracking();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67156).isSupported) {
            super.onViewDetachedFromWindow();
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.stopTracking();
            }
        }
    }

    protected FeedCardSpecialViewHolder4Recommend() {
        super(null, 0, 0, null);
    }
}
