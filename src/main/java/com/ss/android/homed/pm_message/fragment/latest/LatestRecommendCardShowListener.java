/*
 * Reports card exposures on the recommendation list. The fragment attaches an ExposureTracker to
 * its RecyclerView and registers this listener with it. Each time an item becomes visible,
 * onItemVisible fetches the fragment's view model and context, builds an AspectJ join point for
 * the call, and hands the arguments to NotNullGetViewModelAspect's around advice. The static
 * join-point part is built once in the class initializer and shared by every instance. Items
 * leaving view are ignored.
 */
package com.ss.android.homed.pm_message.fragment.latest;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pu_feed_card.circle.ExposureTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LatestRecommendCardShowListener implements ExposureTracker.ExposureListener {
    /**
     * Hotfix redirect holder that PatchProxy.proxy consults; when a patch reports a method as
     * supported, that method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static join-point description created in initJoinPoints; Factory.makeJP combines it with the
     * per-call target and arguments.
     */
    private static JoinPoint.StaticPart sendCardShowJoinPoint;
    final LatestRecommendFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // If a patch takes over this method, sendCardShowJoinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48685).isSupported) {
            return;
        }
        Factory factory = new Factory("LatestRecommendFragment.java", LatestRecommendCardShowListener.class);
        sendCardShowJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "sendCardClientShow", "com.ss.android.homed.pm_message.fragment.latest.LatestRecommendFragmentViewModel", "android.content.Context:int", "context:index", "", "void"), 136);
    }

    LatestRecommendCardShowListener(LatestRecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Parameters line up, in order, with the args array built in onItemVisible; the body forwards
     * the context and item index to the view model's onItemClick.
     */
    static final void sendCardShowModel(LatestRecommendCardShowListener listener, LatestRecommendFragmentViewModel model, Context context, int index, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, model, context, new Integer(index), joinPoint}, null, quickRedirect, true, 48686).isSupported) {
            return;
        }
        model.onItemClick(context, index);
    }

    @Override
    public void onItemVisible(int index) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 48687).isSupported) {
                return;
            }
            // Goes through the fragment's package-level static accessor, so a patch on that
            // accessor can supply the model instead.
            LatestRecommendFragmentViewModel model = (LatestRecommendFragmentViewModel) LatestRecommendFragment.getViewModelForCardShow(fragment);
            Context context = fragment.getContext();
            JoinPoint joinPoint = Factory.makeJP(sendCardShowJoinPoint, this, model, context, Conversions.intObject(index));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, model, context, Conversions.intObject(index), joinPoint};
            aspect.aroundGetViewModel(new CardShowAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable ae) {
            // Rethrows whatever the advice threw, checked or not, without wrapping it.
            throw sneakyThrow(ae);
        }
    }

    @Override
    public void onItemInvisible(int index) {
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable escapes as-is; the
     * RuntimeException return type only lets callers write "throw sneakyThrow(e)" to satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
