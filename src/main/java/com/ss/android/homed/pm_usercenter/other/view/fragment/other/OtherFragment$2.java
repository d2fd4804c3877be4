/*
 * Routes the bottom-button show and click events of OtherFragment to its view model. onButtonShow
 * forwards the button together with the fragment's log params. onButtonClick splits on the
 * button's type: type 2 also passes the guide helper's popup state, while every other type leaves
 * it out. Each path builds a join point from one of three descriptors made at class load and packs
 * listener, view model, arguments and join point into an array. A closure over that array goes to
 * NotNullGetViewModelAspect.aroundGetViewModel, and the three static dispatch methods accept those
 * values in the same order.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OtherFragment$2 implements ButtonActionListener {
    /**
     * Consulted by each PatchProxy.proxy call here; an isSupported result makes the method return
     * at once.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Descriptor for the show path; with the two below it is filled only by initJoinPoints and
     * stays null if that method returns early.
     */
    private static JoinPoint.StaticPart bottomButtonShowPoint;

    private static JoinPoint.StaticPart imButtonClickPoint;

    private static JoinPoint.StaticPart otherBottomButtonClickPoint;

    /**
     * Source of the view model, activity, log params and guide helper, all read anew on each
     * event.
     */
    final OtherFragment owner;

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener
    public void onButtonShow(RankedItem button) {
        try {
            if (PatchProxy.proxy(new Object[]{button}, this, quickRedirect, false, 62787).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            // Log params are taken at event time, so a change to mLogParams on the fragment shows
            // up in later events.
            ILogParams logParams = this.owner.mLogParams;
            JoinPoint joinPoint = Factory.makeJP(bottomButtonShowPoint, this, viewModel, button, logParams);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, button, logParams, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentBeanLogAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener
    public void onButtonClick(RankedItem button) {
        try {
            if (PatchProxy.proxy(new Object[]{button}, this, quickRedirect, false, 62784).isSupported) {
                return;
            }
            // Type 2 is the IM button
            if (button.getType() == 2) {
                OtherViewModel4Fragment viewModel = this.owner.getViewModel();
                FragmentActivity activity = this.owner.getActivity();
                // The popup state is sampled once and then boxed twice, once for the join point
                // and once for the array, so both carry the value from the moment of the press.
                boolean isGuidePopShow = this.owner.mGuideHelper.isGuidePopShow();
                ILogParams logParams = this.owner.mLogParams;
                // With four arguments, makeJP takes them as an Object array instead of individual
                // parameters.
                JoinPoint joinPoint = Factory.makeJP(imButtonClickPoint, this, viewModel,
                        new Object[]{activity, button, Conversions.booleanObject(isGuidePopShow), logParams});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, activity, button, Conversions.booleanObject(isGuidePopShow), logParams, joinPoint};
                aspect.aroundGetViewModel(new OtherFragmentActivityBeanLogAspect(args).linkClosureAndJoinPoint(4112));
            } else {
                // Any type other than 2, including unrecognised values, takes this branch and
                // sends no popup flag.
                OtherViewModel4Fragment viewModel = this.owner.getViewModel();
                FragmentActivity activity = this.owner.getActivity();
                ILogParams logParams = this.owner.mLogParams;
                // Three arguments also exceed the individual-parameter overloads, so they go in an
                // array as well.
                JoinPoint joinPoint = Factory.makeJP(otherBottomButtonClickPoint, this, viewModel, new Object[]{activity, button, logParams});
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] args = {this, viewModel, activity, button, logParams, joinPoint};
                aspect.aroundGetViewModel(new OtherFragmentActivityLogAspect(args).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged through rethrow; see that method for why
            // no throws clause is needed.
            throw rethrow(throwable);
        }
    }

    static {
        // Runs once at class load, so all three descriptors exist before any instance receives an
        // event.
        initJoinPoints();
    }

    OtherFragment$2(OtherFragment otherFragment) {
        this.owner = otherFragment;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 62782).isSupported) {
            return;
        }
        Factory factory = new Factory("OtherFragment.java", OtherFragment$2.class);
        // Each descriptor lists its parameter types and names as colon-separated lists of equal
        // length, in the same order as the arguments passed to makeJP.
        bottomButtonShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onBottomButtonShow", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "com.ss.android.homed.pm_usercenter.bean.IBottomAdvisoryInfoButton:com.ss.android.homed.pi_basemodel.log.ILogParams", "button:allLogParams", "", "void"), 372);
        imButtonClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onIMButtonClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pm_usercenter.bean.IBottomAdvisoryInfoButton:boolean:com.ss.android.homed.pi_basemodel.log.ILogParams", "activity:button:isGuidePopShow:allLogParams", "", "void"), 378);
        otherBottomButtonClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onOtherBottomButtonClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pm_usercenter.bean.IBottomAdvisoryInfoButton:com.ss.android.homed.pi_basemodel.log.ILogParams", "activity:button:allLogParams", "", "void"), 380);
    }

    static final void dispatchBottomButtonShow(OtherFragment$2 otherFragment$2, OtherViewModel4Fragment otherViewModel4Fragment, RankedItem button, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$2, otherViewModel4Fragment, button, iLogParams, joinPoint}, null, quickRedirect, true, 62785).isSupported) {
            return;
        }
        otherViewModel4Fragment.reportAdvisoryClick(button, iLogParams);
    }

    static final void dispatchIMButtonClick(OtherFragment$2 otherFragment$2, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, RankedItem button, boolean isGuidePopShow, ILogParams iLogParams, JoinPoint joinPoint) {
        // PatchProxy receives the boolean as a Byte: true becomes 1 and false becomes 0.
        if (PatchProxy.proxy(new Object[]{otherFragment$2, otherViewModel4Fragment, activity, button, new Byte(isGuidePopShow ? (byte) 1 : (byte) 0), iLogParams, joinPoint}, null, quickRedirect, true, 62786).isSupported) {
            return;
        }
        // isGuidePopShow arrives already unboxed, carrying the value sampled in onButtonClick.
        otherViewModel4Fragment.chatWithAdvisory(activity, button, isGuidePopShow, iLogParams);
    }

    static final void dispatchOtherBottomButtonClick(OtherFragment$2 otherFragment$2, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, RankedItem button, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$2, otherViewModel4Fragment, activity, button, iLogParams, joinPoint}, null, quickRedirect, true, 62783).isSupported) {
            return;
        }
        otherViewModel4Fragment.sendAdvisoryClick(activity, button, iLogParams);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so the callers compile without
        // declaring the throwable.
        throw (T) thrown;
    }
}
