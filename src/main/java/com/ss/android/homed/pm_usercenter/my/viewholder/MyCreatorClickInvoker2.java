/*
 * Closure that holds the saved state of one click and, when run, passes the MyCreatorViewHolder$2
 * listener, the clicked View and the JoinPoint to MyCreatorViewHolder$2.handleClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCreatorClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MyCreatorClickInvoker2(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] states) {
        // If PatchProxy reports support, its result is returned and the stored click is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{states}, this, patchRedirect, false, 57149);
        if (result.isSupported) {
            return result.result;
        }
        // The run argument only goes to PatchProxy; the handled click comes from the state array
        // given to the constructor, ordered listener, view, join point.
        Object[] state = this.state;
        MyCreatorViewHolder$2.handleClick((MyCreatorViewHolder$2)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }

}
