/*
 * Around-closure for rename dialog clicks. Its state array holds the dialog, the clicked view and
 * the join point, in that order, and run unpacks that array to call handleClick.
 */
package com.ss.android.homed.pm_usercenter.favorite.dialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RenameClickClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RenameClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A patched result is returned as is. Otherwise the args are ignored in favour of the
        // stored state, and null is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53976);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            FavorPacketRenameDialog.handleClick((FavorPacketRenameDialog) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
