/*
 * Holds the dialog, the clicked view and the join point that CommonTipDialog.onClick packs into
 * its state. When the around advice proceeds, run unpacks them and calls
 * CommonTipDialog.dismissOnClick, unless PatchProxy supplies a result.
 */
package com.ss.android.homed.pm_usercenter.authortask.tipdialog;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonTipDialogClick extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CommonTipDialogClick(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 51811);
        if (result.isSupported) {
            return result.result;
        } else {
            Object[] state = this.state;
            // The casts depend on the order set in onClick: index 0 is the dialog, 1 the view, 2
            // the join point.
            CommonTipDialog.dismissOnClick((CommonTipDialog)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }
}
