/*
 * Click listener for the status icon of an outgoing helper message; it asks the chat listener to
 * retry sending. onClick does not act directly. It builds an AspectJ join point for its own
 * execution and passes an OnClickClosure, holding this listener, the view and the join point, to
 * ViewDoubleClickInterceptAspect.aroundViewClick. The closure's run leads to onClickAdvice, which
 * calls onMessageRetry with the captured message. The static join point signature is built once,
 * when the class loads.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UITextMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HelperTextRightViewHolder$2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static description of onClick's execution, shared by all instances; the static initializer
     * builds it, so it exists before any click.
     */
    private static JoinPoint.StaticPart joinPointSignature;
    final HelperTextRightViewHolder holder;
    final UITextMessage textMessage;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 45985);
        if (proxy.isSupported) {
            return;
        }
        Factory factory = new Factory("HelperTextRightViewHolder.java", HelperTextRightViewHolder$2.class);
        joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.text.HelperTextRightViewHolder$2", "android.view.View", "v","","void"), 99);
    }
    /**
     * holder and textMessage are fixed when updateStatus creates the listener, so a retry always
     * targets the message bound at that time.
     */
    HelperTextRightViewHolder$2(final HelperTextRightViewHolder holder, final UITextMessage textMessage) {
        this.holder = holder;
        this.textMessage = textMessage;
    }
    static final void onClickAdvice(final HelperTextRightViewHolder$2 clickListener, final View v,final JoinPoint joinPoint) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickListener, v,joinPoint}, null, quickRedirect, true, 45986);
        if (proxy.isSupported) {
            return;
        }

        // No retry is requested when the holder has no listener.
        if (clickListener.holder.listener != null)
            clickListener.holder.listener.onMessageRetry(clickListener.textMessage);
    }
    @Override
    public void onClick(final View v) {
        try {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 45987);
            if (proxy.isSupported) {
                return;
            }
            // The join point carries this listener as both this and target, and the clicked view
            // as the only argument.
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(
                    new OnClickClosure(new Object[]{
                            this, v, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect or patch throws, checked or unchecked, leaves onClick unchanged
            // instead of wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
