/*
 * Closure that holds the saved state of one click and, when run, passes the
 * MyFavorPacketListViewHolder$2 listener, the clicked View and the JoinPoint to its handleClick.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyFavorPacketClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MyFavorPacketClickInvoker2(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] states) {
        // A supported PatchProxy result is returned, and handleClick is then not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{states}, this, patchRedirect, false, 57175);
        if (result.isSupported) {
            return result.result;
        }
        // Reads the array captured at construction, not the run argument; index 0 is the listener,
        // 1 the view, 2 the join point.
        Object[] state = this.state;
        MyFavorPacketListViewHolder$2.handleClick((MyFavorPacketListViewHolder$2)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }

}
