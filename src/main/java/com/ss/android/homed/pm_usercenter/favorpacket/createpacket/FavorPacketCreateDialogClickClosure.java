/*
 * Closure that FavorPacketCreateDialog.onClick passes to the double-click aspect. Its state array
 * holds the dialog, the clicked view and the join point in slots 0 to 2. Its run method passes
 * them to onClick_aroundBody0 and returns null, unless the PatchProxy check returns a result
 * first.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.createpacket;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorPacketCreateDialogClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavorPacketCreateDialogClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54350);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        FavorPacketCreateDialog.onClick_aroundBody0((FavorPacketCreateDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
