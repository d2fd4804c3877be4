/*
 * Binds one InteractiveCard from a FeedDataSource into a feed card with a rounded cover image,
 * avatar, title, time text and like icon, and routes taps on those views to the
 * FeedCardActionListener held by the base holder. bindItemTag stores the position and hands the
 * item to bindItem, which fills the views and keeps the item in itemData for later clicks. Each
 * tap is wrapped in an AspectJ join point and given to the double-click intercept aspect, and
 * handleClick holds the dispatch logic. Each listener call carries a callback from
 * createUpdateTask that later posts updateStatus, but only if the cover image tag still holds the
 * same item's title.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedDataSource;
import com.ss.android.homed.pu_feed_card.feed.datahelper.InteractiveCard;
import com.ss.android.homed.pu_feed_card.feed.viewholder.factory.CardSizeHelper;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.evsaria.android.uikit.image.FrescoRoundingUtil;
import com.evsaria.android.uikit.view.AvatarView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页 单图 卡片
 */
public class FeedCardSingleImageViewHolder4Feed extends BaseFeedCardViewHolder implements View.OnClickListener {

    /**
     * Hook checked at the start of every method here: when PatchProxy.proxy reports the call as
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled once by initJoinPoints from the static initializer, so it is set before any click can
     * reach onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Adapter position from the last bindItemTag call with a non-null source; it is written even
     * when the item at that position is null.
     */
    private int position;
    /**
     * Last non-null item bound; null until the first successful bind, and read by handleClick when
     * forwarding clicks.
     */
    private InteractiveCard itemData;

    public SimpleDraweeView coverImage;
    private AvatarView avatarView;
    private TextView titleView;
    private LinearLayout footerLayout;
    private TextView timeView;
    private ImageView likeView;

