/*
 * Carries one click on the end card through the around-advice:
 * HorizBusinessEndItemViewHolder$1.onClick builds it with the listener, view and join point, and
 * run passes them back to that class's static handleClick.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the woven click body of HorizBusinessEndItemViewHolder$1.
public class HorizBusinessEndClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45807);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slot 0 is the listener instance, not the holder; handleClick reaches the holder through
        // its captured this$0.
        Object[] state = this.state;
        HorizBusinessEndItemViewHolder$1.handleClick((HorizBusinessEndItemViewHolder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HorizBusinessEndClickClosure(Object[] objects) {
        super(objects);
    }
}
