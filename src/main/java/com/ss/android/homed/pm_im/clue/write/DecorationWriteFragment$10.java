/*
 * Callback for the decoration form. It supplies the image and item callbacks the form asks for and
 * turns each form event (value change, type error message, submit, city pick) into a view model
 * call. Each event handler gets the fragment's view model through its own static accessor and
 * builds a join point from a static part made at class load. It then hands listener, view model,
 * event arguments and join point to NotNullGetViewModelAspect's around advice. The static advice*
 * methods take those same values in the same order and make the matching view model call.
 */
package com.ss.android.homed.pm_im.clue.write;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationImageCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationItemCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

public class DecorationWriteFragment$10 implements DecorationFormCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DecorationWriteFragment fragment;

    DecorationWriteFragment$10(DecorationWriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public DecorationImageCallback getImageCallback() {
        // Hotfix guard; a supported result replaces the return value and is cast to the callback
        // type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47171);
        if (result.isSupported) {
            return (DecorationImageCallback) result.result;
        }
        // Builds a fresh image callback on every call, bound to whatever getContext() returns at
        // that moment, which is null once the fragment is detached.
        return ((DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2200(this.fragment)).createImageCallback(this.fragment.getContext());
    }

    @Override
    public DecorationItemCallback getItemCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47172);
        if (result.isSupported) {
            return (DecorationItemCallback) result.result;
        }
        // Unlike the image callback, this returns the view model's callback field, so every call
        // gets the one instance the view model holds.
        return ((DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2600(this.fragment)).callback;
    }

    @Override
    public void onValueChanged(String suggest, String detail) {
        try {
            if (PatchProxy.proxy(new Object[]{suggest, detail}, this, changeQuickRedirect, false, 47167).isSupported) {
                return;
            }
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2300(this.fragment);
            // The activity serves as the Context for the demand detail call; getActivity() is null
            // when the fragment is not attached, and that null is passed through as is.
            FragmentActivity activity = this.fragment.getActivity();
            JoinPoint joinPoint = Factory.makeJP(goDemandDescJoinPoint, this, viewModel, new Object[]{activity, suggest, detail});
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            // Ordered to match adviceGoDemand's parameters: listener, view model, activity as
            // context, suggest, detail, join point.
            Object[] closureArgs = {this, viewModel, activity, suggest, detail, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice5(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Forwards both strings unchanged to openDemandDetail; no null or empty check is made here.
     */
    static final void adviceGoDemand(DecorationWriteFragment$10 thiz, DecorationWriteViewModel4Fragment viewModel,
                                     Context context, String suggest, String detail, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, context, suggest, detail, jp}, null, changeQuickRedirect, true, 47168).isSupported) {
            return;
        }
        viewModel.openDemandDetail(context, suggest, detail);
    }

    /**
     * The only argument is an error message. adviceCheckError, whose parameters match this
     * closure, passes it on to handleSendFailure.
     */
    @Override
    public void onTypeSelected(String errorMsg) {
        try {
            if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 47174).isSupported) {
                return;
            }
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2400(this.fragment);
            JoinPoint joinPoint = Factory.makeJP(checkDataErrorJoinPoint, this, viewModel, errorMsg);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, errorMsg, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice6(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * content is the error message from onTypeSelected, passed on unchanged.
     */
    static final void adviceCheckError(DecorationWriteFragment$10 thiz, DecorationWriteViewModel4Fragment viewModel, String content, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, content, jp}, null, changeQuickRedirect, true, 47176).isSupported) {
            return;
        }
        viewModel.handleSendFailure(content);
    }

    @Override
    public void onDataSubmitted(Map<String, String> data) {
        try {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47175).isSupported) {
                return;
            }
            // Each event uses its own accessor, but every accessor returns the fragment's
            // getViewModel() result.
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2500(this.fragment);
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, data);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, data, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice7(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The submitted map is handed to submitInfo as is; no key check or copy is made here.
     */
    static final void adviceSubmit(DecorationWriteFragment$10 thiz, DecorationWriteViewModel4Fragment viewModel, Map<String, String> data, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, data, jp}, null, changeQuickRedirect, true, 47169).isSupported) {
            return;
        }
        viewModel.submitInfo(data);
    }

    @Override
    public void onCitySelected(ICity data) {
        try {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 47173).isSupported) {
                return;
            }
            DecorationWriteViewModel4Fragment viewModel = (DecorationWriteViewModel4Fragment) DecorationWriteFragment.access$2700(this.fragment);
            // The activity is read at event time and is null if the fragment has been detached;
            // the selected city travels with it.
            FragmentActivity activity = this.fragment.getActivity();
            JoinPoint joinPoint = Factory.makeJP(cityClickJoinPoint, this, viewModel, activity, data);
            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] closureArgs = {this, viewModel, activity, data, joinPoint};
            aspect.aroundGetViewModel(new DecorationWriteAdvice8(closureArgs).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the context and the city reported by the form to openCityPicker.
     */
    static final void adviceCityClick(DecorationWriteFragment$10 thiz, DecorationWriteViewModel4Fragment viewModel, Context context, ICity city, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{thiz, viewModel, context, city, jp}, null, changeQuickRedirect, true, 47170).isSupported) {
            return;
        }
        viewModel.openCityPicker(context, city);
    }

    /**
     * One static part per aspect-wrapped event handler, all built in initJoinPoints.
     */
    private static JoinPoint.StaticPart goDemandDescJoinPoint;
    private static JoinPoint.StaticPart checkDataErrorJoinPoint;
    private static JoinPoint.StaticPart submitJoinPoint;
    private static JoinPoint.StaticPart cityClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer. Each static part records the source file name and a
     * method-call signature on the view model type for the aspect.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 47166).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationWriteFragment.java", DecorationWriteFragment$10.class);
        goDemandDescJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "goDemandDesc", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "android.content.Context:java.lang.String:java.lang.String", "context:suggest:detail", "", "void"), 318);
        checkDataErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "checkDataError", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "java.lang.String", "errorMsg", "", "void"), 323);
        submitJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "submit", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "java.util.Map", "postParams", "", "void"), 328);
        cityClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onCityClick", "com.ss.android.homed.pm_im.clue.write.DecorationWriteViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.location.ICity", "context:city", "", "void"), 339);
    }

    /**
     * Rethrows the caught Throwable with its own type and no wrapping; the declared return only
     * makes throw rethrow(t) compile.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
