/*
 * Shows a centered confirmation dialog for deleting one suggest item. The public constructor
 * stores the item and an OnDeleteListener. onCreate sets the layout, lets back press or an outside
 * touch cancel the dialog, sizes the window to its content and binds the confirm button. A confirm
 * click goes through ViewDoubleClickInterceptAspect with DelSuggestClickClosure, which calls
 * onConfirmClick; that method passes the item to the listener once and dismisses the dialog.
 */
package com.ss.android.homed.pm_im.suggest.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.bean.SuggestItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MenuDelSuggestDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the item given to the constructor when the user confirms; it is called at most once
     * per dialog.
     */
    public interface OnDeleteListener {

        void onDelete(SuggestItem item);
    }

    public static ChangeQuickRedirect quickRedirect;

    private TextView confirmButton;

    private SuggestItem suggest;

    /**
     * Set to null after the first confirm, so later clicks cannot call onDelete again.
     */
    private OnDeleteListener callback;

    /**
     * Only applies the dialog theme; the public constructor also sets suggest and callback.
     */
    private MenuDelSuggestDialog(Context context) {
        super(context, 2131820769);
    }

    public MenuDelSuggestDialog(Context context, SuggestItem item, OnDeleteListener callback) {
        this(context);
        suggest = item;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 48259).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493124);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // WRAP_CONTENT on both axes lets the layout decide the dialog's size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // confirmButton is only bound here, so it stays null until the dialog is created.
        initViews();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48260).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48255).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48256).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48263).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48257).isSupported) {
            return;
        }
        confirmButton = findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(this);
    }

    static final void onConfirmClick(MenuDelSuggestDialog dialog, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, quickRedirect, true, 48261).isSupported) {
            return;
        }
        // Any throwable, including one from onDelete or dismiss, is swallowed, so a click never
        // crashes.
        try {
            // Only the confirm button acts; clicks on other views are ignored.
            if (dialog.confirmButton == v) {
                try {
                    if (dialog.callback != null) {
                        dialog.callback.onDelete(dialog.suggest);
                    }
                } finally {
                    // Runs even if onDelete throws. Clearing callback turns a second confirm into
                    // a no-op, and dismiss closes the dialog either way.
                    dialog.callback = null;

                    dialog.dismiss();
                }
            }
        } catch (Throwable ignore) {}
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 48262).isSupported) {
                return;
            }
            // The click is not handled here. It is passed with its join point to
            // ViewDoubleClickInterceptAspect, and DelSuggestClickClosure calls onConfirmClick with
            // this dialog, the view and the join point.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundViewClick(new DelSuggestClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * Called from the static block when the class loads, so clickJoinPoint exists before the first
     * click.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 48258).isSupported) {
            return;
        }
        Factory factory = new Factory("MenuDelSuggestDialog.java", MenuDelSuggestDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_im.suggest.view.MenuDelSuggestDialog", "android.view.View", "v", "", "void"), 79);
    }

    static {
        initJoinPoints();
    }
}
