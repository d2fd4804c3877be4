/*
 * Turns user level updates from the view model into a request to show the level-up dialog for that
 * level. The fragment registers one instance on the view model's user level LiveData. onChanged
 * passes each value to onLevelChanged, which skips null and fetches the view model through the
 * fragment's accessor. It then hands the call, as an AspectJ join point and closure, to the around
 * advice of NotNullGetViewModelAspect. openLevelUpTip holds the showLevelUpDialog call itself.
 */
package com.ss.android.homed.pm_usercenter.authortask;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AuthorLevelFragment$3 implements Observer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by the static initializer and combined with the runtime arguments in
     * onLevelChanged.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final AuthorLevelFragment fragment;

    AuthorLevelFragment$3(AuthorLevelFragment authorLevelFragment) {
        this.fragment = authorLevelFragment;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // When the PatchProxy redirect reports the call as supported, the body is skipped; the
        // other guarded methods here follow the same rule.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51647).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("AuthorLevelFragment.java", AuthorLevelFragment$3.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openLevelUpTipDialog", "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelViewModel4Fragment", "android.content.Context:int", "context:userLevel", "", "void"), 205);
    }

    static final void openLevelUpTip(AuthorLevelFragment$3 authorLevelFragment$3, AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment, Context context, int userLevel, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{authorLevelFragment$3, authorLevelViewModel4Fragment, context, new Integer(userLevel), joinPoint}, null, changeQuickRedirect, true, 51648).isSupported) {
            return;
        }
        authorLevelViewModel4Fragment.showLevelUpDialog(context, userLevel);
    }

    public void onLevelChanged(Integer level) {
        try {
            if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 51646).isSupported) {
                return;
            }
            // A null level creates no join point and no dialog.
            if (level != null) {
                AuthorLevelViewModel4Fragment authorLevelViewModel4Fragment = (AuthorLevelViewModel4Fragment) AuthorLevelFragment.access$1700(this.fragment);
                FragmentActivity activity = this.fragment.getActivity();
                int intValue = level.intValue();
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, authorLevelViewModel4Fragment, activity, Conversions.intObject(intValue));
                NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
                Object[] objArr = {this, authorLevelViewModel4Fragment, activity, Conversions.intObject(intValue), joinPoint};
                // The closure array holds the same five values, in the same order, that
                // openLevelUpTip takes as parameters.
                aspectOf.aroundGetViewModel(new AuthorLevelFragment3ContextCall(objArr).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onChanged(Integer level) {
        onLevelChanged(level);
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, because the cast to T has no effect
     * at run time; the return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