    /**
     * The layout resource is chosen by isUEDataStrategy; bindViews must run after super so that
     * itemView is inflated and the lookups can find the child views.
     */
    public FeedCardSingleImageViewHolder4Feed(ViewGroup parent, boolean isUEDataStrategy, int feedCardType, FeedCardActionListener adapter) {
        super(parent, isUEDataStrategy ? R.layout.feed_card_item_single_image_info_v2 : R.layout.feed_card_item_single_image_info, feedCardType, adapter);
        this.bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67117).isSupported) {
            return;
        }
        this.coverImage = (SimpleDraweeView) this.itemView.findViewById(R.id.cover_img);
        // The top radius goes to both top corners and the bottom radius to both bottom corners, so
        // top and bottom can be rounded differently.
        int coverRadius = CardSizeHelper.getTopRadius(coverImage.getContext());
        int bottomRadius = CardSizeHelper.getBottomRadius(coverImage.getContext());
        FrescoRoundingUtil.setCornerRadii(coverImage, coverRadius, coverRadius, bottomRadius, bottomRadius);
        this.avatarView = (AvatarView) this.itemView.findViewById(R.id.av_user_info);
        this.titleView = (TextView) this.itemView.findViewById(R.id.title);
        this.footerLayout = (LinearLayout) this.itemView.findViewById(R.id.footer_layout);
        this.timeView = (TextView) this.itemView.findViewById(R.id.time_view);
        this.likeView = (ImageView) this.itemView.findViewById(R.id.img_like);
    }

    @Override
    public void bindItemTag(int itemPosition, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{itemPosition, dataSource}, this, patchRedirect, false, 67118).isSupported) {
            return;
        }
        // A null source is ignored, leaving position and the views as they were after the previous
        // bind.
        if (dataSource == null) {
            return;
        }
        this.position = itemPosition;
        // The item is cast to InteractiveCard, so a source holding another type at this position
        // throws ClassCastException here.
        bindItem((InteractiveCard) dataSource.getItem(itemPosition));
    }


    private void bindItem(InteractiveCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67120).isSupported) {
            return;
        }
        // A null item returns before itemData or any view changes, so the holder keeps showing its
        // previous content.
        if (item == null) {
            return;
        }
        this.itemData = item;
        coverImage.getLayoutParams().width = item.getReplyCount();
        coverImage.getLayoutParams().height = item.getShareCount();
        FrescoImageLoader.displayImage(coverImage, item.getImageInfo());
        // The title is stored as the tag so that a callback from createUpdateTask can later
        // compare it with its own item's title and tell whether this holder has been rebound.
        coverImage.setTag(item.getTitle());
        // The time view is hidden when the item id text is null or empty and shown with that text
        // otherwise; updateStatus repeats the same rule.
        if (TextUtils.isEmpty(item.getItemId())) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(item.getItemId());
        }
        avatarView.setAvatarImage(item.getAuthor());
        titleView.setText(item.getDisplayUrl());
        avatarView.setVipImage(item.getCoverUrl());
        likeView.setSelected(item.isLiked());

        // The listeners are reset on every bind; this one holder handles all four views, and
        // handleClick tells them apart by object identity.
        coverImage.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * Refreshes only the time text and the like state, leaving the image, avatar and title
     * untouched; its only caller here passes an item already checked to be non-null.
     */
    private void updateStatus(InteractiveCard item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67121).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(item.getItemId())) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(item.getItemId());
        }
        likeView.setSelected(item.isLiked());
    }

    /**
     * Keeps the item and the holder only through weak references, so a pending callback does not
     * keep either alive, and once either has been collected run does nothing.
     */
    private FeedCardActionListener.ActionCallback createUpdateTask(InteractiveCard item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67125);
        if (result.isSupported) {
            return (FeedCardActionListener.ActionCallback) result.result;
        }
        return new FeedCardActionListener.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;
            private WeakReference<InteractiveCard> itemRef = new WeakReference<>(item);
            private WeakReference<FeedCardSingleImageViewHolder4Feed> holderRef = new WeakReference<>(FeedCardSingleImageViewHolder4Feed.this);

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67115).isSupported) {
                    return;
                }
                InteractiveCard cover = this.itemRef != null ? this.itemRef.get() : null;
                FeedCardSingleImageViewHolder4Feed holder = this.holderRef != null ? this.holderRef.get() : null;
                // Only refresh when the holder is still showing the same item
                if (cover != null && holder != null && Objects.equals(holder.coverImage.getTag(), cover.getTitle())) {
                    final FeedCardSingleImageViewHolder4Feed holder1 = holder;
                    final InteractiveCard current = cover;
                    // Posting to the item view's queue makes updateStatus run on the UI thread,
                    // whichever thread calls run.
                    holder.itemView.post(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 67114).isSupported) {
                                return;
                            }

                            holder1.updateStatus(current);
                        }
                    });
                }

            }
        };
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67119).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedCardSingleImageViewHolder4Feed.java", FeedCardSingleImageViewHolder4Feed.class);

        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardSingleImageViewHolder4Feed", "android.view.View", "v", "", "void"), 153);
    }

    // Actual click handling, invoked through the double-click intercept aspect
    static final void handleClick(FeedCardSingleImageViewHolder4Feed holder, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, patchRedirect, true, 67122).isSupported) {
            return;
        }
        // Taps on the cover, the avatar and the title all make the same onInteractiveCard call; a
        // tap on any other view does nothing.
        if ((view == holder.coverImage) && holder.adapter != null) {
            holder.adapter.onInteractiveCard(holder.itemData, holder.createUpdateTask(holder.itemData));
        } else if (view == holder.avatarView || view == holder.titleView) {
            if (holder.adapter != null) {
                holder.adapter.onInteractiveCard(holder.itemData, holder.createUpdateTask(holder.itemData));
            }
        } else if (view == holder.footerLayout) {
            // The footer needs the delegate interface and a bound item, so with a plain
            // FeedCardActionListener a footer tap is dropped.
            if (holder.itemData != null && holder.adapter instanceof FeedCardActionListener.FeedCardDelegateListener) {
                ((FeedCardActionListener.FeedCardDelegateListener) holder.adapter).onInteractiveCardAction(holder.itemData, holder.createUpdateTask(holder.itemData));
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67123).isSupported) {
                return;
            }
            // A new join point is made for each click from the static part, with this holder as
            // both this and target and the clicked view as the argument.
            JoinPoint pointCut = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();

            // The closure wraps the holder, the view and the join point and is passed to the
            // aspect's around advice.
            aspectOf.aroundViewClick((new FeedCardSingleImageFeedAspect(new Object[]{this, view, pointCut})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the advice's throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape with no throws clause; the
        // method always throws, so its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // Runs when the class is initialized, before any instance exists or any click arrives.
        initJoinPoints();
    }
}
