/*
 * Forwards OtherFragment's guide popup callbacks to its view model: a skip click, the guide being
 * shown and the guide being dismissed. Each callback reads the view model and activity from the
 * fragment at call time, and the skip click also reads its log params. The callback builds a join
 * point from a descriptor made once at class load and passes a closure over the packed arguments
 * to NotNullGetViewModelAspect.aroundGetViewModel. The matching static dispatch methods take those
 * values in order and call startChatFromBubble, showGreetingGuide and showGuideEnd.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.other.guide.GuidePopup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OtherFragment$4 implements GuidePopup.GuideCallback {
    /**
     * Checked through PatchProxy.proxy at the top of each guarded method; an isSupported result
     * ends that method immediately.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Descriptor for the skip path; it and the two below are set only in initJoinPoints and stay
     * null if that method returns early.
     */
    private static JoinPoint.StaticPart guideClickPoint;

    private static JoinPoint.StaticPart guideShowPoint;

    private static JoinPoint.StaticPart guideShowDonePoint;

    /**
     * Read for view model, activity and log params on each callback, so a detached fragment yields
     * a null activity at that moment.
     */
    final OtherFragment owner;

    @Override // com.ss.android.homed.pm_usercenter.other.guide.GuidePopup.GuideCallback
    public void onSkipClicked() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62809).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            FragmentActivity activity = this.owner.getActivity();
            // Only the skip path reads log params; the show and dismiss paths pass none.
            ILogParams logParams = this.owner.mLogParams;
            JoinPoint joinPoint = Factory.makeJP(guideClickPoint, this, viewModel, activity, logParams);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, logParams, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentActivityLogNestedAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.guide.GuidePopup.GuideCallback
    public void onGuideShown() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62805).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            FragmentActivity activity = this.owner.getActivity();
            // The two-argument form is used here because the only argument is the activity.
            JoinPoint joinPoint = Factory.makeJP(guideShowPoint, this, viewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentActivityNestedAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.guide.GuidePopup.GuideCallback
    public void onGuideDismissed() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62808).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            FragmentActivity activity = this.owner.getActivity();
            // Show and dismiss build the same argument shape; the descriptor and the closure type
            // are what tell the two events apart.
            JoinPoint joinPoint = Factory.makeJP(guideShowDonePoint, this, viewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, activity, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentActivityBoundAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Executed once at class load, ahead of any popup callback.
        initJoinPoints();
    }

    OtherFragment$4(OtherFragment otherFragment) {
        this.owner = otherFragment;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 62804).isSupported) {
            return;
        }
        Factory factory = new Factory("OtherFragment.java", OtherFragment$4.class);
        // FragmentActivity values from the callbacks fit the Activity parameter declared here,
        // because FragmentActivity extends Activity.
        guideClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onGuideClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pi_basemodel.log.ILogParams", "activity:allLogParams", "", "void"), 841);
        guideShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onGuideShow", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity", "activity", "", "void"), 846);
        guideShowDonePoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onGuideShowDone", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity", "activity", "", "void"), 851);
    }

    static final void dispatchGuideClick(OtherFragment$4 otherFragment$4, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, ILogParams iLogParams, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$4, otherViewModel4Fragment, activity, iLogParams, joinPoint}, null, quickRedirect, true, 62807).isSupported) {
            return;
        }
        // The skip click ends in startChatFromBubble with the activity and log params sampled in
        // onSkipClicked.
        otherViewModel4Fragment.startChatFromBubble(activity, iLogParams);
    }

    static final void dispatchGuideShow(OtherFragment$4 otherFragment$4, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$4, otherViewModel4Fragment, activity, joinPoint}, null, quickRedirect, true, 62806).isSupported) {
            return;
        }
        // The shown event reaches showGreetingGuide with only the activity.
        otherViewModel4Fragment.showGreetingGuide(activity);
    }

    static final void dispatchGuideShowDone(OtherFragment$4 otherFragment$4, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$4, otherViewModel4Fragment, activity, joinPoint}, null, quickRedirect, true, 62810).isSupported) {
            return;
        }
        // The dismiss event reaches showGuideEnd with only the activity, mirroring
        // dispatchGuideShow.
        otherViewModel4Fragment.showGuideEnd(activity);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so callers need no throws clause, and
        // the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
