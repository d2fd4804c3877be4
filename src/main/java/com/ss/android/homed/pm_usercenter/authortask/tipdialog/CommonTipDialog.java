/*
 * Shows a centered, full-width dialog with one message and a confirm button that closes it. The
 * constructor stores the text. onCreate inflates the layout and sizes the window, then initViews
 * binds the message and makes the dialog the button's listener. A click goes through onClick,
 * which packs the dialog, the view and a join point into a CommonTipDialogClick closure and passes
 * it to ViewDoubleClickInterceptAspect's around advice. If that advice proceeds, the closure calls
 * dismissOnClick. Each method first asks PatchProxy and returns early when the result reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.authortask.tipdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the static initializer; every join point made in onClick shares this static
     * part.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Text for the message view; setMessage replaces it only with a non-empty argument.
     */
    private String message;
    private TextView messageView;
    private TextView confirmButton;

    static {
        initJoinPoints();
    }

    // Static join point for the woven onClick execution
    private static void initJoinPoints() {
        // When PatchProxy reports the call as supported, the join point is not built and
        // clickJoinPoint stays null.
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 51813).isSupported) {
            return;
        }
        Factory factory = new Factory("CommonTipDialog.java", CommonTipDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.authortask.dialog.CommonTipDialog", "android.view.View", "v", "", "void"), 73);
    }

    public CommonTipDialog(Context context, String message) {
        this(context, message, 0);
    }

    private CommonTipDialog(Context context, String message, int themeResId) {
        super(context, R.style.auth_task_pop_dialog);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 51814).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById there looks up views
        // inside it.
        setContentView(R.layout.user_center_layout_task_common_tip_dialog);

        // Both a tap outside the window and the back key close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // The window spans the full width, its height follows the content, and setAttributes below
        // applies both.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 51812).isSupported) {
            return;
        }
        messageView = findViewById(R.id.auth_task_tips_dialog_tv_message);
        messageView.setText(message);

        confirmButton = findViewById(R.id.auth_task_tips_dialog_tv_confirm);
        // The dialog itself handles the click, so every tap on the button goes through onClick and
        // the aspect.
        confirmButton.setOnClickListener(this);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 51817).isSupported) {
            return;
        }
        // Null or empty text is ignored, and both the field and the view keep their previous
        // value.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        this.message = message;
        // messageView is assigned in initViews, so this update depends on onCreate having already
        // run.
        this.messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 51816).isSupported) {
                return;
            }

            // Join point for this onClick execution, with the dialog as both this and target and
            // the clicked view as its argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            // The closure's state order is dialog, view, join point, and CommonTipDialogClick.run
            // reads the entries at those positions.
            ProceedingJoinPoint proceedingJoinPoint = (new CommonTipDialogClick(new Object[]{this, v, joinPoint})).linkClosureAndJoinPoint(69648);
            // The dismiss logic runs only if this around advice proceeds into the closure.
            aspect.aroundViewClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Rethrows any failure from the advice unchanged, checked exceptions included, without
            // declaring them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from CommonTipDialogClick.run with the values packed in onClick. Only the confirm
     * button dismisses, and only while the dialog is showing, so a repeated call on a closed
     * dialog does nothing.
     */
    static final void dismissOnClick(CommonTipDialog dialog, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, view, joinPoint}, null, quickRedirect, true, 51815).isSupported) {
            return;
        }

        if (dialog.confirmButton == view) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The cast to T is erased, so the original throwable propagates as is. The return type only
     * lets callers write throw sneakyThrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
