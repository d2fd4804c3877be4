// Stand-in for the Ultra Pull-To-Refresh layout (outside code): a plain container that keeps its handler, header view, UI handlers and refresh state; it has no pull gesture of its own.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler ptrHandler;
    private boolean pullToRefresh;
    private boolean refreshing;
    private final java.util.List<PtrUIHandler> uiHandlers = new java.util.ArrayList<>();
    private android.view.View headerView;
    private int durationToCloseHeader;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.ptrHandler = handler;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    /** Starts a refresh if the handler allows it. */
    public void autoRefresh() {
        if (refreshing || ptrHandler == null) {
            return;
        }
        if (ptrHandler.checkCanDoRefresh(this, getChildCount() > 0 ? getChildAt(0) : null, null)) {
            refreshing = true;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshBegin(this);
            }
            ptrHandler.onRefreshBegin(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshComplete(this);
        }
    }

    /** The view shown above the content while refreshing (added as the first child). */
    public void setHeaderView(android.view.View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            addView(header, 0);
        }
    }

    public android.view.View getHeaderView() {
        return headerView;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setDurationToCloseHeader(int duration) {
        this.durationToCloseHeader = duration;
    }
}
