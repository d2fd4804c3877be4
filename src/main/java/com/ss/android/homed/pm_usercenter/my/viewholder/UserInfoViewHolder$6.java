/*
 * Click listener on the "my" user card that passes the user info's getPosition value and the info
 * itself to the holder's open, the same call UserInfoViewHolder$10 makes. Each click is built into
 * a method-execution JoinPoint and closure and handed to ViewDoubleClickInterceptAspect's around
 * advice. handleClick holds the click body.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.my.datahelper.UserInfo2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Tap on the avatar: opens the user's own page on the "my" user card; the click goes through the double-click aspect with
 * UserInfoViewHolder6Closure.
 */
public class UserInfoViewHolder$6 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("UserInfoViewHolder.java", UserInfoViewHolder$6.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.my.viewholder.UserInfoViewHolder$6", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Used at click time; the listener keeps the info it was created with.
     */
    final UserInfoViewHolder holder;
    final UserInfo2 info;

    UserInfoViewHolder$6(UserInfoViewHolder holder, UserInfo2 info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is both caller and target, with the clicked view as the only argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new UserInfoViewHolder6Closure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    static void handleClick(UserInfoViewHolder$6 listener, View view, JoinPoint joinPoint) {
        // info is not null-checked here; getPosition is passed as open's first argument alongside
        // the whole info.
        listener.holder.open(listener.info.getPosition(), listener.info);
    }
}
