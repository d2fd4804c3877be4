/*
 * Relays the four advisory-bubble callbacks of OtherFragment to its view model: an item shown, an
 * item clicked, data changed and fold changed. Each callback reads the view model from the
 * fragment at call time, and the click also reads its Context. Primitive arguments are boxed with
 * Conversions, and a join point is built from one of four descriptors set up once at class load. A
 * closure over the packed arguments then goes to NotNullGetViewModelAspect.aroundGetViewModel.
 * Four static dispatch methods mirror those argument arrays, and the fold change reaches the view
 * model negated.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.bean.LabeledItem;
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OtherFragment$3 implements AdvisoryBubbleLayout.AdvisoryActionListener {
    /**
     * Consulted by every PatchProxy.proxy call in this class; an isSupported result skips the rest
     * of that method.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Descriptor for item shows; it and the three below are assigned only by initJoinPoints and
     * remain null if that method returns early.
     */
    private static JoinPoint.StaticPart singleMessageShowPoint;

    private static JoinPoint.StaticPart singleMessageClickPoint;

    /**
     * Used by onDataChanged, whose descriptor declares no parameters.
     */
    private static JoinPoint.StaticPart advisoryBtnClientShowPoint;

    /**
     * Used by onFoldChanged, whose descriptor declares a single boolean.
     */
    private static JoinPoint.StaticPart advisoryBtnClickPoint;

    /**
     * Queried for the view model and Context on each callback rather than caching them.
     */
    final OtherFragment owner;

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout.AdvisoryActionListener
    public void onItemShown(int position, LabeledItem advisoryBubble) {
        try {
            // PatchProxy takes an Object array, so the position is boxed into an Integer, for
            // example 3 becomes Integer 3.
            if (PatchProxy.proxy(new Object[]{new Integer(position), advisoryBubble}, this, quickRedirect, false, 62794).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            // Conversions.intObject boxes the position for the join point; the array below boxes
            // it separately, so both hold equal values.
            JoinPoint joinPoint = Factory.makeJP(singleMessageShowPoint, this, viewModel, Conversions.intObject(position), advisoryBubble);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.intObject(position), advisoryBubble, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentBeanOtherAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout.AdvisoryActionListener
    public void onItemClick(int position, LabeledItem advisoryBubble) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(position), advisoryBubble}, this, quickRedirect, false, 62799).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            // Fragment.getContext returns null when the fragment is not attached to a host; the
            // value is passed on as is.
            Context context = this.owner.getContext();
            // Three arguments exceed the individual-argument makeJP overloads, so they go in an
            // Object array.
            JoinPoint joinPoint = Factory.makeJP(singleMessageClickPoint, this, viewModel,
                    new Object[]{context, Conversions.intObject(position), advisoryBubble});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, context, Conversions.intObject(position), advisoryBubble, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentContextBeanAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout.AdvisoryActionListener
    public void onDataChanged() {
        try {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 62800).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            // No arguments accompany this event, so only the caller and target go into the join
            // point.
            JoinPoint joinPoint = Factory.makeJP(advisoryBtnClientShowPoint, this, viewModel);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Only three entries here, listener, view model and join point, matching
            // dispatchAdvisoryBtnClientShow's parameters.
            Object[] args = {this, viewModel, joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentThreeArgAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override // com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble.AdvisoryBubbleLayout.AdvisoryActionListener
    public void onFoldChanged(boolean isFold) {
        try {
            // The boolean reaches PatchProxy as a Byte: 1 when folded, 0 when not.
            if (PatchProxy.proxy(new Object[]{new Byte(isFold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 62798).isSupported) {
                return;
            }
            OtherViewModel4Fragment viewModel = this.owner.getViewModel();
            JoinPoint joinPoint = Factory.makeJP(advisoryBtnClickPoint, this, viewModel, Conversions.booleanObject(isFold));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {this, viewModel, Conversions.booleanObject(isFold), joinPoint};
            aspect.aroundGetViewModel(new OtherFragmentPrimitiveHandlerAspect(args).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // Executed when the class loads, so the descriptors are in place before the layout can
        // invoke any callback.
        initJoinPoints();
    }

    OtherFragment$3(OtherFragment otherFragment) {
        this.owner = otherFragment;
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 62792).isSupported) {
            return;
        }
        Factory factory = new Factory("OtherFragment.java", OtherFragment$3.class);
        singleMessageShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSingleMessageShow", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "int:com.ss.android.homed.pm_usercenter.bean.IAdvisoryBubble", "position:advisoryBubble", "", "void"), 539);
        singleMessageClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onSingleMessageClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "android.content.Context:int:com.ss.android.homed.pm_usercenter.bean.IAdvisoryBubble", "context:position:advisoryBubble", "", "void"), 544);
        // The parameter type and name strings are empty because this descriptor's method takes no
        // arguments.
        advisoryBtnClientShowPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onAdvisoryBtnClientShow", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "", "", "", "void"), 549);
        // A single boolean parameter, so the type and name lists each hold one entry without
        // colons.
        advisoryBtnClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "onAdvisoryBtnClick", "com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherViewModel4Fragment", "boolean", "isFold", "", "void"), 554);
    }

    static final void dispatchSingleMessageShow(OtherFragment$3 otherFragment$3, OtherViewModel4Fragment otherViewModel4Fragment, int position, LabeledItem advisoryBubble, JoinPoint joinPoint) {
        // Position and fold flags are boxed here the same way the listener methods box them for
        // PatchProxy.
        if (PatchProxy.proxy(new Object[]{otherFragment$3, otherViewModel4Fragment, new Integer(position), advisoryBubble, joinPoint}, null, quickRedirect, true, 62793).isSupported) {
            return;
        }
        otherViewModel4Fragment.reportChatSendShow(position, advisoryBubble);
    }

    static final void dispatchSingleMessageClick(OtherFragment$3 otherFragment$3, OtherViewModel4Fragment otherViewModel4Fragment, Context context, int position, LabeledItem advisoryBubble, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$3, otherViewModel4Fragment, context, new Integer(position), advisoryBubble, joinPoint}, null, quickRedirect, true, 62795).isSupported) {
            return;
        }
        // The Context can be null if the fragment was detached when the click arrived.
        otherViewModel4Fragment.onChatSendClick(context, position, advisoryBubble);
    }

    static final void dispatchAdvisoryBtnClientShow(OtherFragment$3 otherFragment$3, OtherViewModel4Fragment otherViewModel4Fragment, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$3, otherViewModel4Fragment, joinPoint}, null, quickRedirect, true, 62796).isSupported) {
            return;
        }
        // Takes no event data; only the view model is needed.
        otherViewModel4Fragment.reportQuestionTipsShow();
    }

    static final void dispatchAdvisoryBtnClick(OtherFragment$3 otherFragment$3, OtherViewModel4Fragment otherViewModel4Fragment, boolean isFold, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{otherFragment$3, otherViewModel4Fragment, new Byte(isFold ? (byte) 1 : (byte) 0), joinPoint}, null, quickRedirect, true, 62797).isSupported) {
            return;
        }
        // The flag is negated before it is passed on: a fold change with isFold true calls
        // reportQuestionTipsClick(false), and one with isFold false calls
        // reportQuestionTipsClick(true).
        otherViewModel4Fragment.reportQuestionTipsClick(!isFold);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as unchecked at each call site, so callers compile without a throws
        // clause, and the return type lets them write throw rethrow(x).
        throw (T) thrown;
    }
}
