/*
 * Click listener set on a topic row's follow button, bound to that row's holder and TopicItem.
 * Each click goes through AspectJ around-advice: onClick builds a join point and a
 * SimpleFollowClickClosure and passes them to ViewDoubleClickInterceptAspect. When the closure
 * runs, it calls onClickJoinPoint, which hands the item to the holder's listener's onFollowClick.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.follow.topic.adapter.FollowTopicModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowTopicListSimpleViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    /**
     * Static join point for onClick, created once during class loading and shared by all clicks on
     * any instance.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowTopicListSimpleViewHolder holder;
    final FollowTopicModel.TopicItem item;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, redirector, true, 55450).isSupported) {
            Factory factory = new Factory("FollowTopicListSimpleViewHolder.java", FollowTopicListSimpleViewHolder$2.class);
            // Signature of onClick(View v), a public void method of this class, as the AspectJ
            // runtime requires.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.follow.topic.adapter.viewholder.FollowTopicListSimpleViewHolder$2", "android.view.View", "v", "", "void"), 77);
        }
    }

    FollowTopicListSimpleViewHolder$2(FollowTopicListSimpleViewHolder followTopicListSimpleViewHolder, FollowTopicModel.TopicItem topicItem) {
        this.holder = followTopicListSimpleViewHolder;
        // Holds the item from the bind that attached this listener, so the follow click reports
        // that item.
        this.item = topicItem;
    }

    static final void onClickJoinPoint(FollowTopicListSimpleViewHolder$2 clickListener, View view, JoinPoint clickJoinPoint) {
        // Clicks are ignored when the holder has no listener.
        if (!PatchProxy.proxy(new Object[]{clickListener, view, clickJoinPoint}, null, redirector, true, 55451).isSupported && clickListener.holder.listener != null) {
            clickListener.holder.listener.onFollowClick(clickListener.item);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, redirector, false, 55452).isSupported) {
                return;
            }
            // Per-click join point, with this object as this and target and the clicked view as
            // its argument.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);
            // The listener fires only if the aspect invokes the closure. The closure reads this
            // array as listener, view and join point, in that order.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new SimpleFollowClickClosure(new Object[]{this, view, clickJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice leaves unchanged, even a checked one that onClick
            // cannot declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
