/*
 * Shows a bottom-anchored confirm dialog with a message, a confirm button and a cancel button. The
 * constructor stores the texts and the dangerous flag. onCreate then inflates the layout, pins the
 * window to the bottom at full width and binds the views. A click on either button goes through
 * onClick, which wraps the call in a join point and a ClickInvocation closure for
 * ViewDoubleClickInterceptAspect's around advice. handleClick does the dismiss and listener work
 * only when that closure is run.
 */
package com.ss.android.homed.pm_app_base.utils.call;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_app_base.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BottomCallDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect redirector;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView messageView;
    private String messageText;
    private String confirmText;
    private boolean dangerous;
    /**
     * Built once in the static initializer and describes onClick. Each click combines it with this
     * instance and the clicked view.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, redirector, true, 42070).isSupported) {
            return;
        }
        final Factory jpFactory = new Factory("BottomCallDialog.java", BottomCallDialog.class);
        clickJoinPoint = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_app_base.utils.call.BottomCallDialog", "android.view.View", "v", "", "void"), 82);
    }

    public BottomCallDialog(Context context, String message, String actionText, boolean dangerous) {
        // The fields stored here are read only by bindViews during onCreate, so setting them on a
        // dialog that was already created would not update its views.
        this(context, R.style.BottomSheetDialog);
        confirmText = actionText;
        messageText = message;
        this.dangerous = dangerous;
    }

    /**
     * Used alone, this constructor leaves the message and confirm text null and dangerous false.
     */
    public BottomCallDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirector, false, 42071).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_bottom_sheet);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes object is changed in place and only takes effect once it is written back
        // here.
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomSheetAnimation);

        // Must run after setContentView, because findViewById searches the inflated layout and
        // would return null before it.
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 42069).isSupported) {
            return;
        }
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_message);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        confirmButton.setText(confirmText);

        // The dangerous flag picks one of two confirm-text colours. The message and button texts
        // come from the constructor.
        if (dangerous) {
            confirmButton.setTextColor(Color.parseColor("#FF6155"));
        } else {
            confirmButton.setTextColor(Color.parseColor("#007AFF"));
        }
        messageView.setText(messageText);
    }


    /**
     * Clicks on any other view do nothing. Cancel dismisses before notifying, while confirm
     * notifies first and dismisses afterwards, so the confirm listener runs while the dialog is
     * still showing. A null listener is skipped.
     */
    static final void handleClick(BottomCallDialog dialog, View v, JoinPoint jp) {
        if (PatchProxy.proxy(new Object[]{dialog, v, jp}, null, redirector, true, 42072).isSupported) {
            return;
        }
        if (v == dialog.cancelButton) {
            dialog.dismiss();
            if (dialog.cancelListener != null) {
                dialog.cancelListener.onCancel();
            }
        } else if (v == dialog.confirmButton) {
            if (dialog.confirmListener != null) {
                dialog.confirmListener.onClick();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, redirector, false, 42073).isSupported) {
                return;
            }
            // The closure state array must stay in the order dialog, view, join point, because
            // ClickInvocation reads it by those positions.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new ClickInvocation(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the around advice unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ConfirmListener {
        void onClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
