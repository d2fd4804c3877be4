/*
 * Reacts to the auto-reply switch on the greeting editor. It shows or hides the tip group, sets
 * the host activity's result to OK when the new state differs from the one last loaded, routes a
 * view model call through NotNullGetViewModelAspect, and logs the click. The join point built at
 * class load describes that call, and submitAutoSwitchBody takes the same listener, view model,
 * int and join point that onCheckedChanged packs into its args array.
 */
package com.ss.android.homed.pm_im.greeting;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_im.IMService;
import com.ss.android.homed.pm_im.ImLogHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class EditGreetingFragment$5 implements CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart switchJoinPoint;
    final EditGreetingFragment fragment;

    static {
        initSwitchJoinPoint();
    }

    private static void initSwitchJoinPoint() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 47869).isSupported) {
            return;
        }
        Factory jPF = new Factory("EditGreetingFragment.java", EditGreetingFragment$5.class);
        // Built once when the class loads and reused by every onCheckedChanged call to make its
        // per-call JoinPoint.
        switchJoinPoint = jPF.makeSJP(
                "method-call",
                jPF.makeMethodSig("0",
                        "submitAutoSwitch",
                        "com.ss.android.homed.pm_im.greeting.EditGreetingFragmentViewModel",
                        "int",
                        "open",
                        "",
                        "void"),
                298);
    }

    EditGreetingFragment$5(EditGreetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        try {
            if (PatchProxy.proxy(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 47870).isSupported) {
                return;
            }
            fragment.switchGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // autoReplyEnabled holds the state last loaded, so only a change from it sets
            // RESULT_OK; e.g. loaded true, user unchecks, false differs, result set. Turning it
            // back on does not clear a result already set.
            if (fragment.autoReplyEnabled != isChecked) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            }

            EditGreetingFragmentViewModel viewModel = (EditGreetingFragmentViewModel) EditGreetingFragment.viewModelOf(fragment);
            // The int passed on is inverted: checked gives 0, unchecked gives 1.
            int open = isChecked ? 0 : 1;
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            JoinPoint joinPoint = Factory.makeJP(switchJoinPoint, this, viewModel, Conversions.intObject(open));
            Object[] args = {this, viewModel, Conversions.intObject(open), joinPoint};
            // The view model call is wrapped as a closure over args and handed to the aspect's
            // around advice rather than made directly.
            aspect.aroundGetViewModel(new EditGreetingFragment5Call(args).linkClosureAndJoinPoint(4112));

            // curPage and prePage come from the fragment's getImageUrl and getDescription, and the
            // controls id records the new state as open or close.
            ImLogHelper.logClickParams(LogParams.create()
                    .setCurPage(fragment.getImageUrl())
                    .setPrePage(fragment.getDescription())
                    .setControlsName("btn_greeting_switch")
                    .setControlsId(isChecked ? "open" : "close")
                    .setAuthorId(String.valueOf(IMService.getInstance().getUserId()))
                    , fragment.getImpressionHelper());
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so the listener
            // needs no throws clause.
            throw rethrow(throwable);
        }
    }

    static final void submitAutoSwitchBody(EditGreetingFragment$5 listener, EditGreetingFragmentViewModel viewModel, int open, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, viewModel, new Integer(open), joinPoint}, null, quickRedirect, true, 47871).isSupported) {
            return;
        }
        // Receives the inverted int from onCheckedChanged: 0 when the switch was turned on, 1 when
        // turned off.
        viewModel.deleteGreeting(open);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
