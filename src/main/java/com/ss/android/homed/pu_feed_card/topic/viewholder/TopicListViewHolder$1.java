/*
 * Click listener for one topic-follow row. onClick makes a join point, wraps itself, the view and
 * that join point in a TopicListClickClosure, and gives it to ViewDoubleClickInterceptAspect's
 * around advice. When the advice proceeds, onClickAroundBody sends the captured TopicItemData to
 * the holder's clickListener. PatchProxy is consulted first in each method and may end it early.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider.TopicItemData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopicListViewHolder$1 implements View.OnClickListener {
    /**
     * Holder reference used to read clickListener when the click happens.
     */
    final TopicListViewHolder holder;
    final TopicItemData topicItem;

    TopicListViewHolder$1(TopicListViewHolder holder, TopicItemData topicItem) {
        this.holder = holder;
        this.topicItem = topicItem;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared static part for onClick join points, created once during class initialization.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68723).isSupported) {
            return;
        }

        Factory factory = new Factory("TopicListViewHolder.java", TopicListViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.topic.viewholder.TopicListViewHolder$1", "android.view.View", "v", "", "void"), 62);
    }

    static {
        // Class load fills onClickStaticPart before any onClick can use it in Factory.makeJP.
        initStaticPart();
    }

    /**
     * The actual click body. The view and join point are passed along but not read; only holder
     * and item are used.
     */
    static final void onClickAroundBody(TopicListViewHolder$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68725).isSupported) {
            return;
        }

        // With no callback on the holder, a click is silently ignored.
        if (listener.holder.clickListener != null) {
            listener.holder.clickListener.onSelected(listener.topicItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68724).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // The item is reported only if the advice proceeds into TopicListClickClosure.run,
            // which calls onClickAroundBody.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new TopicListClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // onClick cannot declare checked exceptions, so rethrow passes any throwable through
            // as it is.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
