/*
 * Around-closure that lets the double-click interception aspect run the click body of
 * ImageTextCardViewHolder4Circle$1. run defers to the PatchProxy hook first, then forwards the
 * stored state to onClick_aroundBody0.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//执行Closure代码
public class ImageTextCardClickClosure1 extends AroundClosure
{
    public static ChangeQuickRedirect quickRedirect;

    public ImageTextCardClickClosure1(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {

        PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, quickRedirect, false, 65828);
        if (result.isSupported) {
            return result.result;
        }

        // state must hold the listener, the clicked view and the join point at indexes 0, 1 and 2;
        // any other order fails the casts.
        Object[] state = this.state;

        ImageTextCardViewHolder4Circle$1.onClick_aroundBody0((ImageTextCardViewHolder4Circle$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
