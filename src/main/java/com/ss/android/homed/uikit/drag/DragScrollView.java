/*
 * ScrollView with the same downward-pull handoff as DragRecyclerView, plus an optional height cap.
 * Its touch handling records the raw ACTION_DOWN point and blocks parent interception. On
 * ACTION_MOVE it re-allows interception and drops the event when the pull is mostly vertical,
 * downward, past the touch slop, and the view cannot scroll up. onMeasure limits the height spec
 * to maxHeight when that value is positive, and setMaxHeight changes the cap and remeasures.
 */
package com.ss.android.homed.uikit.drag;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DragScrollView extends ScrollView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * Height cap in pixels; a value of 0 or less means no cap.
     */
    private int maxHeight;

    public DragScrollView(Context context) {
        this(context, null);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 69491).isSupported) {
            return;
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Reads a single styled attribute; index 0 of the array matches it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130968859});
        // Defaults to 0, which leaves the height uncapped when the attribute is absent.
        maxHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxHeight)}, this, changeQuickRedirect, false, 69488).isSupported) {
            return;
        }
        this.maxHeight = maxHeight;
        // The new cap only takes effect after a fresh measure pass, which requestLayout schedules.
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 69489);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are unaffected if the parent drags this view during the gesture.
                this.downX = ev.getRawX();
                this.downY = ev.getRawY();
                // Keeps ancestors from intercepting until a downward pull at the top is seen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(downX - ev.getRawX());
                float dY = Math.abs(downY - ev.getRawY());
                boolean dragDown = downY < ev.getRawY();
                // Example: with touchSlop 24, a touch down at y 200 that moves to y 230 with 5 px
                // of sideways drift gives dY 30, which beats both dX 5 and the slop. If the view
                // is at its top, the parent may then take the gesture.
                if (dY > dX && dY > touchSlop && dragDown && isAtTop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Skipping super means the ScrollView does not scroll on this move itself.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69492);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False from canScrollVertically(-1) means there is no content above left to scroll to.
        return !canScrollVertically(-1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 69490).isSupported) {
            return;
        }
        if (maxHeight > 0) {
            int newHeightMeasureSpec;
            int size = MeasureSpec.getSize(heightMeasureSpec);
            switch (MeasureSpec.getMode(heightMeasureSpec)) {
                case MeasureSpec.UNSPECIFIED:
                    // An unbounded parent gets AT_MOST maxHeight, so the content can be shorter
                    // than the cap but never taller.
                    newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.AT_MOST:
                    // Example with cap 400: a parent allowing up to 1000 yields at most 400, and a
                    // parent allowing up to 300 yields at most 300.
                    newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    // An exact size stays exact but shrinks to the cap: exactly 600 with cap 400
                    // becomes exactly 400, while exactly 300 stays 300.
                    newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size, maxHeight), MeasureSpec.EXACTLY);
                    break;
                default:
                    // Only mode values other than the three above reach this branch, and they pass
                    // through unchanged.
                    newHeightMeasureSpec = heightMeasureSpec;
            }
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        } else {
            // Without a positive cap, the view measures exactly like a plain ScrollView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
