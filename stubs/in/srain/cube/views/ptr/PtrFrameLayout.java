// Stand-in for the pull-to-refresh layout (outside code): a FrameLayout that starts a refresh when its content is pulled down far enough from the top; no header is drawn.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler handler;
    private boolean pullToRefresh;
    private boolean refreshing;
    private float downY;
    private boolean tracking;
    private final int touchSlop;
    private final float refreshDistance;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** True: refresh as soon as the distance is reached; false: on release after reaching it. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void autoRefresh() {
        startRefresh();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private void startRefresh() {
        if (refreshing || handler == null) return;
        refreshing = true;
        handler.onRefreshBegin(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = !refreshing && handler != null && handler.checkCanDoRefresh(this, content(), null);
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && pullToRefresh && ev.getY() - downY > Math.max(refreshDistance, touchSlop)) {
                    tracking = false;
                    startRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking && ev.getY() - downY > Math.max(refreshDistance, touchSlop)) {
                    startRefresh();
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
