/*
 * Centered two-option popup built from a PopupContent. The title fills the first text view and the
 * subtitle the second, and each view is hidden when its text is empty. Tapping the first view
 * calls the content's confirm action and tapping the second calls its cancel action; each tap then
 * dismisses the dialog. As in MenuDialog, onClick only routes the click through
 * ViewDoubleClickInterceptAspect via a MenuOptimizeClickInvoker, and handleClick does the work if
 * the aspect runs that closure.
 */
package com.ss.android.homed.pm_usercenter.author.menudialog;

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
import com.ss.android.homed.pi_basemodel.popup.dialog.Displayable;
import com.ss.android.homed.pi_basemodel.popup.dialog.PopupContent;
import com.ss.android.homed.pm_usercenter.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MenuOptimizeDialog extends Dialog implements Displayable, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart joinPoint;
    private String title;
    private TextView firstButton;
    private View divider;
    private TextView secondButton;
    private String content;
    private boolean showDivider;
    /**
     * Taken from the popup content; it may be null, in which case taps still dismiss the dialog.
     */
    private PopupContent.Actions actionListener;

    public MenuOptimizeDialog(Context context, PopupContent popupContent) {
        super(context, 2131820769);
        // A null popupContent leaves title and subtitle null and the flag false, so the dialog
        // shows no text and no divider.
        if (popupContent != null) {
            actionListener = popupContent.getActions();
            title = popupContent.getTitle();
            content = popupContent.getSubtitle();
            showDivider = popupContent.isCancelable();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 51555).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // bindViews looks up views in this content, so it must follow setContentView.
        setContentView(2131493781);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        bindViews();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51557).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51551).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51552).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51559).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51553).isSupported) {
            return;
        }
        firstButton = findViewById(R.id.tv_title);
        secondButton = findViewById(R.id.tv_content);
        divider = findViewById(R.id.divider);
        if (showDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        // An empty or null title hides the first view entirely (GONE), so it takes no space and
        // cannot be tapped.
        if (TextUtils.isEmpty(title)) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(title);
        }

        // The subtitle follows the same rule for the second view.
        if (TextUtils.isEmpty(content)) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(content);
        }
        // Listeners are set even on hidden views, but a GONE view receives no taps.
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51558).isSupported) {
                return;
            }
            // The join point pairs this dialog with the clicked view for the aspect. handleClick
            // runs only if aroundViewClick executes the closure.
            JoinPoint proxy = Factory.makeJP(joinPoint,this,this,v);
            ViewDoubleClickInterceptAspect aspectObject = ViewDoubleClickInterceptAspect.aspectOf();
            Object[] objects = new Object[]{this, v, proxy};
            aspectObject.aroundViewClick(new MenuOptimizeClickInvoker(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51554).isSupported) {
            return;
        }
        Factory factory = new Factory("MenuOptimizeDialog.java", MenuOptimizeDialog.class);
        // Signature of public void onClick(View v) in this class, matching the join point built in
        // onClick.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.author.menudialog.MenuOptimizeDialog", "android.view.View", "v", "", "void"), 117);
    }

    static final void handleClick(MenuOptimizeDialog obj, View view, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{obj, view, joinPoint}, null, changeQuickRedirect, true, 51556).isSupported) {
            return;
        }
        // Each of the two views dismisses the dialog after its action. A missing actionListener is
        // skipped, but the dismiss still happens.
        if (obj.firstButton == view) {
            if (obj.actionListener != null) {
                obj.actionListener.onConfirm();
            }
            obj.dismiss();
        }  else if (obj.secondButton == view) {
            if (obj.actionListener != null) {
                obj.actionListener.onCancel();
            }
            obj.dismiss();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged.
        throw (T) thrown;
    }

    static {
        // Runs at class load, so joinPoint is ready before the first click.
        initJoinPoints();
    }

}
