/*
 * Around-closure that lets the double-click interception aspect run the top article card's click
 * body. run first asks the PatchProxy hook and returns its result if the hook handles the call.
 * Otherwise it unpacks the stored state and forwards it to onClickIntercepted.
 */
package com.ss.android.homed.pu_feed_card.circle.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//执行Closure代码
public class ArticleCardClickClosure extends AroundClosure
{
    public static ChangeQuickRedirect quickRedirect;

    public ArticleCardClickClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {

        PatchProxyResult result = PatchProxy.proxy(new Object[] { args }, this, quickRedirect, false, 65669);
        if (result.isSupported) {
            return result.result;
        }

        // state must hold the listener, the clicked view and the join point at indexes 0, 1 and 2,
        // in the order onClick builds them; any other order fails the casts.
        Object[] state = this.state;

        ArticleCardViewHolder4CircleDetailTop$1.onClickIntercepted((ArticleCardViewHolder4CircleDetailTop$1) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;
    }
}
