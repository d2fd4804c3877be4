/*
 * Handles the toolbar back click of SuggestListFragment. onClick does not act directly: it packs
 * itself, the view and a join point into a BackClickClosure and hands it to the double-click
 * intercept aspect's around advice. That advice decides whether handleBackClick runs.
 * handleBackClick finishes the host activity, first setting RESULT_OK when the fragment has
 * recorded a data change. The static join point part is built once in the static initializer,
 * before any click can happen.
 */
package com.ss.android.homed.pm_im.suggest.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuggestListFragment$1 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static description of onClick's execution, shared by every instance. Each click creates a
     * fresh join point from it with Factory.makeJP.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final SuggestListFragment suggestListFragment;

    SuggestListFragment$1(SuggestListFragment suggestListFragment) {
        this.suggestListFragment = suggestListFragment;
    }

    @Override
    public void onClick(final View view) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 48217);
            if (proxyResult.isSupported) {
                return;
            }

            // The closure's state (this, view, join point) is what BackClickClosure.run later
            // unpacks in the same order to call handleBackClick.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new BackClickClosure(new Object[]{
                    this, view, Factory.makeJP(onClickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice is rethrown unchecked, so onClick keeps the plain
            // OnClickListener signature.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body that the closure runs. It takes the listener explicitly because it cannot use
     * this.
     */
    static final void handleBackClick(SuggestListFragment$1 listener, View view, JoinPoint joinPoint) {

        PatchProxyResult proxy2Result = PatchProxy.proxy(new Object[]{listener, view, joinPoint}, null, changeQuickRedirect, true, 48218);
        if (proxy2Result.isSupported) {
            return;
        }

        // When the fragment has no attached activity, the click does nothing, since setResult and
        // finish both need it.
        if (listener.suggestListFragment.getActivity() != null) {
            // RESULT_OK with an empty intent is set only when isDataChanged is true, which happens
            // after a successful add or a delete; otherwise the activity finishes with its default
            // result.
            if (listener.suggestListFragment.isDataChanged) {
                Intent intent = new Intent();
                listener.suggestListFragment.getActivity().setResult(Activity.RESULT_OK, intent);
            }
            listener.suggestListFragment.getActivity().finish();
        }
    }

    private static void initJoinPoints() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 48216);
        if (proxyResult.isSupported) {
            return;
        }

        Factory factory = new Factory("SuggestListFragment.java", SuggestListFragment$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.list.SuggestListFragment$1", "android.view.View", "v", "", "void"), 90);
    }

    static {

        initJoinPoints();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(t)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}
