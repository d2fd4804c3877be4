/*
 * Stores a captured click's arguments and, on run, forwards them to the listener's invokeOnClick
 * unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs the woven click body of SimpleDetailListCommentViewHolder$3.
public class SimpleDetailListCommentAspect3 extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public SimpleDetailListCommentAspect3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 66275);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        // Expects the listener, the clicked View and the JoinPoint in slots 0, 1 and 2; fewer
        // slots throw ArrayIndexOutOfBoundsException, mismatched types ClassCastException.
        SimpleDetailListCommentViewHolder$3.invokeOnClick((SimpleDetailListCommentViewHolder$3) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
