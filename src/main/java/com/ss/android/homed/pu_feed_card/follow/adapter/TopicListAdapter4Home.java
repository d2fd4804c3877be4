/*
 * Shows topic cards in a RecyclerView from a map of positions to FollowTagCardData, and turns a
 * tap on a card into a link click on the host's FollowActionListener. Each holder rounds its cover
 * image, binds title, article count, participant avatars and join count, and registers itself as
 * the item's click listener. A click goes to ViewDoubleClickInterceptAspect's aroundViewClick as a
 * TopicListHomeClickClosure; when the advice proceeds, the closure calls the static onItemClick,
 * which sends the topic's link to the listener.
 */
package com.ss.android.homed.pu_feed_card.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.evsaria.android.uikit.view.AvatarGroupView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;

public class TopicListAdapter4Home extends RecyclerView.Adapter<TopicListAdapter4Home.TopicListViewHolder> {

    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public FollowActionListener listener;
    /**
     * Keys are adapter positions; the map is read by position, not iterated, so it must hold keys
     * 0 through size minus one to fill every row.
     */
    private HashMap<Integer, FollowTagCardData<Feed>> topics;

    public TopicListAdapter4Home(Context context, HashMap<Integer, FollowTagCardData<Feed>> topItems, FollowActionListener listener) {
        this.context = context;
        topics = topItems;
        this.listener = listener;
    }

    @Override
    public TopicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 67338);
        if (proxyResult.isSupported) {
            return (TopicListViewHolder) proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(2131493599, parent, false);
        return new TopicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 67340).isSupported) {
            return;
        }
        if (topics != null) {
            // Example: keys 0 and 2 give a count of 2, position 1 finds no entry and bind gets
            // null, so that row keeps what it showed before.
            holder.bind(topics.get(position));
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 67339);
        // A null map counts as zero rows.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : topics != null ? topics.size() : 0;
    }

    public class TopicListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect patchRedirect;
        // Join point metadata for onClick, used by the double-click interceptor
        private static JoinPoint.StaticPart onClickStaticPart;
        private TextView articleCountView;
        private SimpleDraweeView avatarView;
        private AvatarGroupView avatarGroupView;
        private TextView joinCountView;
        /**
         * Set only in bind, just before the click listener is attached, so any click that reaches
         * onItemClick finds it set.
         */
        private FollowTagCardData<Feed> topic;
        private TextView titleView;

        public TopicListViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(2131296948);
            RoundingParams roundingParams = new RoundingParams();
            int topLeft = context.getResources().getDimensionPixelOffset(2131165505);
            int topRight = context.getResources().getDimensionPixelOffset(2131165507);
            int bottomLeft = context.getResources().getDimensionPixelOffset(2131165274);
            int bottomRight = context.getResources().getDimensionPixelOffset(2131165275);
            // Fresco takes radii clockwise from top left, so bottomRight is passed before
            // bottomLeft.
            roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
            GenericDraweeHierarchy draweeHierarchy = builder.build();
            draweeHierarchy.setRoundingParams(roundingParams);
            // The built hierarchy replaces the view's current one, so the rounding above applies
            // to every image later displayed in it.
            avatarView.setHierarchy(draweeHierarchy);
            titleView = (TextView) itemView.findViewById(2131298937);
            articleCountView = (TextView) itemView.findViewById(2131298512);
            avatarGroupView = (AvatarGroupView) itemView.findViewById(2131296381);
            joinCountView = (TextView) itemView.findViewById(2131298544);
        }

        public void bind(FollowTagCardData<Feed> topic) {
            if (PatchProxy.proxy(new Object[]{topic}, this, patchRedirect, false, 67335).isSupported) {
                return;
            }
            if (topic == null) {
                return;
            }
            this.topic = topic;
            itemView.setOnClickListener(this);
            FrescoImageLoader.displayImage(avatarView, topic.getImage());
            titleView.setText(topic.getTitle());
            // An article count of 12 shows as 12篇经验; the join count below is formatted the same
            // way with its own suffix.
            articleCountView.setText(topic.getArticleCount() + "篇经验");
            String[] avatarUrls = topic.getAvatarUrls();
            // With no URLs the group is given an empty avatar call and hidden; otherwise it gets
            // the URLs and is shown, so a recycled holder never shows another topic's avatars.
            if (avatarUrls == null || avatarUrls.length <= 0) {
                avatarGroupView.setAvatars();
                avatarGroupView.setVisibility(View.GONE);
            } else {
                avatarGroupView.setAvatars(avatarUrls);
                avatarGroupView.setVisibility(View.VISIBLE);
            }
            joinCountView.setText(topic.getJoinCount() + "人参与");
        }

        /**
         * The static onItemClick has no enclosing instance, so it reaches the adapter's listener
         * through this accessor on the holder it is given.
         */
        private TopicListAdapter4Home getOuter() {
            return TopicListAdapter4Home.this;
        }

        @Override
        public void onClick(View v) {
            try {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 67336).isSupported) {
                    return;
                }
                // Builds the join point for this execution from the static part set up in the
                // class initializer.
                JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                ViewDoubleClickInterceptAspect interceptAspect = ViewDoubleClickInterceptAspect.aspectOf();
                // The closure holds holder, view and join point in that order, matching the casts
                // in TopicListHomeClickClosure.run; whether onItemClick runs is decided by the
                // advice.
                interceptAspect.aroundViewClick(new TopicListHomeClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow always throws, so this throw is never reached; it lets the method
                // compile without declaring Throwable.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows whatever the around advice throws, unchanged
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
            throw (T) throwable;
        }

        static final void onItemClick(TopicListViewHolder holder, View v, JoinPoint joinPoint) {
            if (PatchProxy.proxy(new Object[]{holder, v, joinPoint}, null, patchRedirect, true, 67337).isSupported) {
                return;
            }
            // No listener means the click is dropped; otherwise the link goes out as the target
            // with a null source and index 0.
            if (holder.getOuter().listener != null) {
                holder.getOuter().listener.onLinkClick(null, holder.topic.getLink(), 0);
            }
        }

        /**
         * Runs once from the static initializer, so onClickStaticPart is ready before any onClick
         * reads it.
         */
        private static void initJoinPointStaticParts() {
            if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 67334).isSupported) {
                return;
            }
            Factory factory = new Factory("TopicListAdapter4Home.java", TopicListViewHolder.class);
            onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.follow.adapter.TopicListAdapter4Home$TopicListViewHolder", "android.view.View", "v", "", "void"), 130);
        }

        static {
            initJoinPointStaticParts();
        }
    }
}
