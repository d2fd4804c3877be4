/*
 * Callback that the decoration form view uses to report user actions back to the fragment. Three
 * events are forwarded to the fragment's view model: a type selection with an error message is
 * logged as a submit click, submitted form data is sent to submitInfo, and a city selection opens
 * the city picker. Each event follows the same path: fetch the view model through a static
 * accessor on the fragment, build an AspectJ call join point, and pass a closure to
 * NotNullGetViewModelAspect. The matching static advice method makes the view-model call. Value
 * changes are ignored, and no item or image callbacks are offered.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.v2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.location.ICity;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationImageCallback;
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationItemCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

public class DecorationInfoV2Fragment$3 implements DecorationFormCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static parts for the three forwarded calls; all are set by initJoinPoints when the class is
     * initialised.
     */
    private static JoinPoint.StaticPart checkDataPoint;
    private static JoinPoint.StaticPart submitPoint;
    private static JoinPoint.StaticPart cityClickPoint;
    /**
     * Owning fragment, used both for its view model and, on city selection, for its activity.
     */
    final DecorationInfoV2Fragment fragment;

    DecorationInfoV2Fragment$3(DecorationInfoV2Fragment decorationinfov2fragment) {
        super();
        this.fragment = decorationinfov2fragment;
    }

    /**
     * Value changes are deliberately ignored; only selection and submission events reach the view
     * model.
     */
    @Override
    public void onValueChanged(String key, String value) {

    }

    private static void initJoinPoints() {
        // A registered patch may replace this initialisation; otherwise the three static parts are
        // built below.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53656).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoV2Fragment.java", DecorationInfoV2Fragment$3.class);
        checkDataPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "checkData", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "java.lang.String", "errorMessage", "", "void"), 186);
        submitPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "submit", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "java.util.Map", "postParams", "", "void"), 191);
        // The two parameter types and names are listed colon-separated in one string, matching the
        // two-argument call made in cityClickAdvice.
        cityClickPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onCityClick", "com.ss.android.homed.pm_usercenter.decorationinfo.v2.DecorationInfoV2ViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.location.ICity", "context:city", "", "void"), 201);
    }

    @Override
    public void onTypeSelected(String errorMessage) {
        try {
            if (PatchProxy.proxy(new Object[]{errorMessage}, this, quickRedirect, false, 53661).isSupported) {
                return;
            }
            // The view model is fetched through the fragment's static accessor for this event on
            // each call.
            DecorationInfoV2ViewModel4Fragment viewmodel4fragment = (DecorationInfoV2ViewModel4Fragment) DecorationInfoV2Fragment.getViewModelForCheckData(this.fragment);
            // The error message is recorded as the join point's argument, so the aspect sees the
            // same value that checkDataAdvice later logs.
            JoinPoint jointpoint = Factory.makeJP(checkDataPoint, this, viewmodel4fragment, errorMessage);
            NotNullGetViewModelAspect annotation = NotNullGetViewModelAspect.aspectOf();
            Object[] args = new Object[]{this, viewmodel4fragment, errorMessage, jointpoint};
            annotation.aroundGetViewModel(new SubmitInfoAdvice(args).linkClosureAndJoinPoint(4112));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body for a type selection; it passes the error message unchanged to logSubmitClick.
     */
    static final void checkDataAdvice(DecorationInfoV2Fragment$3 decorationinfov2fragment$3, DecorationInfoV2ViewModel4Fragment decorationinfov2viewmodel4fragment, String errorMessage, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$3, decorationinfov2viewmodel4fragment, errorMessage, jointpoint}, null, quickRedirect, true, 53659).isSupported) {
            return;
        }
        decorationinfov2viewmodel4fragment.logSubmitClick(errorMessage);
    }

    @Override
    public void onDataSubmitted(Map<String, String> postParams) {
        try {
            if (PatchProxy.proxy(new Object[]{postParams}, this, quickRedirect, false, 53662).isSupported) {
                return;
            }
            // Each submission fetches the current view model before forwarding the form's
            // parameter map.
            DecorationInfoV2ViewModel4Fragment viewmodel4fragment = (DecorationInfoV2ViewModel4Fragment) DecorationInfoV2Fragment.getViewModelForSubmit(this.fragment);
            JoinPoint jointpoint = Factory.makeJP(submitPoint, this, viewmodel4fragment, postParams);
            NotNullGetViewModelAspect annotation = NotNullGetViewModelAspect.aspectOf();
            Object[] args = new Object[]{this, viewmodel4fragment, postParams, jointpoint};
            annotation.aroundGetViewModel(new DecorationInfoV2Fragment3MapProxy(args).linkClosureAndJoinPoint(4112));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the map unchanged to submitInfo; an empty or null map is handed on as it is.
     */
    static final void submitAdvice(DecorationInfoV2Fragment$3 decorationinfov2fragment$3, DecorationInfoV2ViewModel4Fragment decorationinfov2viewmodel4fragment, Map postParams, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$3, decorationinfov2viewmodel4fragment, postParams, jointpoint}, null, quickRedirect, true, 53657).isSupported) {
            return;
        }
        decorationinfov2viewmodel4fragment.submitInfo(postParams);
    }

    @Override
    public void onCitySelected(ICity city) {
        try {
            if (PatchProxy.proxy(new Object[]{city}, this, quickRedirect, false, 53660).isSupported) {
                return;
            }
            DecorationInfoV2ViewModel4Fragment viewmodel4fragment = (DecorationInfoV2ViewModel4Fragment) DecorationInfoV2Fragment.getViewModelForCityClick(this.fragment);
            // getActivity() returns null when the fragment is not attached to an activity, in
            // which case a null context reaches the join point and openCityPicker.
            FragmentActivity context = this.fragment.getActivity();
            JoinPoint jointpoint = Factory.makeJP(cityClickPoint, this, viewmodel4fragment, context, city);
            NotNullGetViewModelAspect annotation = NotNullGetViewModelAspect.aspectOf();
            // The argument order here must match cityClickAdvice: listener, view model, context,
            // city, join point.
            Object[] args = new Object[]{this, viewmodel4fragment, context, city, jointpoint};
            annotation.aroundGetViewModel(new DecorationInfoV2Fragment3ContextCityProxy(args).linkClosureAndJoinPoint(4112));
        }
        catch(Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Advice body for a city selection; it opens the picker with the activity context and the
     * currently selected city.
     */
    static final void cityClickAdvice(DecorationInfoV2Fragment$3 decorationinfov2fragment$3, DecorationInfoV2ViewModel4Fragment decorationinfov2viewmodel4fragment, Context context, ICity city, JoinPoint jointpoint) {
        if (PatchProxy.proxy(new Object[]{decorationinfov2fragment$3, decorationinfov2viewmodel4fragment, context, city, jointpoint}, null, quickRedirect, true, 53658).isSupported) {
            return;
        }
        decorationinfov2viewmodel4fragment.openCityPicker(context, city);
    }

    /**
     * Returns null, so the form receives no per-item callback from this fragment.
     */
    @Override
    public DecorationItemCallback getItemCallback() {
        return null;
    }

    /**
     * Returns null, so the form receives no image callback from this fragment.
     */
    @Override
    public DecorationImageCallback getImageCallback() {
        return null;
    }

    static {
        // Sets the three static parts before any form event can reach makeJP.
        initJoinPoints();
    }

    /**
     * Rethrows the caught Throwable unchanged, whether checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
