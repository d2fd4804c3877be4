/*
 * Handles taps on a whole draft row, sending them through the double-click interception aspect
 * before the listener sees them. onClick makes a join point from the static part set up when the
 * class loads. It wraps this listener, the view and that join point in an ItemClickClosure and
 * passes the closure to the aspect's around advice. When the aspect proceeds, the closure calls
 * onClickAdvice, which reports the captured item to the holder's listener as an item tap. A tap
 * the aspect holds back never reaches the listener.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DraftListAdapter$DraftViewHolder$3 implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Both the holder and the item come from the bind call, so the row reports the item it showed
     * when this listener was attached.
     */
    final DraftListAdapter.DraftViewHolder holder;
    final DraftItem item;

    DraftListAdapter$DraftViewHolder$3(DraftListAdapter.DraftViewHolder holder, DraftItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if(PatchProxy.proxy(new Object[]{v}, this, redirect, false, 53793).isSupported) {
                return;
            }
            // The static part used here must already have been set by the static initializer.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // ItemClickClosure.run casts the state array's entries in this order: the listener,
            // then the view, then the join point.
            Object[] state = {this, v, joinPoint};
            aspect.aroundViewClick(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables are rethrown as they are, with no wrapping, through the unchecked
            // generic cast.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs only through the closure. The holder's current listener is looked up when the tap
     * arrives; when it is null the tap is ignored.
     */
    static final void onClickAdvice(DraftListAdapter$DraftViewHolder$3 clickListener, View view, JoinPoint joinPoint) {
        if(PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, redirect, true, 53794).isSupported) {
            return;
        }
        DraftListAdapter.DraftViewHolder drafViewHolder = clickListener.holder;
        if(drafViewHolder.listener != null) {
            drafViewHolder.listener.onItemClick(clickListener.item);
        }
    }

    static {
        // The static part is prepared once, when the class loads.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if(PatchProxy.proxy(new Object[0], null, redirect, true, 53792).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("DraftListAdapter.java", DraftListAdapter$DraftViewHolder$3.class);
        // The signature names the public void onClick(View v) method of this class.
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.draft.adapter.DraftListAdapter$DraftViewHolder$3", "android.view.View", "v", "", "void"), 163);
    }

    /**
     * Always throws; the declared return type lets onClick write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
