/*
 * Handles taps on a draft row's content text by sending them through a double-click interception
 * aspect before telling the listener. onClick builds a join point from the static part prepared
 * when the class loads. It packs this listener, the view and the join point into a
 * TextClickClosure and hands that closure to the aspect's around advice. If the aspect lets the
 * tap proceed, the closure calls onClickAdvice, which passes the captured item to the holder's
 * listener. Whether a tap reaches the listener therefore depends on the aspect.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DraftListAdapter$DraftViewHolder$1 implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Both the holder and the item are captured at bind time, so the tap always reports the item
     * bound when this listener was made.
     */
    final DraftListAdapter.DraftViewHolder holder;
    final DraftItem item;

    DraftListAdapter$DraftViewHolder$1(DraftListAdapter.DraftViewHolder holder, DraftItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if(PatchProxy.proxy(new Object[]{v}, this, redirect, false, 53788).isSupported) {
                return;
            }
            // This relies on ajc$tjp_0, which the static initializer has already filled in.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The order of the state array must match the casts in TextClickClosure.run: the
            // listener, then the view, then the join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new TextClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The generic cast lets any checked Throwable from the advice pass up unchanged
            // instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reached only through the closure. The holder's listener is read at tap time, and a null
     * listener makes the tap do nothing.
     */
    static final void onClickAdvice(DraftListAdapter$DraftViewHolder$1 clickListener, View view, JoinPoint joinPoint) {
        if(PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, redirect, true, 53789).isSupported) {
            return;
        }
        DraftListAdapter.DraftViewHolder drafViewHolder = clickListener.holder;
        if(drafViewHolder.listener != null) {
            drafViewHolder.listener.onItemClick(clickListener.item);
        }
    }

    static {
        // The join point static part is built once, when the class loads, before any onClick can
        // run.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if(PatchProxy.proxy(new Object[0], null, redirect, true, 53787).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("DraftListAdapter.java", DraftListAdapter$DraftViewHolder$1.class);
        // The signature describes the public method onClick(View v) returning void, declared on
        // this class.
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick",  "com.ss.android.homed.pm_usercenter.draft.adapter.DraftListAdapter$DraftViewHolder$1", "android.view.View", "v", "", "void"),144);
    }

    /**
     * Never returns normally; the RuntimeException return type only lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
