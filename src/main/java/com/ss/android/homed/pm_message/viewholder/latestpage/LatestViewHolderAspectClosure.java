/*
 * An AspectJ around-closure that replays a woven click. run ignores its arguments and passes the
 * three captured state entries to LatestTextOrImageMessageViewHolder4Mc$1.onClickAdvice, then
 * returns null.
 */
package com.ss.android.homed.pm_message.viewholder.latestpage;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 闭包：将被织入的点击调用转回原有的点击处理
public class LatestViewHolderAspectClosure extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LatestViewHolderAspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 49210);
        if (result.isSupported) return result.result;

        // The state array must hold, in this order, the click listener instance, the clicked View
        // and the JoinPoint. Another order or a shorter array fails the casts or the indexing.
        Object[] state = this.state;
        LatestTextOrImageMessageViewHolder4Mc$1.onClickAdvice((LatestTextOrImageMessageViewHolder4Mc$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
