package com.ss.android.homed.pm_app_base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 转发至 MainTabActivity.requestGrade_aroundBody4 的 AspectJ 环绕闭包
 */
public class MainTabGradeHook extends AroundClosure {

    public MainTabGradeHook(Object[] cutpoint) {
        super(cutpoint);
    }

    @Override
    public Object run(Object[] infos) {
        // The state array holds activity, view model and join point, in that order.
        Object[] array = this.state;
        MainTabActivity.requestGrade_aroundBody4((MainTabActivity) array[0], (MainTabViewModel) array[1], (JoinPoint) array[2]);
        // The target is void, so null is always returned.
        return null;
    }
}
