/*
 * Holds a pending share across a login: it keeps the fragment and the ShareInfo, and on login
 * success sends them to the view model's share through the not-null aspect's around advice. Only
 * onLoginSuccess is overridden, so other login outcomes get whatever SimpleLoginListener does. The
 * static share method holds the view-model call the closure stands for.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Login callback of a share started while logged out: once the login succeeds, the share runs
 * through the not-null aspect with MyFragment8ShareAspect.
 */
public class MyFragmentLoginListener extends SimpleLoginListener {
    private static final JoinPoint.StaticPart shareJoinPoint;

    static {
        Factory factory = new Factory("MyFragmentLoginListener.java", MyFragmentLoginListener.class);
        shareJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "share", "com.ss.android.homed.pm_usercenter.my.MyViewModel", "android.content.Context:com.ss.android.homed.pm_usercenter.bean.ShareInfo", "context:info", "", "void"), 0);
    }

    private final MyFragment fragment;
    /**
     * The share requested while logged out, kept unchanged until login succeeds.
     */
    private final ShareInfo shareInfo;

    public MyFragmentLoginListener(MyFragment fragment, ShareInfo shareInfo) {
        this.fragment = fragment;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onLoginSuccess() {
        // View model and context are read when the login succeeds, not when the share was asked
        // for, so they reflect the fragment's state at that moment.
        MyViewModel viewModel = fragment.getViewModel();
        Context context = fragment.getContext();
        // This listener, not the fragment, is the JoinPoint's caller; context and shareInfo follow
        // the context:info signature order.
        JoinPoint joinPoint = Factory.makeJP(shareJoinPoint, this, viewModel, context, shareInfo);
        try {
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new MyFragment8ShareAspect(new Object[]{this, viewModel, context, shareInfo, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    static void share(MyFragmentLoginListener listener, MyViewModel viewModel, Context context, ShareInfo info, JoinPoint joinPoint) {
        viewModel.share(context, info);
    }
}
