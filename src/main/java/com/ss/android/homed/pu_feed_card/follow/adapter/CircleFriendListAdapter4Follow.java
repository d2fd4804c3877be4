/*
 * Binds a map of image-card items, keyed by adapter position, into carousel rows whose width comes
 * from the item, each with a title, decorated avatar, name, description, tag, follow button and up
 * to three cover images. RecyclerView's payload overload of onBindViewHolder routes through
 * bindViewHolder to bindPayloads. With no payloads, bindFeed binds the whole row; with payloads,
 * only the follow button is refreshed. Each row holder owns three cover holders, one per cover
 * view. Clicks on the row or the follow button pass through an AspectJ join point and the
 * double-click intercept aspect, and an onItemClick method then chooses the listener callback.
 * Most methods first consult PatchProxy with quickRedirect and return early when it reports
 * isSupported.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.UIUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.model.FollowImageCardData;
import com.ss.android.image.ImageInfo;
import com.evsaria.android.uikit.image.FrescoImageLoader;
import com.ss.android.homed.uikit.avatar.SuperAvatarView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;

public class CircleFriendListAdapter4Follow extends RecyclerView.Adapter<CircleFriendListAdapter4Follow.CircleFriendListViewHolder>{

    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Same key rule as a position list: getItemCount uses the size and binding uses get(position),
     * so a missing key yields null.
     */
    private HashMap<Integer, FollowImageCardData<Feed>> feeds;
    public FollowActionListener listener;

    /**
     * RecyclerView calls this overload, so every bind goes through bindViewHolder; an empty
     * payload list means a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull CircleFriendListViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleFriendListViewHolder holder, int position) {
        // bindViewHolderEmpty has an empty body, so rows are filled only through the payload
        // overload above.
        bindViewHolderEmpty(holder, position);
    }

    public CircleFriendListAdapter4Follow(Context context, HashMap<Integer, FollowImageCardData<Feed>> feeds, FollowActionListener listener) {
        this.context = context;
        this.feeds = feeds;
        this.listener = listener;
    }

    public class CircleFriendListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Set only in bindFeed and read by both onItemClick methods; a payload-only bind refreshes
         * the button from the new item but leaves this field unchanged.
         */
        public FollowImageCardData<Feed> feed;
        private TextView titleText;
        private SuperAvatarView avatarView;
        private TextView nameText;
        private TextView descText;
        private TextView tagText;
        private TextView followButton;

        /**
         * A plain helper, not a RecyclerView holder, that wraps one cover view; as an inner class,
         * its itemView refers to the enclosing row's view.
         */
        public class CircleFirendCoverViewHolder implements View.OnClickListener{
            public static ChangeQuickRedirect quickRedirect;

            public SimpleDraweeView coverImage;

            public CircleFirendCoverViewHolder(View inflate) {
                // The cover view must be a SimpleDraweeView, or this cast throws
                // ClassCastException.
                coverImage = (SimpleDraweeView) inflate;
            }

            public void bindCover(ImageInfo imageInfo, int itemWidth, int imageHeight) {
                if (PatchProxy.proxy(
                        new Object[]{imageInfo, itemWidth, imageHeight},
                        this,
                        quickRedirect,
                        false,
                        67291).isSupported) {
                    return;
                }

                // Both early returns skip the listener, the image and the size, yet bindFeed still
                // makes the cover VISIBLE afterwards, so it keeps its earlier image and size; for
                // example, a width of 0 leaves the last cover as it was.
                if (imageInfo == null) {
                    return;
                }

                if (itemWidth <= 0 || imageHeight <= 0) {
                    return;
                }

                // Replaces the listener that bindFeed set on the row's view, so once any cover is
                // bound, a row click reaches this cover holder's onClick.
                itemView.setOnClickListener(this);
                FrescoImageLoader.displayImage(coverImage, imageInfo);
                // Writes into the existing layout params, which only take effect after the
                // requestLayout below.
                coverImage.getLayoutParams().width = itemWidth;
                coverImage.getLayoutParams().height = imageHeight;
                coverImage.requestLayout();
            }

            private CircleFriendListViewHolder getHolder() {
                return CircleFriendListViewHolder.this;
            }

            private static void initClickJoinPoint() {
                if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67289).isSupported) {
                    return;
                }

                Factory factory = new Factory("CircleFriendListAdapter4Follow.java", CircleFirendCoverViewHolder.class);
                // Static part for the cover holder's onClick(View v), built once at class load.
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.CircleFriendListAdapter4Follow$CircleFriendListViewHolder$CircleFirendCoverViewHolder", "android.view.View", "v", "", "void"), 226);
            }

            /**
             * Opens the row item's jump URL only when the listener and the item exist, the clicked
             * view is the row's view (the one this holder registered on), and the URL is
             * non-empty; it passes null and 1 as the other arguments.
             */
            static final void onItemClick(CircleFirendCoverViewHolder holder, View view, JoinPoint joinPoint) {
                if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, quickRedirect, true, 67292).isSupported) {
                    return;
                }

                if (holder.getHolder().getAdapter().listener != null) {
                    if (holder.getHolder().feed != null) {
                        if (view == holder.getHolder().itemView) {
                            if (!TextUtils.isEmpty(holder.getHolder().feed.getJumpUrl())) {
                                holder.getHolder().getAdapter().listener.onLinkClick(null, holder.getHolder().feed.getJumpUrl(), 1);
                            }
                        }
                    }
                }
            }

            static {
                initClickJoinPoint();
            }

            /**
             * Declared without an initializer, so the value set by the static block above is kept.
             */
            private static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

            @Override
            public void onClick(View v) {
                try {
                    if (PatchProxy.proxy(new Object[]{v},
                            this,
                            quickRedirect,
                            false,
                            67290).isSupported) {
                        return;
                    }

                    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                    ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                    Object[] args = {this, v, joinPoint};
                    // Uses its own closure type, unlike the row holder's click path, but the
                    // argument array has the same holder, view, join point order as this class's
                    // onItemClick.
                    aspectOf.aroundViewClick(new CircleFriendInnerClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // sneakyThrow never returns; the throw only satisfies the compiler.
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows any throwable from the click aspect without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Exactly three slots; bindFeed loops over three indexes, so images beyond the third are
         * never shown.
         */
        private CircleFirendCoverViewHolder[] coverHolders = new CircleFirendCoverViewHolder[3];

        public CircleFriendListViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            avatarView = itemView.findViewById(R.id.av_circle_friend_vote_avatar);
            nameText = itemView.findViewById(R.id.tv_circle_friends_name);
            descText = itemView.findViewById(R.id.tv_circle_friends_desc);
            tagText = itemView.findViewById(R.id.tv_circle_friends_tag);
            followButton = itemView.findViewById(R.id.tv_followed_circle_vote_btn);

            // Cover holders are built once per row holder and reused on every rebind.
            coverHolders[0] = new CircleFirendCoverViewHolder(itemView.findViewById(R.id.iv_circle_friends_cover1));
            coverHolders[1] = new CircleFirendCoverViewHolder(itemView.findViewById(R.id.iv_circle_friends_cover2));
            coverHolders[2] = new CircleFirendCoverViewHolder(itemView.findViewById(R.id.iv_circle_friends_cover3));
        }

        private CircleFriendListAdapter4Follow getAdapter() {
            return CircleFriendListAdapter4Follow.this;
        }

        public void bindPayloads(FollowImageCardData<Feed> feed, List<Object> payloads) {
            if (PatchProxy.proxy(
                    new Object[]{feed, payloads},
                    this,
                    quickRedirect,
                    false,
                    67293).isSupported) {
                return;
            }

            // A null or empty payload list means a full bind; any non-empty list refreshes only
            // the follow button, and the payload contents are never inspected.
            if (payloads == null || payloads.size() == 0) {
                bindFeed(feed);
                return;
            }

            if (payloads != null && payloads.size() > 0) {
                updateFollowButton(feed);
            }

        }

        public void bindFeed(FollowImageCardData<Feed> feed) {
            if (PatchProxy.proxy(
                    new Object[]{feed},
                    this,
                    quickRedirect,
                    false,
                    67294).isSupported) {

                return;
            }

            if (feed == null) {
                return;
            }

            // Stored before any view changes so that clicks read the item bound last.
            this.feed = feed;
            itemView.setOnClickListener(this);

            // The row width comes from the item on every bind, and requestLayout applies it.
            itemView.getLayoutParams().width = feed.getItemWidth();
            itemView.requestLayout();

            // An empty title leaves the previous text in place, and so does an empty subtitle
            // below, while an empty description or tag hides that view.
            if (!TextUtils.isEmpty(feed.getTitle())) {
                titleText.setText(feed.getTitle());
            }

            // Clears the old avatar controller first, so a recycled row does not keep another
            // author's avatar when the new item has no avatar URI.
            if (avatarView.getAvatar() != null) {
                avatarView.getAvatar().setController(null);
            }
            if ((feed.getAvatar() != null) && (feed.getAvatar() != null) && (!TextUtils.isEmpty(feed.getAvatar().mUri))) {
                avatarView.setAvatarImage(feed.getAvatar().mUri);
            }

            // A missing VIP image is passed as null to clear the previous one.
            if (feed.getVipImage() != null) {
                avatarView.setVipImage(feed.getVipImage().mUri);
            } else {
                avatarView.setVipImage(null);
            }

            avatarView.setDecorationImage(feed.getDecorationImage());

            if (!TextUtils.isEmpty(feed.getSubtitle())) {
                nameText.setText(feed.getSubtitle());
            }

            if (!TextUtils.isEmpty(feed.getDesc())) {
                descText.setText(feed.getDesc());
                descText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space, so the row layout does not shift when the text
                // is absent.
                descText.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(feed.getTag())) {
                tagText.setText(feed.getTag());
                tagText.setVisibility(View.VISIBLE);
            } else {
                tagText.setVisibility(View.INVISIBLE);
            }

            updateFollowButton(feed);

            List<ImageInfo> imageInfos = feed.getImages();
            // A null image list counts as zero images.
            int count = imageInfos != null ? imageInfos.size() : 0;

            // Example: with two images, covers 0 and 1 are bound and shown, and cover 2 is made
            // INVISIBLE.
            for (int i = 0; i < 3; i++) {
                if (i < count) {
                    coverHolders[i].bindCover(imageInfos.get(i), feed.getImageWidth(), feed.getImageHeight());
                    coverHolders[i].coverImage.setVisibility(View.VISIBLE);
                } else {
                    coverHolders[i].coverImage.setVisibility(View.INVISIBLE);
                }
            }
        }

        private void updateFollowButton(FollowImageCardData<Feed> feed) {
            if (PatchProxy.proxy(
                    new Object[]{feed},
                    this,
                    quickRedirect,
                    false,
                    67298).isSupported) {

                return;
            }

            if (feed == null) {
                return;
            }

            // Followed state: selected, grey text, the followed label, and 7dp horizontal by 5dp
            // vertical padding; otherwise: not selected, white text, the follow label, and 14dp by
            // 5dp padding.
            if (feed.isFollowed()) {
                followButton.setSelected(true);
                followButton.setTextColor(Color.parseColor("#BFBFBF"));
                followButton.setText("已关注");
                try {
                    // An exception from the dp conversion only skips the padding; the label and
                    // colour set above remain.
                    followButton.setPadding((int) UIUtils.dip2Px(itemView.getContext(), 7), (int) UIUtils.dip2Px(itemView.getContext(), 5), (int) UIUtils.dip2Px(itemView.getContext(), 7), (int) UIUtils.dip2Px(itemView.getContext(), 5));
                } catch (Exception e) {

                }
            } else {
                followButton.setSelected(false);
                followButton.setTextColor(Color.parseColor("#FFFFFF"));
                followButton.setText("关注");
                try {
                    followButton.setPadding((int) UIUtils.dip2Px(itemView.getContext(), 14), (int) UIUtils.dip2Px(itemView.getContext(), 5), (int) UIUtils.dip2Px(itemView.getContext(), 14), (int) UIUtils.dip2Px(itemView.getContext(), 5));
                } catch (Exception e) {

                }
            }

            // Set on every update, so a payload-only refresh also keeps the button wired to this
            // holder.
            followButton.setOnClickListener(this);
        }

        private static void initClickJoinPoint() {
            if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67295).isSupported) {
                return;
            }

            Factory factory = new Factory("CircleFriendListAdapter4Follow.java", CircleFriendListViewHolder.class);
            // Static part for the row holder's onClick(View v), built once at class load.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.CircleFriendListAdapter4Follow$CircleFriendListViewHolder", "android.view.View", "v", "", "void"), 195);
        }

        /**
         * A click on the row's view opens the jump URL with onLinkClick, and a click on the follow
         * button calls onFollowResult with 0, the current followed flag, the jump URL, null and
         * the item's position. Both need a non-empty jump URL, and clicks on any other view do
         * nothing.
         */
        static final void onItemClick(CircleFriendListViewHolder holder, View view, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, quickRedirect, true, 67297).isSupported) {
                return;
            }

            if (holder.getAdapter().listener != null && holder.feed != null) {
                if (view == holder.itemView) {
                    if (!TextUtils.isEmpty(holder.feed.getJumpUrl())) {
                        holder.getAdapter().listener.onLinkClick(null, holder.feed.getJumpUrl(), 1);
                    }
                } else if (view == holder.followButton) {
                    if (!TextUtils.isEmpty(holder.feed.getJumpUrl())) {
                        holder.getAdapter().listener.onFollowResult(0, holder.feed.isFollowed(), holder.feed.getJumpUrl(), null, holder.feed.getPosition());
                    }
                }
            }
        }

        static {
            // Runs at class load, so clickJoinPoint is set before the first click.
            initClickJoinPoint();
        }

        private static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v},
                        this,
                        quickRedirect,
                        false,
                        67296).isSupported) {
                    return;
                }

                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                // The argument array follows onItemClick's parameter order: holder, view, join
                // point.
                aspectOf.aroundViewClick(new CircleFriendListClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow never returns, so the original throwable propagates unchanged.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable from the click aspect without declaring it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @NonNull
    @Override
    public CircleFriendListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType},
                this,
                quickRedirect,
                false,
                67301);
        if (result.isSupported) {
            return (CircleFriendListViewHolder) result.result;
        }

        // Inflates the carousel row against the parent without attaching it; RecyclerView attaches
        // it.
        CircleFriendListViewHolder viewHolder = new CircleFriendListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.follow_base_card_carousel_layout_item, parent, false));

        return viewHolder;
    }

    public void bindViewHolder(@NonNull CircleFriendListViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, position, payloads},
                this,
                quickRedirect,
                false,
                67300).isSupported) {
            return;
        }

        // A null map binds nothing. A missing key passes null, and both bindFeed and
        // updateFollowButton return on null, so the row keeps its old content.
        if (feeds != null) {
            holder.bindPayloads(feeds.get(position), payloads);
        }
    }

    public void bindViewHolderEmpty(@NonNull CircleFriendListViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                quickRedirect,
                false,
                67299);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null map counts as an empty list.
        return feeds != null ? feeds.size() : 0;
    }
}
