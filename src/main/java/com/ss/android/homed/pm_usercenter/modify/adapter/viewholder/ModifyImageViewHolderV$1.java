/*
 * Click listener for the left image of a two-image row. ModifyImageViewHolderV.bindData creates a
 * new one whenever the row has a left image, holding the holder and that row's item. onClick does
 * not touch the holder's listener itself. It packs this listener, the View and a fresh JoinPoint
 * into a closure and hands the linked ProceedingJoinPoint to the aspect's aroundViewClick.
 * handleClick holds the real work: reporting the item's leftId.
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

public class ModifyImageViewHolderV$1 implements View.OnClickListener
{

    final ModifyImageViewHolderV holder;

    /**
     * The row item as it was at the bind that created this listener; its leftId is what a click
     * reports.
     */
    final ModifyDataSource.ImageRowItem item;

    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart clickJoinPoint;

    static
    {
        initJoinPoint();
    }

    /**
     * Runs once, from the static initializer, and builds the static join-point part for public
     * void onClick(View v) of this class; modifiers "1" matches Modifier.PUBLIC. Every click
     * reuses this part and makes only the dynamic JoinPoint anew.
     */
    private static void initJoinPoint()
    {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 56784).isSupported)
        {
            return;
        }
        Factory factory = new Factory("ModifyImageViewHolderV.java", ModifyImageViewHolderV$1.class);
        String modifiers = "1";
        MethodSignature argNames = factory.makeMethodSig(modifiers, "onClick", "com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyImageViewHolderV" + "$1", "android.view.View", "v", "", "void");
        int lineNum = 61;
        clickJoinPoint = factory.makeSJP("method-execution", argNames, lineNum);
    }

    ModifyImageViewHolderV$1(ModifyImageViewHolderV holder, ModifyDataSource.ImageRowItem imageRowItem)
    {
        this.holder = holder;
        this.item = imageRowItem;
    }

    /**
     * Reports item.leftId through the holder's ModifyListener. When the holder has no listener,
     * the click is dropped without effect.
     */
    static final void handleClick(ModifyImageViewHolderV$1 self, View v, JoinPoint jp)
    {
        if (PatchProxy.proxy(new Object[]{self, v, jp}, null, quickRedirect, true, 56785).isSupported)
        {
            return;
        }
        if (self.holder.listener != null)
        {
            self.holder.listener.onImageClicked(self.item.leftId);
        }
    }

    @Override
    public void onClick(View v)
    {

        try
        {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 56786).isSupported) return;
            // Dispatch through the double-click interceptor aspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            ModifyImageViewHolderVClickClosure closure = new ModifyImageViewHolderVClickClosure(new Object[]{this, v, joinPoint});
            // Linking makes the closure the body behind the ProceedingJoinPoint, so a proceed call
            // runs it with this listener, v and joinPoint from its state.
            ProceedingJoinPoint linked = closure.linkClosureAndJoinPoint(69648);
            aspect.aroundViewClick(linked);

        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the cast to T is erased. It
     * never returns; the RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
