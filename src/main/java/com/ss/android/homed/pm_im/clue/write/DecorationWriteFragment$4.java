/*
 * Observer for the view model's submit-success flag. Only a non-null true value acts. It then gets
 * the view model through a static accessor and passes it, with -1 as the result code and a join
 * point, to NotNullGetViewModelAspect's around advice. adviceFinish takes those values and calls
 * finishWithResult with that code. False or null updates are ignored, so posting false after a
 * success does nothing here.
 */
package com.ss.android.homed.pm_im.clue.write;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DecorationWriteFragment$4 implements Observer<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DecorationWriteFragment fragment;

    DecorationWriteFragment$4(DecorationWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isFinish) {
        try {
            if (PatchProxy.proxy(new Object[]{isFinish}, this, changeQuickRedirect, false, 47154).isSupported) {
                return;
            }
            // Unboxing a null Boolean would throw, so the null check comes first; false falls
            // through as well.
            if (isFinish != null && isFinish) {
                DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2100(this.fragment);
                // Conversions.intObject boxes -1 for the join point's argument array; the closure
                // below gets its own boxed value.
                JoinPoint joinPoint = Factory.makeJP(finishJoinPoint, this, viewModel, Conversions.intObject(-1));
                NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
                Object[] closureArgs = {this, viewModel, Conversions.intObject(-1), joinPoint};
                aspect.aroundGetViewModel(new DecorationWriteAdvice3(closureArgs).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * resultCode arrives unboxed from the closure; onChanged supplies -1.
     */
    static final void adviceFinish(DecorationWriteFragment$4 thiz, DecorationWriteViewModel4Fragment viewModel, int resultCode, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, new Integer(resultCode), jp}, null, changeQuickRedirect, true, 47153).isSupported) {
            return;
        }
        viewModel.finishWithResult(resultCode);
    }

    private static JoinPoint.StaticPart finishJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47152).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationWriteFragment.java", DecorationWriteFragment$4.class);
        // The only static part in this class, built once at class load.
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("11", "finishActivity", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "int", "result", "", "void"), 268);
    }

    /**
     * Unchecked rethrow helper: the Throwable keeps its type, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
