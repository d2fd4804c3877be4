/*
 * Hands the floating button's click from OtherFragment to the fragment's view model. onButtonClick
 * reads the view model and activity from the owning fragment and builds a join point from a static
 * descriptor. It packs those values into an argument array and passes a closure over that array to
 * NotNullGetViewModelAspect.aroundGetViewModel. dispatchFloatButtonClick takes the same values in
 * the same order and calls evaluateAdvisory. The descriptor is built once when the class loads.
 * The click, init and dispatch methods each call PatchProxy.proxy first and return early when its
 * result reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.bean.RankedItem;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OtherFragment$1 implements ButtonActionListener {
    /**
     * Read by every PatchProxy.proxy call in this class; when the result reports isSupported, the
     * guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set once by initJoinPoints and read by makeJP in onButtonClick, so it stays null if
     * initJoinPoints returns early through PatchProxy.
     */
    private static JoinPoint.StaticPart floatButtonClickPoint;

    /**
     * The fragment is queried again on each callback, so the view model and activity reflect its
     * state at click time rather than at construction.
     */
    final OtherFragment owner;

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener
    public void onButtonClick(RankedItem button) {
        try {
            if (PatchProxy.proxy(new Object[]{button}, this, quickRedirect, false, 62778).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            FragmentActivity activity = this.owner.getActivity();
            // The two-argument makeJP overload records this listener as caller, the view model as
            // target, and activity and button as the two arguments the descriptor declares.
            JoinPoint joinPoint = Factory.makeJP(floatButtonClickPoint, this, viewModel, activity, button);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // The order must match dispatchFloatButtonClick's parameters: listener first, then
            // view model, activity, button, and the join point last.
            Object[] args = {this, viewModel, activity, button, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentAnonymousCall(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // rethrow throws the original throwable itself, so checked and unchecked throwables
            // both leave unchanged; the outer throw only tells flow analysis that this branch ends
            // here.
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.ButtonActionListener
    public void onButtonShow(RankedItem button) {
    }

    static {
        // Runs at class load, before any instance exists, so the descriptor is ready before the
        // first click.
        initJoinPoints();
    }

    OtherFragment$1(OtherFragment otherFragment) {
        this.owner = otherFragment;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 62777).isSupported) {
            return;
        }
        Factory factory = new Factory("OtherFragment.java", OtherFragment$1.class);
        // Parameter types and parameter names are colon-separated lists in the same order, here
        // two entries each, with a void return.
        floatButtonClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onOtherFloatButtonClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pm_usercenter.bean.IBottomAdvisoryInfoButton", "activity:button", "", "void"), 350);
    }

    static final void dispatchFloatButtonClick(OtherFragment$1 otherFragment$1, OtherViewModel4Fragment otherViewModel4Fragment, Activity activity, RankedItem button, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$1, otherViewModel4Fragment, activity, button, joinPoint}, null, quickRedirect, true, 62776).isSupported) {
            return;
        }
        otherViewModel4Fragment.evaluateAdvisory(activity, button);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T appears only in the throws clause, each call site infers it as an unchecked
        // type and needs no throws declaration; the RuntimeException return type lets callers
        // write throw rethrow(x).
        throw (T) thrown;
    }
}
