/*
 * Click listener for a dialog button. onClick passes each click to
 * ViewDoubleClickInterceptAspect's around advice, wrapped in a DismissSecondClickClosure. When
 * that closure runs, handleClick may dismiss the dialog and then forwards the click to a
 * DialogInterface listener. A JoinPoint.StaticPart built once at class load describes every join
 * point created here.
 */
package com.evsaria.android.uikit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

public final class DismissSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the clickDismiss argument; when true, handleClick dismisses the dialog before
     * calling clickListener.
     */
    final boolean onlyList;
    final Dialog dialog;
    final DialogInterface.OnClickListener clickListener;
    /**
     * Its id is the which value passed to clickListener, so it must be non-null whenever
     * clickListener is set.
     */
    final TextView tvLeftBtn;

    DismissSecondClickListener(boolean clickDismiss, Dialog dialog, DialogInterface.OnClickListener clickListener, TextView tvLeftBtn) {
        this.onlyList = clickDismiss;
        this.dialog = dialog;
        this.clickListener = clickListener;
        this.tvLeftBtn = tvLeftBtn;
    }
    /**
     * Static, so the closure can call it with the listener passed explicitly as __outerThis.
     */
    final static void handleClick(DismissSecondClickListener __outerThis, View view, org.aspectj.lang.JoinPoint joinP) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ __outerThis,view,joinP }, null,changeQuickRedirect, true, 79993);
        if (proxyResult.isSupported) {
            return;
        }
        // Dismissal is requested before the callback runs.
        if(__outerThis.onlyList){
            __outerThis.dialog.dismiss();
        }
        // With a null clickListener the click only dismisses when onlyList is true, and otherwise
        // does nothing.
        if(__outerThis.clickListener != null) {
            __outerThis.clickListener.onClick(__outerThis.dialog, __outerThis.tvLeftBtn.getId());
        }
    }
    
    private static void initPointcuts() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ }, null,changeQuickRedirect, true, 79991);
        if (proxyResult.isSupported) {
            return;
        }
        // The Factory builds the static join point part from a source name and a method signature,
        // once, in the static initializer.
        org.aspectj.runtime.reflect.Factory _jpf=new org.aspectj.runtime.reflect.Factory("DialogCreator.java",DismissSecondClickListener.class);
        pointcut = _jpf.makeSJP("method-execution", _jpf.makeMethodSig("1", "onClick", "com.evsaria.android.uikit.dialog.DialogCreator$2","android.view.View","v","","void"),191);
    }
    /**
     * Declared after initPointcuts but assigned by the static block below, so it is set before any
     * instance can handle a click.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart pointcut;
    static{
        initPointcuts();
    }
    @Override
    public void onClick(View v){ try {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ v }, this,changeQuickRedirect, false, 79992);
        if (proxyResult.isSupported) {
            return;
        }
        // The state order (listener, view, join point) must match the indexes
        // DismissSecondClickClosure.run reads. As around advice, the aspect decides whether the
        // closure runs. Any Throwable, checked or not, passes out unchanged through rethrow.
        ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new com.evsaria.android.uikit.dialog.DismissSecondClickClosure(new Object[]{ this,v,org.aspectj.runtime.reflect.Factory.makeJP(pointcut,this,this,v) }).linkClosureAndJoinPoint(69648));} catch(Throwable throwable){ throw rethrow(throwable); }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so the original throwable escapes as-is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) t;
    }

}
