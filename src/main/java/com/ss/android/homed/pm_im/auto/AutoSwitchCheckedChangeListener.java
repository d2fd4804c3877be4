/*
 * Handles changes of the auto-reply switch on the edit screen. Each change shows or hides the
 * fragment's content group, may set the host activity's result, and sends the new state to the
 * fragment's view model. It reads the fragment's public contentGroup and autoReplyOpen fields. The
 * fragment's auto-reply observer fills these before it attaches this listener, so every comparison
 * here is made against a loaded state. The view-model call is routed through
 * NotNullGetViewModelAspect around-advice, using a static join point built once when the class
 * loads.
 */
package com.ss.android.homed.pm_im.auto;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AutoSwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * When the PatchProxy redirect held here reports a call as supported, each guarded method
     * returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart submitJoinPoint;

    final EditAutoFragment field_fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44029).isSupported) {
            return;
        }
        Factory factory = new Factory("EditAutoFragment.java", AutoSwitchCheckedChangeListener.class);
        // Describes the submitAutoSwitch(int open) call on the view model. It is built once in the
        // static initializer and reused by every onCheckedChanged.
        submitJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "submitAutoSwitch", "com.ss.android.homed.pm_im.auto.EditAutoFragmentViewModel", "int", "open", "", "void"), 297);
    }

    AutoSwitchCheckedChangeListener(EditAutoFragment editAutoFragment) {
        this.field_fragment = editAutoFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44030).isSupported) {
                return;
            }
            // Hiding uses GONE, so the group takes no layout space while the switch is off.
            this.field_fragment.contentGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // RESULT_OK is set only when the new state differs from the loaded one. Toggling
            // back to the loaded state leaves any earlier result in place.
            if (this.field_fragment.autoReplyOpen != isChecked) {
                this.field_fragment.getActivity().setResult(Activity.RESULT_OK);
            }
            // The view model is reached through the fragment's static accessor, the same one the
            // fragment keeps for this listener.
            EditAutoFragmentViewModel viewModel = (EditAutoFragmentViewModel) EditAutoFragment.getViewModelOf(this.field_fragment);
            int i = !isChecked ? 1 : 0;
            // Run the call through the not-null view model aspect.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, Conversions.intObject(i));
            NotNullGetViewModelAspect aspectOf = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, Conversions.intObject(i), joinPoint};
            aspectOf.aroundGetViewModel(new EditAutoFragment5Invoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // rethrow passes the throwable on unchanged, so this catch adds no wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Static body that makes the actual view-model call. Its parameters match, in order, the
     * closureArgs array packed in onCheckedChanged.
     */
    static final void submitAutoSwitchAroundBody(AutoSwitchCheckedChangeListener listener, EditAutoFragmentViewModel editAutoFragmentViewModel, int open, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, editAutoFragmentViewModel, new Integer(open), joinPoint}, null, changeQuickRedirect, true, 44031).isSupported) {
            return;
        }
        editAutoFragmentViewModel.submitAutoSwitch(open);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
