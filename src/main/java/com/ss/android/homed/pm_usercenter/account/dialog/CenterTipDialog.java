/*
 * Shows a centered, cancelable tip dialog whose title, message, button labels and one- or
 * two-button layout come from the Info given to the constructor. onCreate sizes the window, then
 * runs bindViews before bindData, because bindData writes into the views that bindViews looks up.
 * A click on either button goes from onClick through the double-click intercept aspect to
 * CenterTipClickClosure, which calls handleViewClick to cancel, or to notify the OnConfirmListener
 * and dismiss. Each method first calls PatchProxy, and when it reports the call supported, its
 * result replaces the method body.
 */
package com.ss.android.homed.pm_usercenter.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.doubleclick.view.ViewDoubleClickInterceptAspect;
import com.ss.android.homed.pm_usercenter.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Map;

/**
 * 居中的提示弹窗
 */
public class CenterTipDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Copied from Info in the constructor. A null Info leaves the texts null and buttonType 0, so
     * bindData keeps the layout's own button visibility and hides the title.
     */
    private String titleText;
    private int buttonType;
    private String messageText;
    private String cancelText;
    private String confirmText;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView messageView;

    private View dividerView;

    private OnConfirmListener listener;

    public CenterTipDialog(Context context, Info info) {
        super(context, R.style.dialog_custom_style);

        if (info != null) {
            titleText = info.getTitle();
            buttonType = info.getButtonType();
            messageText = info.getMessage();
            cancelText = info.getCancelText();
            confirmText = info.getConfirmText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 50532).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_tip);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Color 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        int screenWidth = DimenUtils.getScreenWidth(getContext());
        // The width is 72% of the screen, truncated: on a 1080-pixel-wide screen, 0.72 × 1080 =
        // 777.6, so the width is 777.
        params.width = (int) (0.72 * screenWidth);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Order matters here: bindData dereferences the view fields that bindViews assigns, and
        // both need setContentView above to have run.
        bindViews();
        bindData();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 50530).isSupported) {
            return;
        }

        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_message);

        dividerView = findViewById(R.id.divider);

        // Only these two buttons get the listener, so handleViewClick only ever receives one of
        // them.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 50529).isSupported) {
            return;
        }

        // Type 1 shows only cancel, and type 2 also shows confirm and the divider. Any other value
        // leaves the visibility set in the layout.
        if (buttonType == 1) {
            confirmView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else if (buttonType == 2) {
            confirmView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        // Null or empty texts keep whatever the layout supplies instead of blanking the view.
        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        // Unlike the other texts, the title view is hidden when no title is given, rather than
        // left as laid out.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 50533).isSupported) {
                return;
            }
            // clickJoinPoint is set in the static initializer, so it exists before any instance
            // can receive a click.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ViewDoubleClickInterceptAspect aspect = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The click is only handled when the closure's run is invoked, which calls
            // handleViewClick with the dialog, view and join point packed here, in this array
            // order.
            aspect.aroundViewClick(new CenterTipClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public int getButtonType() {
        return buttonType;
    }

    // 原样抛出切面中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause. The method
        // never returns; its RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeRedirect, true, 50531).isSupported) {
            return;
        }
        Factory factory = new Factory("CenterTipDialog.java", CenterTipDialog.class);
        // Describes the execution of the public onClick(View). It is built once per class and
        // shared by every dialog's clicks.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog", "android.view.View", "v", "", "void"), 133);
    }

    static final void handleViewClick(CenterTipDialog dialog, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{dialog, v, joinPoint}, null, changeRedirect, true, 50534).isSupported) {
            return;
        }
        // cancel() goes through the dialog's cancel path, so a cancel listener set on the dialog
        // fires. The confirm branch uses dismiss(), which does not fire it.
        if (v == dialog.cancelView) {
            dialog.cancel();
        } else if (v == dialog.confirmView) {
            // The listener runs before dismiss, and without a listener the dialog still closes.
            if (dialog.listener != null) {
                dialog.listener.onConfirm();
            }
            dialog.dismiss();
        }
    }

    /**
     * 提示信息 + 标题
     */
    public static class Info {

        private String title;
        private String message;
        private String cancelText;
        private String confirmText;

        private String subtitle;
        private int buttonType;

        private Map<String, String> extras;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCancelText() {
            return cancelText;
        }

        public void setCancelText(String cancelText) {
            this.cancelText = cancelText;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public void setConfirmText(String confirmText) {
            this.confirmText = confirmText;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getButtonType() {
            return buttonType;
        }

        public void setButtonType(int buttonType) {
            this.buttonType = buttonType;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        public void setExtras(Map<String, String> extras) {
            this.extras = extras;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Called once per confirm click when set, before the dialog closes.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
