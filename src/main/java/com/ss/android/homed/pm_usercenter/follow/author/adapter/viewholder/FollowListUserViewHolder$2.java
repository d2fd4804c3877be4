/*
 * Click listener for the follow button of a follow-list row, wired the same way as the row
 * listener. onClick packs itself, the view and a join point into a FollowClickClosure for the
 * double-click intercept aspect. If the aspect proceeds, onFollowClick passes the item's user id,
 * current followed flag and follow count to the adapter's onFollowChanged.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowListUserViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the static initializer and shared by all instances to build the join point
     * for each click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final FollowListUserViewHolder holder;
    final FollowListItem item;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 55253).isSupported) {
            return;
        }
        Factory jpf = new Factory("FollowListUserViewHolder.java", FollowListUserViewHolder$2.class);
        joinPoint = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.follow.author.adapter.viewholder.FollowListUserViewHolder$2", "android.view.View", "v", "", "void"), 81);
    }

    FollowListUserViewHolder$2(FollowListUserViewHolder holder, FollowListItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Reads the item's fields at click time rather than caching them, and does nothing when the
     * holder has no adapter.
     */
    static final void onFollowClick(FollowListUserViewHolder$2 listener, View v, JoinPoint point) {
        if (PatchProxy.proxy(new Object[]{listener, v, point}, null, changeQuickRedirect, true, 55255).isSupported) {
            return;
        }
        if (listener.holder.adapter != null) {
            listener.holder.adapter.onFollowChanged(listener.item.getUserId(), listener.item.isFollowed(), listener.item.getFollowCount());
        }
    }

    // Routes the click through the double-click intercept aspect.
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 55254).isSupported) {
                return;
            }
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // FollowClickClosure.run casts state[0], state[1] and state[2] back to this listener,
            // the view and the join point, so the order here must stay fixed.
            Object[] state = {this, v, point};
            aspect.aroundViewClick(new FollowClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the patch proxy or the aspect escapes unchanged, including
            // checked throwables that onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
