// Stand-in for the Ultra Pull-To-Refresh layout (outside code): a plain container that keeps its handler and refresh state; it has no pull gesture of its own.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler ptrHandler;
    private boolean pullToRefresh;
    private boolean refreshing;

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
            ptrHandler.onRefreshBegin(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }
}
