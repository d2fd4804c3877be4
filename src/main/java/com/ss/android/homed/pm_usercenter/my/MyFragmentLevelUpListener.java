/*
 * Observes the level LiveData and turns each non-null level into a showLevelUpDialog call on the
 * fragment's view model. The call is described by one StaticPart, with this listener as the
 * JoinPoint's caller, and goes to the aspect's around advice as a closure; showLevelUp holds the
 * call itself.
 */
package com.ss.android.homed.pm_usercenter.my;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Watches the user's level on the "my" tab and shows the level-up dialog when a new level arrives.
 * The dialog call goes through the not-null aspect with MyFragment5Aspect.
 */
public class MyFragmentLevelUpListener implements Observer<Integer> {
    private static final JoinPoint.StaticPart showLevelUpJoinPoint;

    static {
        Factory factory = new Factory("MyFragmentLevelUpListener.java", MyFragmentLevelUpListener.class);
        showLevelUpJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "showLevelUpDialog", "com.ss.android.homed.pm_usercenter.my.MyViewModel", "android.content.Context:int", "context:level", "", "void"), 0);
    }

    /**
     * The view model and context are read from this fragment on each change rather than captured
     * once.
     */
    private final MyFragment fragment;

    public MyFragmentLevelUpListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer level) {
        // A null level (nothing new) shows nothing.
        if (level == null) {
            return;
        }
        MyViewModel viewModel = fragment.getViewModel();
        Context context = fragment.getContext();
        // The level is the JoinPoint's second argument after the context, matching the
        // context:level signature.
        JoinPoint joinPoint = Factory.makeJP(showLevelUpJoinPoint, this, viewModel, context, level);
        try {
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new MyFragment5Aspect(new Object[]{this, viewModel, context, level, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(throwable);
        }
    }

    static void showLevelUp(MyFragmentLevelUpListener listener, MyViewModel viewModel, Context context, int level, JoinPoint joinPoint) {
        // level is a primitive int here, so the null check in onChanged keeps a null level from
        // reaching this call.
        viewModel.showLevelUpDialog(context, level);
    }
}
