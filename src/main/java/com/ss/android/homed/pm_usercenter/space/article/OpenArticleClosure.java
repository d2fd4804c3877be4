/*
 * An AspectJ around-closure that replays a captured article-open call through
 * SpaceArticleListFragment.advisedOpenEssay. It draws on nine state slots: fragment, view model,
 * Context, boxed position, CardInfo, three strings and the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.space.model.CardInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenArticleClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenArticleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64079);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        // State holds only objects, so slot 3 carries the position boxed. Conversions.intValue
        // turns it back into the int parameter; for example, a boxed 4 reaches the method as 4.
        SpaceArticleListFragment.advisedOpenEssay((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (Context) state[2], Conversions.intValue(state[3]),
                (CardInfo) state[4], (String) state[5], (String) state[6], (String) state[7],
                (JoinPoint) state[8]);
        return null;
    }
}
