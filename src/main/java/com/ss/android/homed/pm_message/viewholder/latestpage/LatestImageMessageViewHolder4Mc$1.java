/*
 * Click listener that a bound image card installs on its container, capturing the view holder and
 * the item bound at that moment. onClick wraps each click in a join point and a ClickAdviceInvoker
 * and passes them to the double-click intercept aspect, and onClickAdvice, reached through that
 * closure, reports the captured item to the holder's listener.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_message.latest.LatestMessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LatestImageMessageViewHolder4Mc$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart onClickStaticPart;
    final LatestImageMessageViewHolder4Mc this$0;
    final LatestMessageItem val$latestMessageItem;

    static {
        // Runs once at class load so onClickStaticPart is ready before any onClick builds a join
        // point from it.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 49203).isSupported) {
            return;
        }
        Factory factory = new Factory("LatestImageMessageViewHolder4Mc.java", LatestImageMessageViewHolder4Mc$1.class);
        // Describes onClick as a public method taking one View and returning void; this static
        // part is shared by every click's join point.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.latestpage.LatestImageMessageViewHolder4Mc$1", "android.view.View", "v", "", "void"), 88);
    }

    LatestImageMessageViewHolder4Mc$1(LatestImageMessageViewHolder4Mc viewHolder, LatestMessageItem latestMessageItem) {
        this$0 = viewHolder;
        val$latestMessageItem = latestMessageItem;
    }

    static final void onClickAdvice(LatestImageMessageViewHolder4Mc$1 listener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, patchRedirect, true, 49204).isSupported) {
            return;
        }
        // A null listener turns the click into a no-op.
        if (listener.this$0.adapter != null) {
            listener.this$0.adapter.onLatestLoaded(listener.val$latestMessageItem);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 49205).isSupported) {
                return;
            }
            // The click runs through the double-click interceptor, which invokes onClickAdvice.
            JoinPoint clickJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, clickJoinPoint};
            aspect.aroundViewClick(new ClickAdviceInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, leave onClick undeclared; it
     * never returns normally, so the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
