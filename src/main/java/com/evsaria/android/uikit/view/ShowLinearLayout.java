/*
 * LinearLayout that calls its ShowListener on each scroll change of its view tree while its window
 * is visible. The whole layout must also be on screen, with its bottom more than 23dp above the
 * visible bottom. The scroll listener is added on attach and removed on detach.
 * onWindowVisibilityChanged keeps the visible flag, and isPartiallyHidden does the geometry test,
 * so one scroll can fire the listener many times.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.display.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

// 滚动时若控件完整可见，回调 ShowListener
public class ShowLinearLayout extends LinearLayout {

    public interface ShowListener {
        void onShown();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false until the window reports VISIBLE, so no callback fires before that.
     */
    public boolean visible;
    public ShowListener listener;
    private int bottomOffset; // 23dp
    /**
     * Screen height minus status bar height, computed once. A Throwable there leaves this and
     * bottomOffset at 0, which makes isPartiallyHidden always return true.
     */
    private int visibleBottom;

    public ShowLinearLayout(Context context) {
        super(context);
        initDimensions();
    }

    public ShowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public ShowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    public ShowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions();
    }

    private void initDimensions() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80950).isSupported) {
            return;
        }
        try {
            visibleBottom = DimenUtils.getScreenHeight(getContext()) - DimenUtils.getStatusBarHeight(getContext());
            bottomOffset = (int) DimenUtils.dpToPx(getContext(), 23.0F);
        } catch (Throwable throwable) {

        }

    }

    @Override
    public void onAttachedToWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80948).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        try {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Kept in a field so removeOnScrollChangedListener receives the same instance that was added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80947).isSupported) {
                return;
            }
            try {
                if(!isPartiallyHidden() && visible) {
                    if(listener != null) {
                        listener.onShown();
                    }
                }
            } catch (Throwable throwable) {

            }

        }
    };

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80952).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        try {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if(PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 80951).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        visible = (visibility == VISIBLE) ? true : false;
    }

    /**
     * Returns true unless the global visible rect covers the full measured width and height and
     * its bottom plus bottomOffset is below visibleBottom. A zero measured size counts as hidden.
     * Example: with visibleBottom 1920 and a 69 px offset, the rect's bottom must be less than
     * 1851.
     */
    public boolean isPartiallyHidden() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80949);
        if(proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Rect scrollBounds = new Rect();
        boolean retVal = getGlobalVisibleRect(scrollBounds);
        if (retVal && getMeasuredWidth() > 0 && scrollBounds.width() >= getMeasuredWidth()
                && getMeasuredHeight() > 0 && scrollBounds.height() >= getMeasuredHeight()) {
            if((scrollBounds.bottom + bottomOffset) < visibleBottom) {
                return !retVal;
            }
        }

        return true;
    }

    /**
     * Replaces any earlier listener. A null listener is allowed and simply stops the callbacks.
     */
    public void setShowListener(ShowListener listener) {
        this.listener = listener;
    }
}
