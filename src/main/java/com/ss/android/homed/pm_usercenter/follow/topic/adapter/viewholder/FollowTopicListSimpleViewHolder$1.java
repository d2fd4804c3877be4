/*
 * Click listener set on a topic row's whole view, bound to that row's holder and TopicItem. A
 * click does not call the listener directly: onClick wraps it in a join point and a
 * SimpleItemClickClosure and hands both to ViewDoubleClickInterceptAspect. When the closure runs,
 * it calls onClickJoinPoint, which passes the item to the holder's listener's onItemClick.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowTopicListSimpleViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Static join point for onClick, built once when the class loads and reused for every click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowTopicListSimpleViewHolder holder;
    final FollowTopicModel.TopicItem item;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, redirector, true, 55446).isSupported) {
            Factory factory = new Factory("FollowTopicListSimpleViewHolder.java", FollowTopicListSimpleViewHolder$1.class);
            // Describes onClick(View v) as a public void method of this class, in the form the
            // AspectJ runtime expects.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder.FollowTopicListSimpleViewHolder$1", "android.view.View", "v", "", "void"), 62);
        }
    }

    FollowTopicListSimpleViewHolder$1(FollowTopicListSimpleViewHolder followTopicListSimpleViewHolder, FollowTopicModel.TopicItem topicItem) {
        this.holder = followTopicListSimpleViewHolder;
        // The item is captured when the row is bound, so the click reports the item the row showed
        // at that time.
        this.item = topicItem;
    }

    static final void onClickJoinPoint(FollowTopicListSimpleViewHolder$1 clickListener, View view, JoinPoint clickJoinPoint) {
        // With no listener on the holder, the click is dropped.
        if (!PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 55447).isSupported && clickListener.holder.listener != null) {
            clickListener.holder.listener.onItemClick(clickListener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 55448).isSupported) {
                return;
            }
            // Runtime join point for this click, with this object as both this and target and the
            // view as the argument.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            // The aspect receives the closure, and the listener is reached only if the aspect runs
            // it. The state array's order must match what the closure unpacks.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new SimpleItemClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the advice leave onClick, which declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
