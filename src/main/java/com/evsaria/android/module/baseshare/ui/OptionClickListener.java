/*
 * Handles clicks on the dialog's extra option buttons. onClick() builds an AspectJ join point and
 * passes the click, wrapped in an OptionClickClosure, to ViewDoubleClickInterceptAspect. When the
 * aspect runs the closure, handleClick() reads the OptionActionType tag that setupOptions() put on
 * the view, reports it to the dialog's ActionListener and dismisses the dialog.
 */
package com.evsaria.android.module.baseshare.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.evsaria.android.mi.baseshare.model.OptionAction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OptionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * The dialog whose actionListener receives the action and which is dismissed after each
     * handled click.
     */
    final DefaultShareDialog dialog;

    OptionClickListener(DefaultShareDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Static part for onClick(View), built once when the class loads.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, 79444).isSupported) {
            return;
        }
        Factory factory = new Factory("DefaultShareDialog.java", OptionClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.evsaria.android.module.baseshare.ui.DefaultShareDialog$2", "android.view.View", "view", "", "void"), 282);
    }

    static {
        // Runs at class load, so the static part exists before the first click.
        initJoinPoints();
    }

    /**
     * The tag cast relies on setupOptions() having tagged the view with its OptionActionType. The
     * dialog is dismissed even when no action listener is set.
     */
    static final void handleClick(OptionClickListener optionClickListener, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{optionClickListener, view, joinPoint}, null, redirect, true, 79443).isSupported) {
            return;
        }
        if (optionClickListener.dialog.actionListener != null) {
            optionClickListener.dialog.actionListener.onAction((OptionAction.OptionActionType) view.getTag());
        }
        optionClickListener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // 点击经双击拦截切面分发，再回到 handleClick
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 79445).isSupported) {
            return;
        } else {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // The element order must match what OptionClickClosure.run() reads: listener, view,
            // join point.
            Object[] objArr = new Object[]{this, view, joinPoint};
            try {
                aspectOf.aroundViewClick(new OptionClickClosure(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    // 不包装地重新抛出切面声明的 Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows the aspect's throwable unchanged; the declared return type only lets the caller
        // write throw.
        throw (T) thrown;
    }
}
