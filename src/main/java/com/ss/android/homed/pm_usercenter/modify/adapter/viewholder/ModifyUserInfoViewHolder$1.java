/*
 * Click listener for the name text of the user-info row. bindName creates a new one each time it
 * runs, holding the holder and the item of that call. onClick wraps the click in a closure and
 * passes it to the aspect's aroundViewClick. handleClick is the part that reports the item's
 * subtitle, the same field bindName shows in nameView.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyUserInfoViewHolder$1 implements View.OnClickListener
{
    final ModifyUserInfoViewHolder holder;
    /**
     * The item as of the last bindName call; a description or avatar payload does not replace this
     * listener.
     */
    final ModifyDataSource.ModifyItem item;

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    static
    {
        initJoinPoint();
    }

    /**
     * Builds, once per class load, the shared static part describing public void onClick(View v)
     * of this class.
     */
    private static void initJoinPoint()
    {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56798).isSupported)
        {
            return;
        }
        Factory factory;
        clickJoinPoint = (factory = new Factory("ModifyUserInfoViewHolder.java", ModifyUserInfoViewHolder$1.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyUserInfoViewHolder$1",
                                "android.view.View", "v", "", "void"), 74);
    }

    ModifyUserInfoViewHolder$1(ModifyUserInfoViewHolder holder, ModifyDataSource.ModifyItem modifyItem)
    {
        this.holder = holder;
        this.item = modifyItem;
    }

    /**
     * Passes item.subtitle to the holder's listener's onTitleEdited. When the holder has no
     * listener the click has no effect.
     */
    static final void handleClick(com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyUserInfoViewHolder$1 self, View v, JoinPoint jp)
    {
        if (PatchProxy.proxy(new Object[]{self, v, jp}, null, quickRedirect, true, 56800).isSupported)
        {
            return;
        }
        if (self.holder.listener != null)
        {
            self.holder.listener.onTitleEdited(self.item.subtitle);
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 56799).isSupported) return;
            // Dispatch through the double-click interceptor aspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // State order matters: the listener, the View, then the JoinPoint.
            ModifyUserInfoViewHolder1ClickClosure closure = new ModifyUserInfoViewHolder1ClickClosure(new Object[]{this, v, joinPoint});
            // The ProceedingJoinPoint comes back bound to the closure, so a proceed from the
            // aspect runs the closure.
            ProceedingJoinPoint link = closure.linkClosureAndJoinPoint(69648);
            aspect.aroundViewClick(link);
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Throws t itself, checked or not, because the generic cast is erased. It never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
