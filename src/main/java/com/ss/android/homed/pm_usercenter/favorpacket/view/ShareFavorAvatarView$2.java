/*
 * Routes an avatar tap through the double-click interception aspect before a user page is opened.
 * onClick builds a join point from the static part made once at class load, then passes this
 * listener, the view and that join point to aroundViewClick inside a closure. handleClick takes
 * the same three values.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.view;

import android.text.TextUtils;
import android.view.View;

import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_usercenter.UserCenterManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click on one avatar of a ShareFavorAvatarView; the click goes through the double-click aspect
 * with ShareFavorAvatarClosure and then opens the user's page.
 */
public class ShareFavorAvatarView$2 implements View.OnClickListener {
    private static final JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("ShareFavorAvatarView.java", ShareFavorAvatarView$2.class);
        // The signature strings name onClick, its owner class and its View parameter, so they must
        // change whenever those do.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorpacket.view.ShareFavorAvatarView$2", "android.view.View", "v", "", "void"), 0);
    }

    final ShareFavorAvatarView outer;
    final String userId;

    /**
     * userId is null when the outer view had no id for this avatar's index.
     */
    ShareFavorAvatarView$2(ShareFavorAvatarView outer, String userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        try {
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ShareFavorAvatarClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is wrapped because onClick cannot declare checked
            // exceptions.
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Opens the user's page; nothing happens while the avatars are not clickable or without a user.
     */
    static void handleClick(ShareFavorAvatarView$2 listener, View view, JoinPoint joinPoint) {
        // The flag is read at tap time, so calling setChildClickable(false) after the listener is
        // attached still blocks the page open.
        if (!listener.outer.isChildClickable() || TextUtils.isEmpty(listener.userId)) {
            return;
        }
        UserCenterManager.getInstance().openOtherPage(view.getContext(), listener.userId, "0", "0", "0", LogParams.create(), null, null, null);
    }
}
