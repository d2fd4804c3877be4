/*
 * Handles a tap on the left image of a ModifyImageViewHolderH row. onClick builds an AspectJ join
 * point from a static signature and passes ViewDoubleClickInterceptAspect.aroundViewClick a
 * closure over this listener, the view and the join point. The static onClick holds the click
 * work, reporting the row's leftId to the holder's listener. Holder and row are fixed at
 * construction, so each listener belongs to a single bind.
 */
package com.ss.android.homed.pm_usercenter.modify.adapter.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.modify.adapter.ModifyDataSource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyImageLeftClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final ModifyImageViewHolderH holder;
    final ModifyDataSource.ImageRowItem imageRow;
    private static JoinPoint.StaticPart signature;

    static {
        // The signature is built once, when the class loads, and is shared by every click's join
        // point.
        initSignature();
    }

    private static void initSignature() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56774).isSupported) {
            return;
        }
        Factory factory = new Factory("ModifyImageViewHolderH.java", ModifyImageLeftClickListener.class);
        // The join point describes a public void onClick(View v) declared on
        // ModifyImageViewHolderH$1, so advice that inspects the signature sees that type name
        // rather than this class.
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.modify.adapter.viewholder.ModifyImageViewHolderH$1", "android.view.View", "v", "", "void"), 61);
    }

    ModifyImageLeftClickListener(ModifyImageViewHolderH holder, ModifyDataSource.ImageRowItem imageRow) {
        this.holder = holder;
        this.imageRow = imageRow;
    }
    
    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 56775).isSupported) {
                return;
            }
            // This listener serves as both the join point's this and its target; the view is its
            // only argument.
            JoinPoint make = Factory.makeJP(signature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objArr = { this, v, make };
            // The array order (this, view, join point) matches the parameter order of the static
            // onClick below.
            aspectOf.aroundViewClick(new ModifyImageClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the around advice throws without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClick(ModifyImageLeftClickListener modifyImageLeftClickListener, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{modifyImageLeftClickListener, v, joinPoint}, null, changeQuickRedirect, true, 56776).isSupported) {
            return;
        }
        // If the holder was built without a listener, the tap does nothing.
        if (modifyImageLeftClickListener.holder.listener != null) {
            modifyImageLeftClickListener.holder.listener.onImageClicked(modifyImageLeftClickListener.imageRow.leftId);
        }
    }
}
