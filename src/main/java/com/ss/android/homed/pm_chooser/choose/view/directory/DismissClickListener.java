/*
 * Closes the directory dialog when its back button is clicked, but sends each click through the
 * double-click intercept aspect instead of closing directly. onClick packs itself, the view and a
 * join point into a DismissClickClosure and hands it to the aspect's around advice. dismissDialog
 * calls dismiss only if that advice runs the closure. The join point's static part is built once
 * at class load and shared by every click.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog that created this listener, which dismissDialog closes.
     */
    final SelectDirectoryDialog dialog;


    DismissClickListener(SelectDirectoryDialog dialog) {
        this.dialog = dialog;
    }

    static final void dismissDialog(DismissClickListener dismissClickListener, View v, JoinPoint joinPoint) {
        if(PatchProxy.proxy(new Object[]{dismissClickListener, v, joinPoint}, null, changeQuickRedirect, true, 43523).isSupported){
            return;
        }
        dismissClickListener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        if(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 43522).isSupported){
            return;
        }
        Factory joinPointFactory = new Factory("SelectDirectoryDialog.java", DismissClickListener.class);
        staticPart = joinPointFactory.makeSJP("method-execution",joinPointFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_chooser.choose.view.directory.SelectDirectoryDialog$1",
                "android.view.View", "view", "", "void"), 48);
    }

    @Override
    public void onClick(View v) {
        try {
            if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43524).isSupported){
                return;
            }
            ViewDoubleClickInterceptAspect aspectOf = ViewDoubleClickInterceptAspect.aspectOf();
            // Builds a new join point for each click from the shared static part, with this
            // listener as both this and target and the clicked view as the argument.
            Object[] objArr = new Object[]{this, v, Factory.makeJP(staticPart, this, this, v)};
            aspectOf.aroundDoubleClickView(new DismissClickClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword here only tells the compiler that
            // control ends.
            throw sneakyThrow(t);
        }
    }

    // Rethrows the aspect's checked throwable unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }



    private static JoinPoint.StaticPart staticPart;

    static {
        // Runs at class load, so staticPart is set before any onClick passes it to makeJP.
        initJoinPoints();
    }
}
