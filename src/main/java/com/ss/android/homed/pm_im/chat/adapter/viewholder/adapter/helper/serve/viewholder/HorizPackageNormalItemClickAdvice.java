/*
 * Bridges the aspect's around advice back to the normal card's click handling by unpacking the
 * captured state and calling HorizPackageItemNormalViewHolder$1.onClickAdvice.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizPackageNormalItemClickAdvice extends AroundClosure {
    public HorizPackageNormalItemClickAdvice(Object[] state) {
        super(state);
    }

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { state }, this, quickRedirect, false, 45970);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Uses the array passed to the constructor, not the run argument; the slot order listener,
        // view, join point must match onClick.
        Object[] closureState = this.state;
        HorizPackageItemNormalViewHolder$1.onClickAdvice((HorizPackageItemNormalViewHolder$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }

}
