/*
 * Closure that holds the saved state of one click and, when run, passes the MyCreatorViewHolder$1
 * listener, the clicked View and the JoinPoint to MyCreatorViewHolder$1.handleClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCreatorClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MyCreatorClickInvoker1(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] states) {
        // If PatchProxy reports support, its result is returned and the stored click is never
        // handled.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{states}, this, patchRedirect, false, 57145);
        if (result.isSupported) {
            return result.result;
        }
        // The state captured at construction must be ordered listener, view, join point, or the
        // casts below throw ClassCastException.
        Object[] state = this.state;
        MyCreatorViewHolder$1.handleClick((MyCreatorViewHolder$1)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }

}
