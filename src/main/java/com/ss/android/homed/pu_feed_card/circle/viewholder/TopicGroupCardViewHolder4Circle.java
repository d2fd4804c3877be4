/*
 * Viewholder that shows a horizontal list of topic cards plus a clickable container leading to the
 * topic area. initViews wires the container click and a horizontal layout manager. Each bind reads
 * a TopicCardListProvider item and creates a new adapter and ExposureTracker for the list. It logs
 * parameters whenever a topic becomes visible and saves the list's enterUrl both in a field and on
 * the placeholder currentTopic. Container clicks pass through the double-click aspect and, when
 * enterUrl is non-empty, hand currentTopic to onTopicEnterClick. Each method first defers to the
 * PatchProxy hook.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.circle.ExposureTracker;
import com.ss.android.homed.pu_feed_card.circle.FeedDataSource;
import com.ss.android.homed.pu_feed_card.circle.adapter.CircleCardCallback;
import com.ss.android.homed.pu_feed_card.circle.adapter.topic.TopicListAdapter4Circle;
import com.ss.android.homed.pu_feed_card.circle.datahelper.TopicCardListProvider;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.CircleTopicCardData;
import com.ss.android.homed.pu_feed_card.circle.datahelper.impl.UICircleTopicCardList;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopicGroupCardViewHolder4Circle extends BaseCircleArticleCardViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;
    private RecyclerView topicRecycler;
    private TopicListAdapter4Circle topicAdapter;
    /**
     * Starts empty, so container clicks do nothing until a bind supplies a non-empty URL.
     */
    private String enterUrl = "";
    private LinearLayout container;
    /**
     * Built from a null topic, so every field but displayUrl stays at its default; this object is
     * what onTopicEnterClick receives.
     */
    private CircleTopicCardData currentTopic = new CircleTopicCardData(null, 0, 0);

    public TopicGroupCardViewHolder4Circle(final ViewGroup parent, boolean attachToRoot, int position, final CircleCardCallback actionListener) {
        // attachToRoot is not used; the base class decides how the layout is inflated.
        super(parent, 2131493021, position, actionListener);
        initViews();

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 65964).isSupported) {
            return;
        }
        container = itemView.findViewById(R.id.ll_container);
        // The holder is its own listener, and onClickIntercepted checks that the clicked view is
        // this container.
        container.setOnClickListener(this);
        topicRecycler = itemView.findViewById(R.id.topic_list);
        // Stops the inner horizontal list from taking part in nested scrolling with the page
        // around it.
        topicRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void bindData(int position, FeedDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, quickRedirect, false, 65969).isSupported) {
            return;
        }
        bindItem(position, dataSource);
    }

    private void bindItem(int position, FeedDataSource dataSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource}, this, quickRedirect, false, 65968).isSupported) {
            return;
        }
        // Any failure is swallowed. A non-provider or null item fails before anything changes. A
        // null card list reaches the adapter, but if it gets as far as reading cardList.enterUrl
        // it fails there, so enterUrl keeps its old value.
        try {
            final TopicCardListProvider item = (TopicCardListProvider) dataSource.getItem(position);
            UICircleTopicCardList cardList = item.getCardList();

            // Each bind creates a new adapter instead of updating the old one; scrolling to
            // position 0 makes a recycled holder start at the first topic.
            topicAdapter = new TopicListAdapter4Circle(itemView.getContext(), cardList,
                    actionListener);
            topicRecycler.setAdapter(topicAdapter);
            topicRecycler.scrollToPosition(0);

            ExposureTracker exposureTracker = new ExposureTracker();
            exposureTracker.attachRecyclerView(topicRecycler);
            exposureTracker.setListener(new ExposureTracker.ExposureListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onItemVisible(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 65962).isSupported) {
                        return;
                    }
                    // The check position < size keeps the index within the list, so every item's exposure is logged.
                    if (actionListener != null && cardList != null && position < cardList.size() && cardList.get(position) != null) {
                        ILogParams params = LogParams.create();
                        // Type 1 (plain) logs no_pk_topic and type 2 (vote) logs is_pk_topic; a
                        // type-0 card from a null topic adds no sub_type but still logs group_id.
                        if (cardList.get(position).getType() == 1) {
                            params.put("sub_type", "no_pk_topic");
                        } else if (cardList.get(position).getType() == 2) {
                            params.put("sub_type", "is_pk_topic");
                        }
                        params.put("group_id", cardList.get(position).getTopicId());
                        params.put("feed_type", "6");

                        actionListener.onLogParams(params);
                    }
                }

                @Override
                public void onItemInvisible(int position) {

                }
            });
            // Kept on the holder for the click check and copied onto currentTopic, so the callback
            // receives it as displayUrl.
            enterUrl = cardList.enterUrl;
            currentTopic.setDisplayUrl(enterUrl);

        } catch (Throwable t) {
            // 绑定异常时忽略
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    @SuppressWarnings("ConstantConditions")
    private static void initJoinPoints()//自动创建JoinPoint
    {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 65965).isSupported) {
            return;
        }

        Factory factory = new Factory("TopicGroupCardViewHolder4Circle.java",
                TopicGroupCardViewHolder4Circle.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.ss.android.homed.pu_feed_card.circle.viewholder.TopicGroupCardViewHolder4Circle",
                        "android.view.View", "v", "", "void"), 101);
    }

    static {
        // Static initialisers run in source order; clickJoinPoint is declared above with no
        // initialiser, so nothing overwrites the value set here.
        initJoinPoints();
    }

    static final void onClickIntercepted(TopicGroupCardViewHolder4Circle viewHolder, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{viewHolder, view, joinPoint}, null, quickRedirect, true, 65966).isSupported) {
            return;
        }
        // All three checks must pass: a click on another view, a null callback or an empty
        // enterUrl does nothing.
        if (view == viewHolder.container && viewHolder.actionListener != null && !TextUtils.isEmpty(viewHolder.enterUrl)) {
            viewHolder.actionListener.onTopicEnterClick(viewHolder.currentTopic);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 65967).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the wrapped click reaches onClickIntercepted; state must
            // stay in the order holder, view, join point.
            aspect.aroundViewClick(new TopicGroupCard4CircleAspect(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable leave onClick unchanged, even though onClick declares none.
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast to T throws the original throwable as-is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
