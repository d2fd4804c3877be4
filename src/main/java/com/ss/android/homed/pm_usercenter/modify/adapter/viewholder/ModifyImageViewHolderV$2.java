/*
 * Click listener for the right image of a two-image row, made anew by
 * ModifyImageViewHolderV.bindData whenever the row has a right image. It keeps the holder and that
 * bind's item. onClick routes the click through a closure and
 * ViewDoubleClickInterceptAspect.aroundViewClick instead of calling the holder's listener.
 * handleClick is what reports the item's rightId.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ModifyImageViewHolderV$2 implements View.OnClickListener
{

    final ModifyImageViewHolderV holder;

    /**
     * Captured at bind time; only its rightId is read on click.
     */
    final ModifyDataSource.ImageRowItem item;

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    static
    {
        initJoinPoint();
    }

    /**
     * Called once from the static block; it describes public void onClick(View v) of this class as
     * a method-execution join point that every click shares.
     */
    private static void initJoinPoint()
    {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56788).isSupported)
        {
            return;
        }
        Factory factory = new Factory("ModifyImageViewHolderV.java", ModifyImageViewHolderV$2.class);
        String modifiers = "1";
        MethodSignature argNames = factory.makeMethodSig(modifiers, "onClick", "com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyImageViewHolderV" + "$2", "android.view.View", "v", "", "void");
        int lineNum = 77;
        clickJoinPoint = factory.makeSJP("method-execution", argNames, lineNum);
    }

    ModifyImageViewHolderV$2(ModifyImageViewHolderV holder, ModifyDataSource.ImageRowItem imageRowItem)
    {
        this.holder = holder;
        this.item = imageRowItem;
    }

    /**
     * Forwards item.rightId to the holder's listener's onImageClicked. A null listener means
     * nothing happens.
     */
    static final void handleClick(ModifyImageViewHolderV$2 self, View v, JoinPoint jp)
    {
        if (PatchProxy.proxy(new Object[]{self, v, jp}, null, quickRedirect, true, 56790).isSupported)
        {
            return;
        }
        if (self.holder.listener != null)
        {
            self.holder.listener.onImageClicked(self.item.rightId);
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 56789).isSupported) return;
            // Dispatch through the double-click interceptor aspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The state array order, this listener, then the View, then the JoinPoint, is the
            // layout the closure expects when it later runs.
            ModifyImageViewHolderV2ClickClosure closure = new ModifyImageViewHolderV2ClickClosure(new Object[]{this, v, joinPoint});
            // The returned ProceedingJoinPoint is bound to the closure, so proceeding from the
            // aspect executes the closure rather than re-entering onClick.
            ProceedingJoinPoint link = closure.linkClosureAndJoinPoint(69648);
            aspect.aroundViewClick(link);
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Sneaky rethrow: the unchecked cast to T is erased, so the original Throwable escapes onClick
     * as is, without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
