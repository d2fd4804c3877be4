/*
 * Click listener for one task-topic row. onClick builds an AspectJ join point, packs itself, the
 * view and that join point into a TaskTopicClickClosure, and hands the closure to
 * ViewDoubleClickInterceptAspect's around advice. If the advice proceeds, the closure calls
 * onClickAroundBody, which passes the captured TaskTopicItem to the owning holder's clickListener.
 * Each method first asks PatchProxy whether it should return early.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pu_feed_card.topic.source.TaskTopicItemProvider.TaskTopicItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TaskTopicListViewHolder$1 implements View.OnClickListener {
    /**
     * The holder is kept so its clickListener is read at click time, not at bind time.
     */
    final TaskTopicListViewHolder holder;
    final TaskTopicItem topicItem;

    TaskTopicListViewHolder$1(TaskTopicListViewHolder holder, TaskTopicItem topicItem) {
        this.holder = holder;
        this.topicItem = topicItem;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static description of onClick's execution, built once and shared by every join point this
     * class creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68707).isSupported) {
            return;
        }

        Factory factory = new Factory("TaskTopicListViewHolder.java", TaskTopicListViewHolder$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pu_feed_card.topic.viewholder.TaskTopicListViewHolder$1", "android.view.View", "v", "", "void"), 57);
    }

    static {
        // Runs when the class loads, so onClickStaticPart is set before any onClick builds a join
        // point from it.
        initStaticPart();
    }

    /**
     * The actual click body. v and joinPoint are not used here; only the listener's holder and
     * item matter.
     */
    static final void onClickAroundBody(TaskTopicListViewHolder$1 listener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, v, joinPoint}, null, changeQuickRedirect, true, 68709).isSupported) {
            return;
        }

        // A holder built with a null callback turns clicks into a no-op instead of throwing.
        if (listener.holder.clickListener != null) {
            listener.holder.clickListener.onSelected(listener.topicItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68708).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // Nothing is reported unless the advice proceeds, which runs TaskTopicClickClosure.run
            // and so onClickAroundBody.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new TaskTopicClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // onClick cannot declare checked exceptions, so rethrow passes any throwable on
            // unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
