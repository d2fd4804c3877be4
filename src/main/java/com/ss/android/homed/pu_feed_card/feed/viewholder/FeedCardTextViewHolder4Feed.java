/*
 * View holder for a text card in feed mode. It fills title, label, avatar, name, subtitle and
 * liked state from a FollowableCard, and reports impressions keyed by the card's title.
 * bindItemTag fetches the card by position, binds the tracker when that key is usable and then
 * calls bindCard. bindCard also installs two click listeners, one on the action row and one on the
 * whole card, each passing the adapter a callback from createRebindCallback. That callback redraws
 * through bindCard on the UI thread while titleView's tag still equals the card's title. Attach
 * and detach start and stop tracking under the same key check.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.impression.ImpressionData;
import com.ss.android.homed.impression.ImpressionTracker;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.evsaria.android.uikit.utils.UIUtils;
import com.evsaria.android.uikit.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * 图文卡片 Feed流模式
 */
public class FeedCardTextViewHolder4Feed extends BaseFeedCardViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;

    private TextView labelView;
    private AvatarView avatarView;
    private TextView nameView;
    private LinearLayout actionLayout;
    private TextView subtitleView;
    private ImageView favoriteView;

    /**
     * Label drawable, loaded on the first bind that has label text and reused by every later bind
     * of this holder.
     */
    private Drawable icon;

    private ImpressionTracker impressionTracker;
    /**
     * Starts as "-1", which the key checks treat as unset, so attaching before any bind does not
     * start tracking.
     */
    private String itemId = "-1";

    /**
     * needHandleMultiSpanSize is not read here. The tracker must exist before any bind or attach,
     * since those call it without a null check.
     */
    public FeedCardTextViewHolder4Feed(ViewGroup parent, boolean needHandleMultiSpanSize, int spanSize, FeedCardActionListener adapter) {
        super(parent, R.layout.feed_card_text_view, spanSize, adapter);

        // 初始化曝光监听工具
        impressionTracker = new ImpressionTracker(itemView);

        // 初始化基本视图
        initViews();
    }

    /**
     * 初始化基本视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67176).isSupported) {
            return;
        }
        // Each child is looked up once so every bindCard and rebind reuses the references.
        labelView = itemView.findViewById(R.id.tv_label);
        titleView = itemView.findViewById(R.id.tv_title);
        avatarView = itemView.findViewById(R.id.av_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        actionLayout = itemView.findViewById(R.id.ll_action);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        favoriteView = itemView.findViewById(R.id.iv_favorite);
    }


    @Override
    public void bindItemTag(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, changeQuickRedirect, false, 67177).isSupported) {
            return;
        }

        FollowableCard item = (FollowableCard) dataSource.getItem(position);
        if (item != null) {
            // The title serves as the impression key; a card whose title is empty, "0" or "-1" is
            // never bound to the tracker.
            itemId = item.getTitle();
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.bind(itemId, (ImpressionData) item.getData());
            }
        }
        // Skipped when item is null, since bindCard reads the item on its first access.
        if (item != null) {
            bindCard(item);
        }
    }

    private void bindCard(FollowableCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67181).isSupported) {
            return;
        }

        // This tag is what the rebind callback compares with Objects.equals to decide whether the
        // holder still shows the card.
        titleView.setTag(item.getTitle());
        // Text falls back from author to avatar URL, each trimmed: author "  abc " shows "abc"
        // whatever the URL is, and with both empty the view is hidden.
        if (TextUtils.isEmpty(item.getAuthor()) && TextUtils.isEmpty(item.getAvatarUrl())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getAuthor())) {
                titleView.setText(item.getAuthor().trim());
            } else {
                titleView.setText(item.getAvatarUrl().trim());
            }
        }

        // Read after the branch above, so it holds this bind's visibility, which decides the
        // margin when there is no label.
        int gone = titleView.getVisibility();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        if (!TextUtils.isEmpty(item.getTitleText())) {
            labelView.setText(item.getTitleText());
            labelView.setVisibility(View.VISIBLE);
            if (icon == null) {
                icon = itemView.getContext()
                        .getResources()
                        .getDrawable(R.drawable.label_time_corner);
            }
            // setCompoundDrawables draws nothing without bounds, unlike the WithIntrinsicBounds
            // variant; the top offset of 2 shifts the icon down.
            icon.setBounds(0, 2, icon.getMinimumWidth(), icon.getMinimumHeight());
            labelView.setCompoundDrawables(icon, null, null, null);
            params.bottomMargin = 0;
        } else {
            labelView.setVisibility(View.GONE);
            // When the title is hidden the margin is left as it was, so a reused holder keeps 0 or
            // 20dp from an earlier card.
            if (gone == View.VISIBLE) {
                params.bottomMargin = UIUtils.dpToPx(20);
            }
        }
        // The margin was changed on the existing LayoutParams object, so a relayout is requested
        // for it to take effect.
        titleView.requestLayout();
        avatarView.setAvatarImage(item.getCoverImage().mUri);
        avatarView.setVipImage(item.getAvatarImage().mUri);
        avatarView.setDecorationImage(item.getLink());
        nameView.setText(item.getDisplayUrl());
        // The subtitle shows the item id text and is hidden when that text is empty.
        if (TextUtils.isEmpty(item.getItemId())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(item.getItemId());
        }

        favoriteView.setSelected(item.isLiked());

        // Both listeners are recreated on every bind so each captures the current card; the action
        // row and the card body go to different adapter methods.
        actionLayout.setOnClickListener(new FeedCardTextViewHolder4Feed$1(this, item));

        itemView.setOnClickListener(new FeedCardTextViewHolder4Feed$2(this, item));
    }

    final FeedCardActionListener.ActionCallback createRebindCallback(FollowableCard item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 67179);
        // When PatchProxy supplies a result, that object is returned in place of the callback
        // built here.
        return proxy.isSupported ? (FeedCardActionListener.ActionCallback) proxy.result : new FeedCardActionListener.ActionCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;
            private WeakReference<FollowableCard> itemRef = new WeakReference<>(item);
            private WeakReference<FeedCardTextViewHolder4Feed> holderRef = new WeakReference<>(FeedCardTextViewHolder4Feed.this);

            @Override
            public void run() {
                FollowableCard boundItem;
                FeedCardTextViewHolder4Feed holder;
                // The match is by title value, not identity: another card with an equal title, or
                // two null titles, counts as the same and triggers a redraw.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67175).isSupported && (boundItem = this.itemRef.get()) != null && (holder = this.holderRef.get()) != null && Objects.equals(holder.titleView.getTag(), boundItem.getTitle())) {
                    final FeedCardTextViewHolder4Feed holder1 = holder;
                    final FollowableCard followableCard = boundItem;
                    // The redraw is posted to the view so bindCard runs on the UI thread.
                    holder.itemView.post(new Runnable() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67174).isSupported) {
                                holder1.bindCard(followableCard);
                            }
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onViewAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67183).isSupported) {
            super.onViewAttachedToWindow();
            // Same key rule as in bindItemTag, so tracking starts only for a usable title.
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.startTracking();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67180).isSupported) {
            super.onViewDetachedFromWindow();
            // Stops only what attach could have started, by the same check on itemId.
            if (!TextUtils.isEmpty(itemId) && !TextUtils.equals(itemId, "0") && !TextUtils.equals(itemId, "-1")) {
                impressionTracker.stopTracking();
            }
        }
    }
}
