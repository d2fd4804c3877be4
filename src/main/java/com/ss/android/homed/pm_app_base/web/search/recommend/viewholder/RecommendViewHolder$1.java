/*
 * Click listener for a recommend banner row that routes every click through
 * ViewDoubleClickInterceptAspect. onClick wraps itself and the view in an AspectJ join point and a
 * closure, and the aspect's around advice decides whether to proceed. When it proceeds,
 * onClickAdvice forwards the captured banner tag to the owning holder's listener. The holder and
 * tag are fixed at construction, so each bind installs a new instance.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The recommend group row's click: it goes through the double-click aspect (RecommendClickClosure),
 * which then hands the banner tag to the listener as onSectionClick.
 */
public class RecommendViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart ajc$tjp_0;

    final RecommendViewHolder this$0;
    final RecommendKeywordsDataHelper.BannerUITag val$tag;

    static {
        Factory factory = new Factory("RecommendViewHolder.java", RecommendViewHolder$1.class);
        // The static part describing onClick is built once, when the class loads, and is reused
        // for every click's join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.RecommendViewHolder$1", "android.view.View", "v", "", "void"), 0);
    }

    RecommendViewHolder$1(RecommendViewHolder this$0, RecommendKeywordsDataHelper.BannerUITag tag) {
        this.this$0 = this$0;
        this.val$tag = tag;
    }

    /**
     * Reached only through RecommendClickClosure after the aspect lets the click through.
     */
    static final void onClickAdvice(RecommendViewHolder$1 clickListener, View v, JoinPoint joinPoint) {
        // A null listener on the holder turns the click into a no-op.
        if (clickListener.this$0.listener != null) {
            clickListener.this$0.listener.onSectionClick(clickListener.val$tag);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new RecommendClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable unchanged, checked ones included, without
            // declaring it; its return type only lets this line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
