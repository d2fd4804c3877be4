/*
 * Base for dialogs pinned to the bottom of the screen. applyWindowLayout stretches the window to
 * full width, drops the decor padding and background, then waits for the subclass's content view
 * to lay out once and sets the window height to two thirds of the screen height. Subclasses supply
 * that view through getContentView; if it returns null the window keeps its wrap-content height.
 * Each method first lets PatchProxy.proxy supply a result or skip the body.
 */
package com.ss.android.homed.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.evsaria.android.utils.DensityUtils;
import com.evsaria.android.utils.log.LogUtils;

public abstract class BaseBottomDialog extends Dialog {
    /**
     * Computed once when the class loads, as 20 dp in pixels from the app-wide context, so
     * HomeAppContext must already hold a context when this class is first used.
     */
    public final static int dialogPadding = DensityUtils.dp2px(HomeAppContext.getInstance().getContext(), 20.0F);
    protected int screenWidth;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseBottomDialog(Context context) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Captured once at construction from the context's display metrics and not refreshed
        // afterwards.
        screenWidth = displayMetrics.widthPixels;
    }

    public void applyWindowLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64656).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // With zero decor padding and a transparent background, the content can reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        waitForContentLayout();
    }

    private void waitForContentLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64657).isSupported) {
            return;
        }
        View contentView = getContentView();
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64650).isSupported) {
                        return;
                    }
                    // The listener removes itself first, so the height is set after the first
                    // layout pass only, not on every later one.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int maxHeight = getMaxHeight();
                    // The height applied is the two-thirds cap itself, whatever the content's
                    // measured height.
                    setWindowHeight(maxHeight);
                }
            });
        }
    }

    public void setWindowHeight(int childHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(childHeight)}, this, changeQuickRedirect, false, 64651).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The value is in pixels and replaces the WRAP_CONTENT height set by applyWindowLayout.
        attributes.height = childHeight;
        window.setAttributes(attributes);
    }

    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64655);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int heightPixels = DimenUtils.getScreenHeight(getContext());
        // Example: a screen height of 1920 px gives 2/3 × 1920 = 1280 px; the cast truncates any
        // fraction toward zero.
        int maxHeight = (int) (2.0f / 3.0f * heightPixels);
        LogUtils.error("BaseBottomDialog", "maxHeight:" + maxHeight);
        return maxHeight;
    }

    public abstract View getContentView();
}
