/*
 * Handles clicks on the add row by routing them through ViewDoubleClickInterceptAspect. A
 * JoinPoint.StaticPart describing onClick is built once when the class loads. Each click wraps the
 * listener, the view and a fresh JoinPoint in an EditClickClosure and hands it to the aspect's
 * aroundViewClick. When the closure runs, onClickInternal performs the actual callback.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the edit row; it reports onAddSuggest.
 */
public class EditSuggestClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect sPatchRedirect;
    /**
     * Built once in the static initializer and shared by every click; makeJP in onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final EditSuggestViewHolder viewHolder;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        if (PatchProxy.proxy(new Object[0], null, sPatchRedirect, true, 48122).isSupported) {
            return;
        }
        Factory factory = new Factory("EditSuggestViewHolder.java", EditSuggestClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.adapter.viewholder.EditSuggestViewHolder$1",
                        "android.view.View", "v", "", "void"), 30);
    }

    EditSuggestClickListener(EditSuggestViewHolder holder) {
        this.viewHolder = holder;
    }

    /**
     * Static, so the closure can call it with the listener taken from its state array. A null
     * listener on the holder turns the click into a no-op.
     */
    static final void onClickInternal(EditSuggestClickListener clickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, view, joinPoint}, null, sPatchRedirect, true, 48124).isSupported) {
            return;
        }
        if (clickListener.viewHolder.listener != null) {
            clickListener.viewHolder.listener.onAddSuggest();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, sPatchRedirect, false, 48123).isSupported) {
                return;
            }
            // The click is handed to the double-click interception aspect, which runs onClickInternal.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundViewClick(new EditClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect leave onClick, whose signature
            // declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased at run time, so
     * the original throwable is thrown unchanged. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
