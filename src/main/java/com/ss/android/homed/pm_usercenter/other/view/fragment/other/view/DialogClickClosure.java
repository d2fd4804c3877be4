/*
 * Hands a click wrapped by the double-click aspect back to
 * BusinessDiscountActivityDialog.handleClick. The dialog's onClick builds the state array as the
 * dialog, the clicked View and the JoinPoint, and run casts each entry, passes it on and returns
 * null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClickClosure extends AroundClosure {

    public DialogClickClosure(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 63588);
        if (result.isSupported) {
            return result.result;
        }
        // The values come from the state set at construction, not from run's args.
        Object[] state = this.state;
        BusinessDiscountActivityDialog.handleClick((BusinessDiscountActivityDialog) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
