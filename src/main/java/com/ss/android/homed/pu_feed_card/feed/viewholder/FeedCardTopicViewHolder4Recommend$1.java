/*
 * Handles clicks on a recommended topic card by routing them through AspectJ around advice. The
 * static initializer builds one join-point static part for onClick. onClick pairs that part with
 * this listener and the clicked view, then wraps listener, view and join point in a closure. The
 * closure is handed to ViewDoubleClickInterceptAspect.aroundViewClick. dispatchClick holds the
 * click body: it passes the captured topic and a fresh update callback to the holder's action
 * listener.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.TaggedCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedCardTopicViewHolder4Recommend$1 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer and shared by every click. makeJP adds the per-click
     * target and argument to it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final FeedCardTopicViewHolder4Recommend viewHolder;
    final TaggedCard topic;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 67241).isSupported) {
            return;
        }

        Factory factory = new Factory("FeedCardTopicViewHolder4Recommend.java", FeedCardTopicViewHolder4Recommend$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.feed.viewholder.FeedCardTopicViewHolder4Recommend$1", "android.view.View", "v", "", "void"), 90);
    }

    /**
     * Does nothing when the holder has no adapter. The callback is built for the same topic, so a
     * later update can rebind this card if the holder still shows it.
     */
    static final void dispatchClick(FeedCardTopicViewHolder4Recommend$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, quickRedirect, true, 67243).isSupported) {
            return;
        }
        if (listener.viewHolder.adapter != null) {
            FeedCardActionListener actionListener = listener.viewHolder.adapter;
            TaggedCard topic = listener.topic;
            actionListener.onTaggedCard(topic, listener.viewHolder.createUpdateCallback(topic));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 67242).isSupported) {
                return;
            }
            // The join point uses this listener as both this and target, and the clicked view as
            // the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            aspect.aroundViewClick(new FeedCardTopicRecommend1Aspect(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice chain leave onClick as unchecked ones.
            // sneakyThrow never returns, so this throw exists only to satisfy the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so the original throwable propagates
        // unchanged without a throws clause.
        throw (T) thrown;
    }

    /**
     * Captures the holder and topic of one bind. bindTopicInfo creates a new instance on each
     * bind.
     */
    FeedCardTopicViewHolder4Recommend$1(FeedCardTopicViewHolder4Recommend viewHolder, TaggedCard topic) {
        this.viewHolder = viewHolder;
        this.topic = topic;
    }
}
