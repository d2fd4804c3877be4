/*
 * Click listener for one horizontal rights item that routes each click through
 * ViewDoubleClickInterceptAspect's around advice before acting. onClick builds a JoinPoint from
 * the static part prepared in the class initializer. It wraps listener, view and join point in a
 * HoriUpRightsClickAdvice closure and hands it to aroundViewClick. handleClick does the actual
 * work: it passes the captured BenefitItem's url to the holder's TaskActionListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HoriUpRightsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the static initializer and shared by all instances; every click makes a new
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart clickSignature;
    /**
     * The holder is kept instead of its listener, so the listener read at click time is the
     * holder's current one.
     */
    final HoriUpRightsViewHolder holder;
    final AuthorLevelDataHelper.BenefitItem benefitItem;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 52301).isSupported) {
            return;
        }
        Factory factory = new Factory("HoriUpRightsViewHolder.java", HoriUpRightsClickListener.class);
        clickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.viewholder.HoriUpRightsViewHolder$1", "android.view.View", "v", "", "void"), 55);
    }

    HoriUpRightsClickListener(HoriUpRightsViewHolder horiUpRightsViewHolder, AuthorLevelDataHelper.BenefitItem benefitItem) {
        this.holder = horiUpRightsViewHolder;
        this.benefitItem = benefitItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 52302).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickSignature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // Order listener, view, join point is the order the advice closure expects when it
            // reads the state back.
            Object[] state = {this, v, joinPoint};
            aspectOf.aroundViewClick(new HoriUpRightsClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, is rethrown unchanged because onClick
            // cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(HoriUpRightsClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, thisJoinPoint}, null, patchRedirect, true, 52303).isSupported) {
            return;
        }
        // A holder without a listener makes the click a no-op; onUrlClick gets the item's url and
        // null.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onUrlClick(clickListener.benefitItem.url, null);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
