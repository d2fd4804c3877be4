package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the onClick of the holder's item-click listener. The state
 * array holds the arguments by position: holder at 0, View at 1, JoinPoint at 2.
 */
public class FeedCardTextRecommend1Aspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedCardTextRecommend1Aspect(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {

        // A supported patch result replaces the whole call, so the advice below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 67184);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] paramsArr = this.state;
        // The casts follow the state order exactly; a different order throws ClassCastException.
        // The method always returns null.
        ((View.OnClickListener) paramsArr[0]).onClick((View) paramsArr[1]);
        return null;
    }
}
