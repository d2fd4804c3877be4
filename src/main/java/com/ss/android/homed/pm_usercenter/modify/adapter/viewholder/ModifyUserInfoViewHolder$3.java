/*
 * Click listener for the avatar area of the user-info row. bindAvatar attaches a new one to
 * containerView each time it runs. It carries no item: handleClick only asks the holder's listener
 * for onUpdateRequested. As with the other listeners, onClick sends the click through a closure
 * and the aspect's aroundViewClick.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyUserInfoViewHolder$3 implements View.OnClickListener
{
    /**
     * The only per-instance state; the listener is read from it at click time, not at bind time.
     */
    final ModifyUserInfoViewHolder holder;

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    static
    {
        initJoinPoint();
    }

    /**
     * Static join-point part for public void onClick(View v) of this class, created once when the
     * class loads.
     */
    private static void initJoinPoint()
    {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56806).isSupported)
        {
            return;
        }
        Factory factory;
        clickJoinPoint = (factory = new Factory("ModifyUserInfoViewHolder.java", ModifyUserInfoViewHolder$3.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyUserInfoViewHolder$3",
                                "android.view.View", "v", "", "void"), 105);
    }

    ModifyUserInfoViewHolder$3(ModifyUserInfoViewHolder holder)
    {
        this.holder = holder;
    }

    /**
     * Calls onUpdateRequested, which takes no arguments, only when the holder's listener is
     * non-null.
     */
    static final void handleClick(ModifyUserInfoViewHolder$3 self, View v, JoinPoint jp)
    {
        if (PatchProxy.proxy(new Object[]{self, v, jp}, null, quickRedirect, true, 56808).isSupported)
        {
            return;
        }
        if (self.holder.listener != null)
        {
            self.holder.listener.onUpdateRequested();
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 56807).isSupported) return;
            // Dispatch through the double-click interceptor aspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // Packs this listener, v and the JoinPoint as the closure's state, in that order.
            ModifyUserInfoViewHolder3ClickClosure closure = new ModifyUserInfoViewHolder3ClickClosure(new Object[]{this, v, joinPoint});
            ProceedingJoinPoint link = closure.linkClosureAndJoinPoint(69648);
            aspect.aroundViewClick(link);
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows t unchanged, with no wrapping, via the erased cast to T.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
