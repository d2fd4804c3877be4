/*
 * RecyclerView that keeps a gesture for itself until the user pulls down while the list is already
 * at its top; it then hands the gesture back to its parent, such as a drag-to-dismiss layout. On
 * ACTION_DOWN it records the raw touch point and forbids the parent from intercepting. On each
 * ACTION_MOVE it compares the movement from that point with the system touch slop. It reopens
 * interception only for a mostly vertical, downward pull past the slop, and only when there is no
 * room left to scroll up.
 */
package com.ss.android.homed.uikit.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * System touch slop in pixels, set once in the constructor; movement below it never releases
     * the gesture.
     */
    private int touchSlop;
    private float downX;
    private float downY;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69486).isSupported) {
            return;
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69485);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay valid if the parent moves this view during the drag,
                // unlike coordinates relative to the view.
                this.downX = ev.getRawX();
                this.downY = ev.getRawY();
                // The request travels up the chain of ancestors, so no parent takes the gesture
                // before the checks below allow it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(downX - ev.getRawX());
                float dY = Math.abs(downY - ev.getRawY());
                boolean dragDown = downY < ev.getRawY();
                // Example with touchSlop 24: a touch down at y 300 that moves to y 340 with 10 px
                // of sideways drift gives dY 40, which beats dX 10 and the slop, and the pull is
                // downward. If the list cannot scroll up, the parent may now intercept.
                if (dY > dX && dY > touchSlop && dragDown && isAtTop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Returning false skips the list's own handling of this move, so the list does
                    // not scroll while the parent takes over.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    //最上层
    private boolean isAtTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69487);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // canScrollVertically(-1) asks whether the content can scroll toward the top; false means
        // the list is already at its top, as it also is when the content does not scroll at all.
        return !canScrollVertically(-1);
    }

}
