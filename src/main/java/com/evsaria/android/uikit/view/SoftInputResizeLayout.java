package com.evsaria.android.uikit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Vertical layout that switches between the soft keyboard and a bottom panel (its last child, the
 * "content": the more / common-words panel). It watches the window for the keyboard and reports
 * keyboard and panel changes to its listener; the panel takes the keyboard's place with the height
 * given to setPanelHeight.
 */
public class SoftInputResizeLayout extends LinearLayout {

    public interface OnSoftInputChangeListener {
        /** The keyboard opened or closed; view is the focused view at that time. */
        void onSoftInputChanged(boolean visible, View view);

        /** The bottom panel was shown or hidden. */
        void onShowContentChanged(boolean show);
    }

    private OnSoftInputChangeListener listener;
    private boolean softInputVisible;
    private boolean showContent;
    private final Rect frame = new Rect();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getWindowVisibleDisplayFrame(frame);
            int screenHeight = getRootView().getHeight();
            boolean visible = screenHeight > 0 && screenHeight - frame.bottom > screenHeight / 5;
            if (visible != softInputVisible) {
                softInputVisible = visible;
                if (visible && showContent) {
                    setShowContent(false);
                }
                if (listener != null) {
                    listener.onSoftInputChanged(visible, findFocus());
                }
            }
        }
    };

    public SoftInputResizeLayout(Context context) {
        this(context, null);
    }

    public SoftInputResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public void setOnChangeListener(OnSoftInputChangeListener listener) {
        this.listener = listener;
    }

    public boolean isSoftInputVisible() {
        return softInputVisible;
    }

    public boolean isShowContent() {
        return showContent;
    }

    /** Shows or hides the bottom panel; showing it closes the keyboard. */
    public void setShowContent(boolean show) {
        View content = getContent();
        if (content != null) {
            content.setVisibility(show ? VISIBLE : GONE);
        }
        if (show) {
            hideSoftInput();
        }
        if (showContent != show) {
            showContent = show;
            if (listener != null) {
                listener.onShowContentChanged(show);
            }
        }
    }

    /** Opens the bottom panel with the given height (px). */
    public void setPanelHeight(int height) {
        View content = getContent();
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = height;
            content.setLayoutParams(params);
        }
        setShowContent(true);
    }

    private View getContent() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
