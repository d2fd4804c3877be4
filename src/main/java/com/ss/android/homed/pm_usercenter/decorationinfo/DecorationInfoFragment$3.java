/*
 * Callback for the decoration form view. The item callback comes from the view model's
 * decorationListener, no image callback is supplied, and type selections and value changes are
 * ignored. Submitting the form and choosing a city each build a method-call join point. Each then
 * passes a closure holding the view model and the call's arguments to NotNullGetViewModelAspect's
 * around advice. callSubmit saves the submitted map through saveDecorationInfo, and callCityClick
 * passes the fragment's activity and the city to selectCity. Both static parts are built at class
 * load, before any callback can use them.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo;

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

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecorationInfoFragment$3 implements DecorationFormCallback {

    public static ChangeQuickRedirect quickRedirect;

    private static JoinPoint.StaticPart submitJoinPoint;
    private static JoinPoint.StaticPart cityClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 53560).isSupported) {
            return;
        }
        Factory factory = new Factory("DecorationInfoFragment.java", DecorationInfoFragment$3.class);
        // The signature is recorded as submit(Map postParams), while the body in callSubmit calls
        // saveDecorationInfo.
        submitJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "submit", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "java.util.Map", "postParams", "", "void"), 186);
        // Parameter types and names are joined with colons in order, so this describes
        // onCityClick(Context context, ICity city).
        cityClickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("0", "onCityClick", "com.ss.android.homed.pm_usercenter.decorationinfo.DecorationInfoViewModel4Fragment", "android.content.Context:com.ss.android.homed.pi_basemodel.location.ICity", "context:city", "", "void"), 197);
    }

    private final DecorationInfoFragment fragment;

    DecorationInfoFragment$3(DecorationInfoFragment decorationInfoFragment) {
        this.fragment = decorationInfoFragment;
    }

    @Override
    public DecorationItemCallback getItemCallback() {
        // Unlike the void callbacks, a supported patch result is returned here as the item
        // callback itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 53562);
        if (result.isSupported) {
            return (DecorationItemCallback) result.result;
        }
        // Reads the view model's decorationListener field directly. This path does not go through
        // the not-null aspect used by the other callbacks.
        return ((DecorationInfoViewModel4Fragment) DecorationInfoFragment.access$2100(fragment)).decorationListener;
    }

    @Override
    public DecorationImageCallback getImageCallback() {
        // The form gets no image callback from this fragment.
        return null;
    }

    @Override
    public void onDataSubmitted(Map<String, String> params) {
        try {
            if (PatchProxy.proxy(new Object[]{params}, this, quickRedirect, false, 53565).isSupported) {
                return;
            }
            DecorationInfoViewModel4Fragment viewModel = (DecorationInfoViewModel4Fragment) DecorationInfoFragment.access$2000(fragment);

            // Join point arguments: this listener, the view model as target, and the submitted
            // map.
            JoinPoint joinPoint = Factory.makeJP(submitJoinPoint, this, viewModel, params);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentMapInvoker(new Object[]{this, viewModel, params, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Value edits are not forwarded; form values reach the view model only as the map passed to
     * onDataSubmitted.
     */
    @Override
    public void onValueChanged(String fKey, String key) {
    }

    /**
     * The map is typed raw because the closure carries it as an Object. It is handed to
     * saveDecorationInfo unchanged.
     */
    static final void callSubmit(DecorationInfoFragment$3 _this, DecorationInfoViewModel4Fragment viewModel4Fragment, Map map, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, map, joinPoint}, null, quickRedirect, true, 53564).isSupported) {
            return;
        }
        viewModel4Fragment.saveDecorationInfo(map);
    }

    @Override
    public void onTypeSelected(String key) {
    }

    @Override
    public void onCitySelected(ICity city) {
        try {
            if (PatchProxy.proxy(new Object[]{city}, this, quickRedirect, false, 53563).isSupported) {
                return;
            }
            DecorationInfoViewModel4Fragment viewModel = (DecorationInfoViewModel4Fragment) DecorationInfoFragment.access$2200(fragment);
            // The activity is read at the moment of the callback and serves as the Context for
            // selectCity.
            FragmentActivity activity = fragment.getActivity();

            JoinPoint joinPoint = Factory.makeJP(cityClickJoinPoint, this, viewModel, activity, city);
            NotNullGetViewModelAspect.aspectOf().aroundGetViewModel(new FragmentCityInvoker(new Object[]{this, viewModel, activity, city, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void callCityClick(DecorationInfoFragment$3 _this, DecorationInfoViewModel4Fragment viewModel4Fragment, Context context, ICity iCity, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, viewModel4Fragment, context, iCity, joinPoint}, null, quickRedirect, true, 53561).isSupported) {
            return;
        }
        // Delegates the city choice to the view model. _this and joinPoint are used only for the
        // PatchProxy check.
        viewModel4Fragment.selectCity(context, iCity);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
