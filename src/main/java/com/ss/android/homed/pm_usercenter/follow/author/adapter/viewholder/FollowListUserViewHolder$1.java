/*
 * Click listener for a whole follow-list row. onClick wraps the click into a join point and an
 * ItemClickClosure and hands both to the double-click intercept aspect, which decides whether
 * onItemClick runs. onItemClick then reports the row's user id to the holder's adapter. The static
 * join-point description is built once, when the class loads, and every click reuses it.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowListUserViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * initJoinPoint sets this from the static initializer; onClick reads it, so it must be set
     * before any click arrives.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowListUserViewHolder holder;
    final FollowListItem item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 55249).isSupported) {
            return;
        }
        Factory jpf = new Factory("FollowListUserViewHolder.java", FollowListUserViewHolder$1.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder.FollowListUserViewHolder$1", "android.view.View", "v", "", "void"), 72);
    }

    FollowListUserViewHolder$1(FollowListUserViewHolder holder, FollowListItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Body of the click, reached only through ItemClickClosure.run once the aspect lets the click
     * through. Nothing happens when the holder has no adapter.
     */
    static final void onItemClick(FollowListUserViewHolder$1 listener, View v, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{listener, v, point}, null, changeQuickRedirect, true, 55251).isSupported) {
            return;
        }

        if (listener.holder.adapter != null) {
            listener.holder.adapter.onAuthorClick(listener.item.getUserId());
        }
    }

    // Routes the click through the double-click intercept aspect.
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55250).isSupported) {
                return;
            }
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point must match the indices that
            // ItemClickClosure.run casts from.
            Object[] state = {this, v, point};
            aspect.aroundViewClick(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
