/*
 * Carries one click's state from ServerDebugActivity.onClick into the click aspect and, when the
 * aspect proceeds, runs the real click handling. The state array holds the activity, the clicked
 * view and the join point at indexes 0, 1 and 2.
 */
package com.ss.android.homed.project.serverdebug;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServerDebugClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ServerDebugClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64757);
        if (result.isSupported) {
            return result.result;
        }
        // args is not used; everything comes from the state given to the constructor. The method
        // returns null because onClick returns nothing.
        Object[] closureState = this.state;
        ServerDebugActivity activity = (ServerDebugActivity) closureState[0];
        ServerDebugActivity.dispatchViewClick(activity, (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
