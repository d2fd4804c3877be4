/*
 * Forwards taps on the cancel footer button to an OnFooterClickListener. Each holder bind creates
 * one of these with the holder and the adapter's listener. onClick wraps the real work in a
 * CancelFooterClickClosure and routes it through the double-click aspect, which may run
 * handleClick; handleClick then calls onFooterClick.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelFooterAdapter$CancelFooterViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;
    final CancelFooterAdapter.CancelFooterViewHolder this$0;
    /**
     * May be null; handleClick checks it before each call.
     */
    final CancelFooterAdapter.OnFooterClickListener val$listener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 50382).isSupported) {
            return;
        }
        Factory factory = new Factory("CancelFooterAdapter.java", CancelFooterAdapter$CancelFooterViewHolder$1.class);
        // Describes the execution of onClick(View v) with a void return in this class; the static
        // block builds it once.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.advanced.cancel.cancelcheck.adapter.CancelFooterAdapter$CancelFooterViewHolder$1", "android.view.View", "v", "", "void"), 63);
    }

    CancelFooterAdapter$CancelFooterViewHolder$1(CancelFooterAdapter.CancelFooterViewHolder holder,
            CancelFooterAdapter.OnFooterClickListener listener) {
        this$0 = holder;
        val$listener = listener;
    }

    /**
     * Called from the closure, with the listener object passed explicitly.
     */
    static final void handleClick(CancelFooterAdapter$CancelFooterViewHolder$1 clickListener, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, jp}, null, patchRedirect, true, 50383).isSupported) {
            return;
        }
        CancelFooterAdapter.OnFooterClickListener onFooterClickListener = clickListener.val$listener;
        // A null listener makes the tap do nothing rather than throw.
        if (onFooterClickListener != null) {
            onFooterClickListener.onFooterClick();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 50384).isSupported) {
                return;
            }
            // This listener serves as both this and target, with v as the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point must match what the closure casts.
            Object[] state = {this, v, joinPoint};
            // The aspect decides whether the click body runs (double-click guard)
            aspect.aroundViewClick(new CancelFooterClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // The throw keyword satisfies the compiler; rethrow itself always throws, so checked
            // exceptions pass out unwrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
