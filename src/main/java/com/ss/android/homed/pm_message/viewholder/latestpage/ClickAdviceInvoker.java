package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the image holder's click listener; state must be {listener, View, JoinPoint}.
 */
public class ClickAdviceInvoker extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public ClickAdviceInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // When the patch redirect reports support, its result replaces the whole call and
        // onClickAdvice is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 49202);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Only LatestImageMessageViewHolder4Mc$1 listeners can be passed here, because index 0 is
        // cast to that type.
        LatestImageMessageViewHolder4Mc$1.onClickAdvice((LatestImageMessageViewHolder4Mc$1) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
