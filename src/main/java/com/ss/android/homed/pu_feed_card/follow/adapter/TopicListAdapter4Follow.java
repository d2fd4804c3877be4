/*
 * Displays topic cards from a position-keyed map of FollowTagCardData, binding a cover, title,
 * like and follow counts, avatar and stats into each inflated item. Each holder builds its rounded
 * cover hierarchy once in its constructor, so binding only changes content. Clicks are packed,
 * together with a join point prepared in a static initializer, into a closure handed to
 * ViewDoubleClickInterceptAspect. The static handleClick reports the bound item's link to the
 * enclosing adapter's listener with the value 0.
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
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.follow.model.FollowTagCardData;
import com.evsaria.android.uikit.image.FrescoImageLoader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class TopicListAdapter4Follow extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;

    public Context context;
    public FollowActionListener listener;
    /**
     * Keyed by adapter position, while getItemCount uses the map size, so keys should run from 0
     * to size minus 1; a missing key hands null to bindItem.
     */
    private HashMap<Integer, FollowTagCardData<Feed>> items;

    public TopicListAdapter4Follow(Context context, HashMap<Integer, FollowTagCardData<Feed>> items, FollowActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public TopicListViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 67330);
        if (proxyResult.isSupported) {
            return (TopicListViewHolder) proxyResult.result;
        }

        // Inflated without attaching to parent, as RecyclerView requires; the holder's constructor
        // then looks up all six views in this layout.
        View view = LayoutInflater.from(context).inflate(2131493598, parent, false);
        return new TopicListViewHolder(view);
    }

    public void bindViewHolder(@NonNull TopicListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 67331).isSupported) {
            return;
        }

        if (items != null) {
            // A missing key gives null, which bindItem ignores, so that recycled holder keeps
            // whatever it showed before.
            holder.bindItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67332);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Counts map entries, not the highest key. For example, keys {0, 1, 5} give 3 items, and
        // position 2 binds null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TopicListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inner, non-static class, so it can read the adapter's context for dimensions and reach the
     * adapter's listener through getAdapter.
     */
    public class TopicListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Static description of the onClick execution, built once by initJoinPoints when the class
         * loads and combined with this holder and the clicked view on each click.
         */
        private static JoinPoint.StaticPart onClickJoinPoint;

        private SimpleDraweeView coverView;
        private TextView titleView;
        private TextView likeCountView;
        private TextView followCountView;
        private SimpleDraweeView avatarView;
        private TextView statsView;
        private FollowTagCardData<Feed> topicItem;

        public TopicListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(2131296948);

            RoundingParams params = new RoundingParams();
            int topLeft = context.getResources().getDimensionPixelOffset(2131165505);
            int topRight = context.getResources().getDimensionPixelOffset(2131165507);
            int bottomLeft = context.getResources().getDimensionPixelOffset(2131165274);

            // Fresco's setCornersRadii takes top-left, top-right, bottom-right and bottom-left in
            // that order, so the inline dimension becomes the bottom-right radius and each corner
            // has its own value.
            params.setCornersRadii(topLeft, topRight, context.getResources().getDimensionPixelOffset(2131165275), bottomLeft);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setRoundingParams(params);
            // Set once per holder and kept across recycling, so bindItem only swaps the image.
            coverView.setHierarchy(hierarchy);

            titleView = itemView.findViewById(2131298937);
            likeCountView = itemView.findViewById(2131298512);
            followCountView = itemView.findViewById(2131298544);
            avatarView = itemView.findViewById(2131296892);
            statsView = itemView.findViewById(2131298601);
        }

        public void bindItem(FollowTagCardData<Feed> item) {
            if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 67328).isSupported) {
                return;
            }

            if (item != null) {
                // Stored before the listener is attached because the click path reads the link
                // from this field; for a null item, the holder keeps its earlier item and content.
                this.topicItem = item;
                itemView.setOnClickListener(this);

                FrescoImageLoader.displayImage(coverView, item.getImageUrl());
                titleView.setText(item.getTitle());
                // The counts become text by concatenation with an empty string, so a like count of
                // 12 is shown as "12".
                likeCountView.setText("" + item.getLikeCount());
                followCountView.setText("" + item.getFollowCount());

                String avatar = item.getAvatarUrl();
                // An empty or null URL sets a null Uri, which clears the avatar so a recycled
                // holder does not keep the previous topic's picture.
                if (!TextUtils.isEmpty(avatar)) {
                    avatarView.setImageURI(Uri.parse(avatar));
                } else {
                    avatarView.setImageURI((Uri) null);
                }

                // Stats are converted to text the same way as the counts.
                statsView.setText("" + item.getStats());
            }
        }

        @Override
        public void onClick(View view) {
            try {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 67329).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                // Instead of handling the click inline, the holder, view and join point are packed
                // into a closure that is handed to the aspect's aroundViewClick.
                ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new TopicListFollowClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // onClick cannot declare checked exceptions, so anything thrown by the aspect call
                // escapes through sneakyThrow unchanged.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable from the click aspect without wrapping it.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Runs when the holder class loads, so onClickJoinPoint is ready before any click.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67326).isSupported) {
                return;
            }

            Factory factory = new Factory("TopicListAdapter4Follow.java", TopicListViewHolder.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.TopicListAdapter4Follow$TopicListViewHolder", "android.view.View", "v", "", "void"), 127);
        }

        /**
         * Gives the static handleClick a path to the enclosing adapter, since a static method has
         * no outer-instance reference of its own.
         */
        private TopicListAdapter4Follow getAdapter() {
            return TopicListAdapter4Follow.this;
        }

        static final void handleClick(TopicListViewHolder holder, View view, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, view, joinPoint}, null, patchRedirect, true, 67327).isSupported) {
                return;
            }

            if (holder.getAdapter().listener != null) {
                // Does nothing when the adapter got no listener. The link comes from the item
                // stored by bindItem, and the third argument is 0, whereas the special-list
                // adapter passes 1.
                holder.getAdapter().listener.onLinkClick(null, holder.topicItem.getLink(), 0);
            }
        }
    }
}
