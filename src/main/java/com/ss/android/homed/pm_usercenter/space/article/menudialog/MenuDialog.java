/*
 * Shows a centered confirm dialog for removing a published article. The cancel and confirm views
 * both dismiss it, and confirm first sends SpaceApi.removePublish for the held articleId and
 * userId. Clicks do not run directly: onClick packs the dialog, the view and a join point into a
 * MenuDialogClickClosure and hands it to the double-click intercept aspect, and handleClick is
 * reached through that closure. The request's outcome goes to the Callback2 given at construction,
 * which is cleared after its first use.
 */
package com.ss.android.homed.pm_usercenter.space.article.menudialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.space.request.SpaceApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MenuDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the static initializer and shared by every click join point this class
     * creates.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    public String articleId;
    public String userId;

    /**
     * Receives at most one result per dialog, because each request callback nulls it after
     * notifying.
     */
    public Callback2 callback;

    private TextView cancelView;
    private TextView confirmView;

    static {
        // Runs when the class loads, before any onClick can need clickStaticPart.
        initStaticParts();
    }

    // Prepares the join point static part used when weaving onClick
    private static void initStaticParts() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 64149);
        if (proxyResult.isSupported) {
            return;
        }
        Factory factory = new Factory("MenuDialog.java", MenuDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.space.article.menudialog.MenuDialog",
                        "android.view.View", "v", "", "void"), 89);
    }

    /**
     * Applies the dialog theme resource; the int argument only selects this overload and is not
     * read.
     */
    private MenuDialog(Context context, int unused) {
        super(context, 2131820769);
    }

    public MenuDialog(Context context, String articleId, String userId, Callback2 callback) {
        // Delegates to the private constructor so the themed super call happens before the fields
        // are set.
        this(context, 0);

        this.articleId = articleId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 64150);
        if (proxyResult.isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(2131493123);
        // Touching outside or pressing back closes the dialog without calling the callback, since
        // only submitRequest reports results.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The window wraps its content and is centered, so the dialog takes the size of its
        // layout.
        WindowManager.LayoutParams wm = window.getAttributes();
        wm.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wm);
        // Runs last because findViewById only finds the buttons once setContentView has inflated
        // the layout; before that it returns null and setOnClickListener would throw.
        bindViews();
    }

    @Override
    public void onStart() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64151);
        if (proxyResult.isSupported) {
            return;
        }

        super.onStart();
    }

    @Override
    public void onStop() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64146);
        if (proxyResult.isSupported) {
            return;
        }

        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64147);
        if (proxyResult.isSupported) {
            return;
        }

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64155);
        if (proxyResult.isSupported) {
            return;
        }

        super.onDetachedFromWindow();
    }

    private void bindViews() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64148);
        if (proxyResult.isSupported) {
            return;
        }
        cancelView = findViewById(R.id.delete_cancel);
        confirmView = findViewById(R.id.delete_sure);
        // Both views share this dialog as listener; handleClick tells them apart by identity.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 64152);
            if (proxyResult.isSupported) {
                return;
            }
            // The click is routed through the double-click intercept aspect
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state array is {dialog, view, joinPoint} in that order, which
            // MenuDialogClickClosure.run unpacks by index.
            aspect.aroundViewClick(new MenuDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the handler leaves unchanged, checked or not,
            // though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from MenuDialogClickClosure.run; the join point is accepted but not read.
     */
    static final void handleClick(MenuDialog dialog, View v, JoinPoint joinPoint) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, changeQuickRedirect, true, 64154);
        if (proxyResult.isSupported) {
            return;
        }

        // Every click dismisses the dialog. Only a click on the confirm view also starts the
        // removal request, while cancel or any other view just closes it.
        if (dialog.cancelView != v) {
            if (dialog.confirmView == v) {
                dialog.submitRequest();
            }
        }
        dialog.dismiss();
    }

    private void submitRequest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 64153);
        if (proxyResult.isSupported) {
            return;
        }

        // Whichever of the three callbacks fires first notifies callback and then clears it, so
        // later callbacks for the same request report nothing.
        SpaceApi.removePublish(articleId, userId, new ResultCallback<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onStart(ApiResult<Void> result) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 64144);
                if (proxyResult.isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(articleId, userId);
                    callback = null;
                }
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 64143);
                if (proxyResult.isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onFailure(articleId, userId);
                    callback = null;
                }
            }

            @Override
            public void onError(ApiResult<Void> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 64142);
                if (proxyResult.isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onFailure(articleId, userId);
                    callback = null;
                }
            }
        });

    }

    // Rethrows any throwable from the aspect without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so checked
        // throwables pass without a throws clause; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Implemented by the caller to learn the removal result. Both methods receive the ids the
     * dialog was built with.
     */
    public interface Callback2 {
        void onSuccess(String articleId, String userId);
        void onFailure(String articleId, String userId);
    }
}
