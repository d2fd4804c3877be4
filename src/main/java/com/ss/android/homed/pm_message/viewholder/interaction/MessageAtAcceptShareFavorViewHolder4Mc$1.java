/*
 * Click listener for the favor card's container; its action logs an event with a fixed page string
 * and no params through the owning holder's listener. onClick doesn't run that action itself. It
 * builds an AspectJ join point from the static part prepared at class load and passes it, with
 * this listener and the clicked view, to the double-click intercept aspect's around advice through
 * a closure. handleClick holds the action and takes those same three values.
 */
package com.ss.android.homed.pm_message.viewholder.interaction;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageAtAcceptShareFavorViewHolder4Mc$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private static JoinPoint.StaticPart joinPoint;
    /**
     * The holder whose listener handleClick reads at click time, not when this object is made.
     */
    final MessageAtAcceptShareFavorViewHolder4Mc holder;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, patchRedirect, true, 48911).isSupported) {
            Factory factory = new Factory("MessageAtAcceptShareFavorViewHolder4Mc.java", MessageAtAcceptShareFavorViewHolder4Mc$1.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_message.viewholder.interaction.MessageAtAcceptShareFavorViewHolder4Mc$1", "android.view.View", "v", "", "void"), 76);
        }
    }

    MessageAtAcceptShareFavorViewHolder4Mc$1(MessageAtAcceptShareFavorViewHolder4Mc holder) {
        this.holder = holder;
    }

    static final void handleClick(MessageAtAcceptShareFavorViewHolder4Mc$1 instance, View view, JoinPoint point) {
        if (!PatchProxy.proxy(new Object[]{instance, view, point}, (Object)null, patchRedirect, true, 48913).isSupported) {
            // A holder built with a null listener makes the click do nothing.
            if (instance.holder.listener != null) {
                instance.holder.listener.onLogEvent("homed://page_favor_packet_list", (ILogParams)null);
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 48912).isSupported) {
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
                Object[] args = new Object[]{this, view, point};
                aspect.aroundViewClick(new AcceptShareFavorClosure(args).linkClosureAndJoinPoint(69648));
            }

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, leaves
        // unchanged and unwrapped; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
