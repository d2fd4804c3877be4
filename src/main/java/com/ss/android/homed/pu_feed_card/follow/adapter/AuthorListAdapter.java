/*
 * Binds a map of follow items, keyed by adapter position, into a RecyclerView of author rows that
 * show an avatar, an optional cover and a trimmed name. onCreateViewHolder inflates the row, and
 * onBindViewHolder looks the item up by position and passes it to the holder's bindFeed, which
 * keeps it for later clicks. A row click enters onClick, which builds an AspectJ join point and
 * hands it to the double-click intercept aspect; onItemClick then reports the stored item to the
 * adapter's listener through onAuthorClick. Most methods first consult PatchProxy with
 * quickRedirect and return early when its result reports isSupported.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class AuthorListAdapter extends RecyclerView.Adapter<AuthorListAdapter.AuthorListViewHolder>{
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Keys are expected to run 0..size-1, because getItemCount returns the map size and
     * onBindViewHolder calls get(position); with keys {0, 2, 3}, position 1 gets null.
     */
    private HashMap<Integer, FollowChildItemData<Feed>> feeds;
    /**
     * May be null; onItemClick checks it before every callback.
     */
    public FollowActionListener listener;

    public AuthorListAdapter(Context context, HashMap<Integer, FollowChildItemData<Feed>> feeds, FollowActionListener listener) {
        this.context = context;
        this.feeds = feeds;
        this.listener = listener;
    }

    public class AuthorListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public static ChangeQuickRedirect quickRedirect;
        private SimpleDraweeView avatarView;
        private SimpleDraweeView coverView;
        private TextView nameText;
        private TextView subtitleText;
        private TextView infoText;

        /**
         * Item from the last non-null bind, read by onItemClick on click; it stays null until a
         * non-null item is bound.
         */
        private FollowChildItemData<Feed> feed;

        public AuthorListViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(2131296369);
            coverView = itemView.findViewById(2131296370);
            subtitleText = itemView.findViewById(2131296374);
            infoText = itemView.findViewById(2131296375);
            nameText = itemView.findViewById(2131296373);
        }

        public void bindFeed(FollowChildItemData<Feed> feed, int position, int count) {
            // When the proxy result reports isSupported, no view of this row is touched.
            if (PatchProxy.proxy(
                    new Object[]{feed, position, count},
                    this,
                    quickRedirect,
                    false,
                    67281).isSupported) {
                return;
            }

            // Returns before the visibility reset below, so a row bound with null keeps whatever
            // it showed before.
            if (feed == null) {
                return;
            }

            // Hides the optional views first so a recycled row starts from a known state; only the
            // cover can be shown again below, so subtitle and info stay hidden after every bind.
            coverView.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);

            this.feed = feed;
            // The holder itself is the click listener, which lets onClick reach the item stored
            // just above.
            itemView.setOnClickListener(this);
            FrescoImageLoader.displayImage(avatarView, feed.getAvatarImage());

            // An empty or null cover URL hides the cover; any other value is parsed into a Uri and
            // shown.
            if (!TextUtils.isEmpty(feed.getCoverUrl())) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageURI(Uri.parse(feed.getCoverUrl()));
            } else {
                coverView.setVisibility(View.GONE);
            }

            // An empty name clears the text, so a recycled row does not show another author's
            // name.
            if (!TextUtils.isEmpty(feed.getName())) {
                nameText.setText(feed.getName().trim());
            } else {
                nameText.setText("");
            }
        }

        private AuthorListAdapter getAdapter() {
            return AuthorListAdapter.this;
        }

        private static void initClickJoinPoint() {
            if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67279).isSupported) {
                return;
            }

            Factory factory = new Factory("AuthorListAdapter.java", AuthorListViewHolder.class);
            // Static part for the execution of onClick(View v) returning void, built once per
            // class and shared by every click.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.AuthorListAdapter$AuthorListViewHolder", "android.view.View", "v", "", "void"), 112);
        }

        /**
         * Static, so the holder comes in as a parameter; it reports the stored item, which may be
         * null if the row was never bound, and always passes null as the second argument.
         */
        static final void onItemClick(AuthorListViewHolder holder, View view, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, quickRedirect, true, 67282).isSupported) {
                return;
            }

            if (holder.getAdapter().listener != null) {
                holder.getAdapter().listener.onAuthorClick(holder.feed, null);
            }
        }

        static {
            // Runs when the class loads, so clickJoinPoint is set before the first onClick.
            initClickJoinPoint();
        }

        /**
         * Declared without an initializer, so the value assigned by the static block above is
         * kept.
         */
        private static /* synthetic */ JoinPoint.StaticPart clickJoinPoint;

        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v},
                        this,
                        quickRedirect,
                        false,
                        67280).isSupported) {
                    return;
                }

                // A new join point per click, with this holder as both this and target and v as
                // the argument.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                // The argument array has the same order as onItemClick's parameters: holder, view,
                // join point.
                aspectOf.aroundViewClick(new AuthorListClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow never returns; the throw keyword only satisfies the compiler, and
                // the original throwable propagates unchanged.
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
    public AuthorListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType},
                this,
                quickRedirect,
                false,
                67286);
        if (result.isSupported) {
            // The proxy supplies the holder in place of inflating one.
            return (AuthorListViewHolder) result.result;
        }

        // Inflates against the parent for its layout params but without attaching, since
        // RecyclerView attaches the row itself.
        AuthorListViewHolder viewHolder = new AuthorListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.follow_base_card_layout_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position},
                this,
                quickRedirect,
                false,
                67283).isSupported) {
            return;
        }

        // A null map binds nothing, and a position missing from the map passes null to bindFeed.
        if (feeds != null) {
            holder.bindFeed(feeds.get(position), position, feeds.size());
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],
                this,
                quickRedirect,
                false,
                67285);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // A null map counts as an empty list.
        return feeds != null ? feeds.size() : 0;
    }
}
