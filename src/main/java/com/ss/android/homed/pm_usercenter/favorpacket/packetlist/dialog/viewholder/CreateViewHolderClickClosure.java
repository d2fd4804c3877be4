/*
 * Carries one deferred click on a FavorPacketDialogCreateViewHolder. The state array holds the
 * holder, the clicked view and the join point, in that order, and run unpacks them into that
 * holder's static handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateViewHolderClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CreateViewHolderClickClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When the patch proxy handles the call, its result is returned and the click body is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 54689);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The casts depend on the slot order set in the holder's onClick. Reordering either side
        // throws ClassCastException.
        FavorPacketDialogCreateViewHolder.handleClick((FavorPacketDialogCreateViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
