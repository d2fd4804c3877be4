/*
 * Click listener for the grade-rights item that routes each click through
 * ViewDoubleClickInterceptAspect's around advice before doing any work. onClick builds a JoinPoint
 * from the static part prepared in the class initializer. It packs listener, view and join point
 * into the state of a GradeRightsClickAdvice closure and hands that closure to aroundViewClick.
 * handleClick holds the real work: it passes the bound list's gradeRightUrl to the holder's
 * TaskActionListener.
 */
package com.ss.android.homed.pm_usercenter.authortask.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.authortask.AuthorLevelDataHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GradeRightsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once in the static initializer and shared by every instance; each click creates a
     * fresh JoinPoint from it.
     */
    private static JoinPoint.StaticPart clickSignature;
    /**
     * The holder is kept rather than its listener, so handleClick sees whatever listener the
     * holder has when the click happens.
     */
    final GradeRightsViewHolder holder;
    final AuthorLevelDataHelper.UIGradeRightsList gradeRightsList;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 52293).isSupported) {
            return;
        }
        Factory factory = new Factory("GradeRightsViewHolder.java", GradeRightsClickListener.class);
        clickSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.viewholder.GradeRightsViewHolder$1", "android.view.View", "v", "", "void"), 67);
    }

    GradeRightsClickListener(GradeRightsViewHolder gradeRightsViewHolder, AuthorLevelDataHelper.UIGradeRightsList uIGradeRightsList) {
        this.holder = gradeRightsViewHolder;
        this.gradeRightsList = uIGradeRightsList;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 52294).isSupported) {
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(clickSignature, this, this, v);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The order listener, view, join point is the order in which the advice closure reads
            // these values back.
            Object[] state = {this, v, joinPoint};
            aspectOf.aroundViewClick(new GradeRightsClickAdvice(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice, including checked ones, are rethrown as they are,
            // because onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    static final void handleClick(GradeRightsClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        if (PatchProxy.proxy(new Object[]{clickListener, v, thisJoinPoint}, null, patchRedirect, true, 52295).isSupported) {
            return;
        }
        // With no listener on the holder, the click does nothing; otherwise onUrlClick receives
        // the URL and null as its second argument.
        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onUrlClick(clickListener.gradeRightsList.gradeRightUrl, null);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
