/*
 * Image-grid listener for the feedback screen. Each add, preview or delete click fetches the
 * activity's view model and hands the matching view-model call to NotNullGetViewModelAspect as an
 * around closure, instead of calling it directly. Static join-point descriptors are built once
 * when the class loads. Each click combines one of them with its live arguments into a runtime
 * join point and a closure array. The static call* helpers make the view-model calls (pickImages,
 * previewImage, removeImage) and take the same listener, view model, arguments and join point that
 * those arrays carry.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pm_usercenter.feedback.adapter.ImageActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity$5 implements ImageActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is one static descriptor per wrapped view-model call. Each is built once in
     * initJoinPoints and reused by every click.
     */
    private static JoinPoint.StaticPart addImageJoinPoint;
    private static JoinPoint.StaticPart displayImageJoinPoint;
    private static JoinPoint.StaticPart deleteImageJoinPoint;
    /**
     * The owning activity. It supplies the view model and, for add and preview, serves as the
     * Context.
     */
    final FeedbackActivity this$0;

    static {
        initJoinPoints();
    }

    /**
     * Each descriptor records the target method name, declaring type, parameter types and names,
     * and return type through AspectJ's Factory.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 54762).isSupported) {
            return;
        }
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity$5.class);
        addImageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onAddImageClick", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "android.content.Context", "context", "", "void"), 218);
        displayImageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onItemImgDisplayClick", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "android.content.Context:int", "context:position", "", "void"), 223);
        deleteImageJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onItemImageDeleteClick", "com.ss.android.homed.pm_usercenter.feedback.FeedbackViewModel", "int", "position", "", "void"), 228);
    }

    FeedbackActivity$5(FeedbackActivity activity) {
        this$0 = activity;
    }

    /**
     * Starts image picking on the view model with the given context. Its parameters mirror the
     * closure array built in onAddClick.
     */
    static final void callOnAddImageClick(FeedbackActivity$5 listener, FeedbackViewModel feedbackViewModel, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, feedbackViewModel, context, joinPoint}, null, changeQuickRedirect, true, 54763).isSupported) {
            return;
        }
        feedbackViewModel.pickImages(context);
    }

    @Override
    public void onAddClick() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54766).isSupported) {
                return;
            }
            // access$1700 returns the activity's getViewModel(), and the cast narrows it to
            // FeedbackViewModel.
            FeedbackViewModel feedbackViewModel = (FeedbackViewModel) FeedbackActivity.access$1700(this$0);
            FeedbackActivity activity = this$0;
            // Runtime join point: this listener is the caller, the view model is the target, and
            // the activity is the only argument.
            JoinPoint joinPoint = Factory.makeJP(addImageJoinPoint, this, feedbackViewModel, activity);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, feedbackViewModel, activity, joinPoint};
            // Around advice gets the closure rather than the direct call, so the aspect controls
            // whether the view-model call proceeds.
            aspect.aroundGetViewModel(new FeedbackActivity5Invoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Asks the view model to preview the image at position i, with the activity as context.
     */
    static final void callOnItemImgDisplayClick(FeedbackActivity$5 listener, FeedbackViewModel feedbackViewModel, Context context, int i, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, feedbackViewModel, context, new Integer(i), joinPoint}, null, changeQuickRedirect, true, 54765).isSupported) {
            return;
        }
        feedbackViewModel.previewImage(context, i);
    }

    @Override
    public void onPicClick(int i) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 54760).isSupported) {
                return;
            }
            FeedbackViewModel feedbackViewModel = (FeedbackViewModel) FeedbackActivity.access$1800(this$0);
            FeedbackActivity activity = this$0;
            // The int position is boxed with Conversions.intObject, both for the join point and
            // for the closure array.
            JoinPoint joinPoint = Factory.makeJP(displayImageJoinPoint, this, feedbackViewModel, activity, Conversions.intObject(i));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, feedbackViewModel, activity, Conversions.intObject(i), joinPoint};
            aspect.aroundGetViewModel(new FeedbackActivity5PrimitiveInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes the image at position i. Unlike add and preview, no Context is involved.
     */
    static final void callOnItemImageDeleteClick(FeedbackActivity$5 listener, FeedbackViewModel feedbackViewModel, int i, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{listener, feedbackViewModel, new Integer(i), joinPoint}, null, changeQuickRedirect, true, 54761).isSupported) {
            return;
        }
        feedbackViewModel.removeImage(i);
    }

    @Override
    public void onDeleteClick(int i) {
        try {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 54764).isSupported) {
                return;
            }
            FeedbackViewModel feedbackViewModel = (FeedbackViewModel) FeedbackActivity.access$2100(this$0);
            // The only argument is the boxed position, matching the single-parameter signature
            // recorded in deleteImageJoinPoint.
            JoinPoint joinPoint = Factory.makeJP(deleteImageJoinPoint, this, feedbackViewModel, Conversions.intObject(i));
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, feedbackViewModel, Conversions.intObject(i), joinPoint};
            aspect.aroundGetViewModel(new FeedbackActivity5IntInvoker(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
