/*
 * Bridges the around-advice and the normal card holder: HorizBusinesstemNormalViewHolder.onClick
 * stores the holder, the clicked view and the join point, and run hands them back to its static
 * handleClick so the advice can resume the click.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that runs the woven click body of HorizBusinesstemNormalViewHolder.
public class HorizBusinessNormalClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 45813);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The View slot picks the branch in handleClick: root card or consult button.
        HorizBusinesstemNormalViewHolder.handleClick((HorizBusinesstemNormalViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HorizBusinessNormalClickClosure(Object[] objects) {
        super(objects);
    }
}
