/*
 * Routes every click the fragment sends to this listener. onClick wraps the click in a JoinPoint
 * and hands it to ViewDoubleClickInterceptAspect's around advice, and dispatchClick picks the
 * action by comparing the clicked view by reference against the fragment's public view fields.
 * Finish, reload and overlay-hide act on the fragment directly. The five view-model actions each
 * build a JoinPoint from a static descriptor and pass a closure over their arguments to
 * NotNullGetViewModelAspect, while the static helpers below forward to the view model. The
 * descriptors are filled once in the static initializer, so they exist before any click arrives.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebKuJiaLeFragment$9 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart shareJoinPoint;
    private static JoinPoint.StaticPart openOtherInfoJoinPoint;
    private static JoinPoint.StaticPart openFreeContactJoinPoint;
    private static JoinPoint.StaticPart favorJoinPoint;
    private static JoinPoint.StaticPart openCaseDetailJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Owning fragment, read on every click: its view fields are compared by reference and its view
     * model is fetched through its static access getters.
     */
    final WebKuJiaLeFragment fragment;

    static {
        // Runs before any instance exists, so every JoinPoint.StaticPart field is set before
        // onClick or dispatchClick can read it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // When the PatchProxy hook reports the call as supported, the patch has handled it and no
        // descriptor is built here.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 42689).isSupported) {
            return;
        }
        // Each makeSJP records a join point kind ("method-call" or "method-execution") and a
        // signature with declaring type, parameter types, parameter names and return type.
        // Factory.makeJP later combines these static parts with the runtime objects of a click.
        Factory factory = new Factory("WebKuJiaLeFragment.java", WebKuJiaLeFragment$9.class);
        shareJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "share", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel",
                "android.content.Context", "context", "", "void"), 480);
        openOtherInfoJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "openOtherInfo", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel",
                "android.content.Context", "context", "", "void"), 489);
        openFreeContactJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "openFreeContact", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel",
                "android.content.Context", "context", "", "void"), 491);
        favorJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "favorThreeDimenCase",
                "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel", "", "", "", "void"), 493);
        openCaseDetailJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "openCaseDetailPage",
                "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragmentViewModel", "android.content.Context",
                "context", "", "void"), 495);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.web.kujiale.WebKuJiaLeFragment$9",
                "android.view.View", "v", "", "void"), 475);
    }

    WebKuJiaLeFragment$9(WebKuJiaLeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // A supported PatchProxy result means a patch handled the click, so neither the aspect
            // nor the dispatch runs.
            if (PatchProxy.proxy(new Object[]{view},this,quickRedirect,false,42691).isSupported)return;

            // Execution join point for onClick itself: this listener is both this and target, and
            // the clicked view is its only argument.
            JoinPoint call = Factory.makeJP(onClickJoinPoint, this, this, view);

            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, call};
            // The dispatch is not called directly. The listener, the view and the join point are
            // packed into a FragmentClickClosure, and the result of linkClosureAndJoinPoint goes
            // to the aspect's around advice.
            aspect.aroundViewClick(new FragmentClickClosure(args).linkClosureAndJoinPoint(69648));

        } catch (Throwable throwable) {
            // onClick cannot declare checked throwables, so any Throwable from the aspect chain is
            // passed out unchanged through rethrowUnchecked.
            throw rethrowUnchecked(throwable);
        }
    }
    /**
     * Tests the view against each fragment field in turn and acts on the first match only. A view
     * that matches none, or that matches spacerView, does nothing.
     */
    static final void dispatchClick(
            WebKuJiaLeFragment$9 _this, View view, JoinPoint joinPoint) throws Throwable{
        if (PatchProxy.proxy(new Object[]{_this, view, joinPoint}, null, quickRedirect, true, 42692).isSupported){
            return;
        }

        if (view == _this.fragment.closeButton || view == _this.fragment.retryButton) {
            // A detached fragment returns null from getActivity, and the click is then dropped.
            if (_this.fragment.getActivity() != null) {
                _this.fragment.getActivity().finish();
            }
        } else if (view == _this.fragment.shareButton) {
            // The model comes from the fragment's static access getter, and the activity, which
            // may be null, is used as the Context. Both go with the join point to
            // NotNullGetViewModelAspect rather than to a direct share call.
            WebKuJiaLeFragmentViewModel model = (WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2000(_this.fragment);
            FragmentActivity activity = _this.fragment.getActivity();

            JoinPoint call = Factory.makeJP(shareJoinPoint, _this, model, activity);

            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {_this, model, activity, call};
            aspect.aroundGetViewModel(new FragmentSetupClosure(args).linkClosureAndJoinPoint(4112));

        } else if (view == _this.fragment.loadingLayout) {
            // Tapping the loading overlay fades it out early through hideLoadingAnimated.
            WebKuJiaLeFragment.access$1700(_this.fragment);
        } else if (view == _this.fragment.errorLayout) {
            // The fragment sets webView to null in onDestroy, so a tap after that neither shows
            // loading nor reloads.
            if (_this.fragment.webView != null) {
                _this.fragment.toggleLoading(true);
                _this.fragment.webView.reload();
            }
        } else if (view == _this.fragment.authorAvatar) {
            WebKuJiaLeFragmentViewModel model = (WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2200(_this.fragment);
            FragmentActivity activity = _this.fragment.getActivity();

            JoinPoint call = Factory.makeJP(openOtherInfoJoinPoint, _this, model, activity);

            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {_this, model, activity, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeFirstContextAction(args).linkClosureAndJoinPoint(4112));
        } else if (view == _this.fragment.contactButton) {
            WebKuJiaLeFragmentViewModel model = (WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2300(_this.fragment);
            FragmentActivity activity = _this.fragment.getActivity();

            JoinPoint call = Factory.makeJP(openFreeContactJoinPoint, _this, model, activity);

            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {_this, model, activity, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeSecondContextAction(args).linkClosureAndJoinPoint(4112));
        } else if (view == _this.fragment.favorContainer) {
            WebKuJiaLeFragmentViewModel model = (WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2400(_this.fragment);

            // favorThreeDimenCase takes no Context, so this join point carries the model as target
            // and no arguments.
            JoinPoint call = Factory.makeJP(favorJoinPoint, _this, model);

            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {_this, model, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeViewModelAction(args).linkClosureAndJoinPoint(4112));
        } else if (view == _this.fragment.titleText) {
            WebKuJiaLeFragmentViewModel model = (WebKuJiaLeFragmentViewModel) WebKuJiaLeFragment.access$2500(_this.fragment);
            FragmentActivity activity = _this.fragment.getActivity();

            JoinPoint call = Factory.makeJP(openCaseDetailJoinPoint, _this, model, activity);

            NotNullGetViewModelAspect aspect = NotNullGetViewModelAspect.aspectOf();
            Object[] args = {_this, model, activity, call};
            aspect.aroundGetViewModel(new KuJiaLeFragmentInvokeThirdContextAction(args).linkClosureAndJoinPoint(4112));

        } else if (view == _this.fragment.spacerView) {
            // 点击空白区域不做处理
        }

    }

    /**
     * Body of the share call: forwards the Context to the view model's share. Like every helper
     * here, it returns early when the PatchProxy hook reports the call as supported.
     */
    static final void share(
            WebKuJiaLeFragment$9 _this, WebKuJiaLeFragmentViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, model, context, joinPoint}, null, quickRedirect, true, 42694).isSupported){
            return;
        }

        model.share(context);
    }

    /**
     * Forwards to the view model's openAuthor; the helper name and the model method differ.
     */
    static final void openOtherInfo(
            WebKuJiaLeFragment$9 _this, WebKuJiaLeFragmentViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, model, context, joinPoint}, null, quickRedirect, true, 42690).isSupported){
            return;
        }

        model.openAuthor(context);
    }
    /**
     * Forwards to the view model's onActionClick with the given Context.
     */
    static final void openFreeContact(
            WebKuJiaLeFragment$9 _this, WebKuJiaLeFragmentViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, model, context, joinPoint}, null, quickRedirect, true, 42687).isSupported){
            return;
        }

        model.onActionClick(context);
    }

    /**
     * Forwards to onFavorClick, which needs no Context.
     */
    static final void favorThreeDimenCase(
            WebKuJiaLeFragment$9 _this, WebKuJiaLeFragmentViewModel model, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, model, joinPoint}, null, quickRedirect, true, 42693).isSupported){
            return;
        }

        model.onFavorClick();
    }

    /**
     * Forwards to the view model's openRoomInfo with the given Context.
     */
    static final void openCaseDetailPage(
            WebKuJiaLeFragment$9 _this, WebKuJiaLeFragmentViewModel model, Context context, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{_this, model, context, joinPoint}, null, quickRedirect, true, 42688).isSupported){
            return;
        }

        model.openRoomInfo(context);
    }

    /**
     * The unchecked cast to the type parameter T makes the throw unchecked, so any Throwable,
     * checked or not, leaves unchanged. The RuntimeException return is never produced; it only
     * lets callers write "throw rethrowUnchecked(...)".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
