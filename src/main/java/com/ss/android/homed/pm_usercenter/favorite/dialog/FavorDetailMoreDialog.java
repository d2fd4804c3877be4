/*
 * Shows a menu of three options anchored to the bottom of the screen and reports the choice to a
 * MoreActionListener. The first option, which triggers onDelete, and its separator appear only
 * when the constructor's showDelete is true, and bindViews applies that in onCreate. Clicks take
 * the same path as in CommonDialog: onClick passes a FavorDetailMoreDialogClickClosure to
 * ViewDoubleClickInterceptAspect.aroundViewClick, and handleClick runs when that advice proceeds.
 * Each handled click dismisses the dialog.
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

public class FavorDetailMoreDialog extends Dialog implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private boolean showDelete;
    private View separatorView;
    private TextView firstOption,secondOption, thirdOption;
    private String favorId;
    private MoreActionListener listener;

    public FavorDetailMoreDialog(Context context, String favorId, boolean showDelete, MoreActionListener listener) {
        // The fields are assigned after the chained constructor returns, which is early enough
        // because showDelete is first read in onCreate.
        this(context, 0);
        this.favorId = favorId;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    private FavorDetailMoreDialog(Context context, int theme) {
        super(context, 2131820793);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 53967).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2131493129);
        setCanceledOnTouchOutside(true);
        // An outside touch or back press cancels the dialog without reaching handleClick, so no
        // callback fires.
        setCancelable(true);
        Window window = getWindow();
        // Full width and anchored to the bottom edge, unlike CommonDialog's centered window.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53965).isSupported) {
            return;
        }
        firstOption = findViewById(2131298774);
        separatorView = findViewById(2131296636);
        if (showDelete) {
            firstOption.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE frees the space, so the two remaining options close up.
            firstOption.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
        secondOption = findViewById(2131298451);
        thirdOption = findViewById(2131298359);
        // The first option keeps its click listener even when hidden; a GONE view is not laid out
        // and cannot be tapped.
        firstOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        try {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 53969).isSupported) {
                return;
            }
            // The closure state gets dialog, view and join point in the order
            // FavorDetailMoreDialogClickClosure.run reads them.
            ViewDoubleClickInterceptAspect.aspectOf().aroundViewClick(new FavorDetailMoreDialogClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoints, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出环绕通知中的异常，不做包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked or not, leave onClick without
        // being wrapped.
        throw (T) thrown;
    }

    static final void handleClick(FavorDetailMoreDialog object, View v, JoinPoint joinPoint) {
        if (PatchProxy.proxy(new Object[]{object, v, joinPoint}, null, patchRedirect, true, 53968).isSupported) {
            return;
        }
        // Identity checks against the three bound options; the listener may be null, so each call
        // is guarded.
        if (v == object.firstOption) {
            if (object.listener != null) {
                object.listener.onDelete();
            }
        } else if (object.secondOption == v) {
            if (object.listener != null) {
                object.listener.onSecondOptionClick();
            }
        } else if (object.thirdOption == v) {
            // 第三个选项只关闭弹框
        }
        // Unlike CommonDialog.handleClick, an exception from dismiss here is not caught and
        // reaches onClick's rethrow.
        if (object.isShowing()) {
            object.dismiss();
        }
    }

    /**
     * Set once when the class is initialized and reused as the template for every click's join
     * point.
     */
    private static JoinPoint.StaticPart clickJoinPoints;

    static {
        initClickJoinPoints();
    }

    private static void initClickJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 53966).isSupported) {
            return;
        }
        Factory factory = new Factory("FavorDetailMoreDialog.java", FavorDetailMoreDialog.class);
        // Describes onClick with its View parameter and void return for the join points made in
        // onClick.
        clickJoinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ss.android.homed.pm_usercenter.favorite.dailog.FavorDetailMoreDialog", "android.view.View", "v", "", "void"), 80);
    }

    /**
     * onDelete comes from the first option and onSecondOptionClick from the second; the third
     * option has no callback.
     */
    public interface MoreActionListener {
        void onSecondOptionClick();

        void onDelete();
    }
}
