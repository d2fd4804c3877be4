/*
 * Shows a centered dialog with a title, body text, confirm and cancel, and reports the pressed
 * button to an ActionListener. Views are looked up in onCreate, so setDialogTexts only has an
 * effect after the dialog is created; before that its null checks make it do nothing. Each click
 * goes from onClick to ViewDoubleClickInterceptAspect.aroundViewClick, wrapped in a
 * CommonDialogClickClosure, and handleClick runs only when that advice proceeds. handleClick calls
 * the listener, then dismisses the dialog.
 */
package com.ss.android.homed.pm_usercenter.favorite.dialog;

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
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private ActionListener listener;

    public CommonDialog(Context context, ActionListener listener) {
        this(context, 0);
        // The listener may be null; handleClick checks it before each callback.
        this.listener = listener;
    }

    private CommonDialog(Context context, int theme) {
        super(context, 2131820765);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 53960).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493112);
        // An outside touch or back press closes the dialog without passing through handleClick, so
        // neither callback fires.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53958).isSupported) {
            return;
        }
        titleView = findViewById(2131298473);
        contentView = findViewById(2131298472);
        confirmButton = findViewById(2131298477);
        cancelButton = findViewById(2131298476);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Arguments come in title, content, cancel, confirm order, while handleClick checks confirm
     * before cancel.
     */
    public void setDialogTexts(String dialogTitle, String dialogContent, String cancel, String confirm) {
        if (PatchProxy.proxy(new Object[]{dialogTitle, dialogContent, cancel, confirm}, this, patchRedirect, false, 53963).isSupported) {
            return;
        }
        if (titleView != null) {
            titleView.setText(dialogTitle);
        }
        if (contentView != null) {
            contentView.setText(dialogContent);
        }
        if (confirmButton != null) {
            confirmButton.setText(confirm);
        }
        if (cancelButton != null) {
            cancelButton.setText(cancel);
        }
    }

    @Override
    public void onClick(final View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 53961).isSupported) {
                return;
            }
            // Puts the dialog, the clicked view and a join point built from clickJoinPoints into
            // the closure's state array. linkClosureAndJoinPoint ties the closure to that join
            // point, so the advice's proceed reaches CommonDialogClickClosure.run.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new CommonDialogClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoints, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出环绕通知中的异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so a checked Throwable passes the compiler
        // unwrapped, and the RuntimeException return type lets callers write throw rethrow(...) so
        // the catch block is seen to end.
        throw (T) thrown;
    }

    /**
     * Static so the closure can call it with the dialog from its state array; the join point
     * argument is not read here.
     */
    static final void handleClick(CommonDialog object, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{object, v, joinPoint}, null, patchRedirect, true, 53962).isSupported) {
            return;
        }
        // Views are compared by identity; only the confirm and cancel buttons have this class as
        // their listener.
        if (object.confirmButton == v) {
            if (object.listener != null) {
                object.listener.onConfirm();
            }
        } else if (object.cancelButton == v) {
            if (object.listener != null) {
                object.listener.onCancel();
            }
        }
        // Dismissal comes after the callback, and an exception from dismiss is printed rather than
        // thrown.
        if (object.isShowing()) {
            try {
                object.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set once when the class is initialized by the static block below and shared by every
     * instance and click.
     */
    private static JoinPoint.StaticPart clickJoinPoints;

    static {
        initClickJoinPoints();
    }

    private static void initClickJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 53959).isSupported) {
            return;
        }
        Factory factory = new Factory("CommonDialog.java", CommonDialog.class);
        // Builds the static part that describes onClick with its View parameter and void return;
        // onClick makes a new join point from it on each click.
        clickJoinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorite.dailog.CommonDialog", "android.view.View", "v", "", "void"), 82);
    }

    /**
     * One callback fires for each confirm or cancel click, before the dialog is dismissed.
     */
    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }
}
