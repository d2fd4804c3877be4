/*
 * Draws the adapter's items as a vertical wheel whose position is one pixel offset, totalScrollY,
 * counted from the item at initPosition. Touch moves change the offset directly. A fling hands a
 * velocity to scrollBy, and a release hands over to smoothScroll, which centres the nearest item.
 * Both run a task every few milliseconds on one single-thread executor, and at most one such task
 * is kept in future. That task works on this view through the WheelHandler returned by getHandler.
 * indexAt turns the offset into item indices, for drawing and for the selection reported to the
 * listener.
 */
package com.bytedance.ies.xelement.pickview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.ies.xelement.pickview.adapter.WheelAdapter;
import com.bytedance.ies.xelement.pickview.gesture.WheelFlingListener;
import com.bytedance.ies.xelement.pickview.scroll.FlingTask;
import com.bytedance.ies.xelement.pickview.scroll.SmoothScrollTask;
import com.bytedance.ies.xelement.pickview.scroll.WheelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel of items: the adapter's items drawn one under the other, scrolled by a total offset in
 * pixels. A fling runs a {@link FlingTask}, settling runs a {@link SmoothScrollTask}; both step the
 * offset on a timer and ask the {@link WheelHandler} to redraw, settle or report the selection.
 */
public class WheelView extends View {

    /** What started a scroll that ends by settling onto an item. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /** Told the index the wheel settled on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows of the measured height; onDraw paints one extra row above and below these.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * Not final: onDetachedFromWindow shuts it down and obtainExecutor replaces it when a scroll
     * is next started.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScheduledFuture<?> future;
    /**
     * Set on detach when a scroll task was running, so onAttachedToWindow can settle the wheel.
     */
    private boolean scrollInterrupted;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean loop;
    /**
     * Pixel height of one row, 40dp; with density 2.0 it is 80px.
     */
    private float itemHeight;
    private int initPosition;
    /**
     * Pixel offset from the row of initPosition; positive values show later items in the centre.
     */
    private int totalScrollY;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener gets this view, so it can act on the wheel.
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        // With long press off, a held finger does not make the detector fire a long press.
        gestureDetector.setIsLongpressEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2.0 side rows are 32px and the centre row
        // 36px.
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 40 * density;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The offset starts again from initPosition, which is kept.
        totalScrollY = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setCurrentItem(int index) {
        // Both the base and the selection move to the index, and the offset is cleared, so the
        // item is centred without scrolling.
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** Flings the wheel with the given vertical velocity. */
    public void scrollBy(float velocityY) {
        // Stops a running fling or settle first, so only one task changes totalScrollY.
        cancelScroll();
        future = obtainExecutor().scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Scrolls by the remainder that puts the nearest item in the centre. */
    public void smoothScroll(ACTION action) {
        cancelScroll();
        // Clamped to at least 1 so the modulo below never divides by zero.
        int itemPx = Math.max(1, (int) itemHeight);
        // Positive remainder even for a negative offset: with itemPx 80 and totalScrollY -30, -30
        // % 80 is -30, and (-30 + 80) % 80 is 50.
        int offset = ((totalScrollY % itemPx) + itemPx) % itemPx;
        // More than half a row past goes forward, otherwise back: 50 becomes +30, which takes -30
        // to 0. A totalScrollY of 100 leaves 20, which becomes -20 and takes 100 to 80.
        offset = offset > itemPx / 2 ? itemPx - offset : -offset;
        future = obtainExecutor().scheduleWithFixedDelay(new SmoothScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void cancelScroll() {
        if (future != null && !future.isCancelled()) {
            // Cancels with interruption; future is cleared so the detach check sees no scroll
            // running.
            future.cancel(true);
            future = null;
        }
    }

    private ScheduledExecutorService obtainExecutor() {
        // After a detach the old executor is shut down and would reject new tasks.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll cut off at detach settles onto an item once the wheel is shown again.
        if (scrollInterrupted) {
            scrollInterrupted = false;
            smoothScroll(ACTION.DAGGLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read before cancelScroll, which clears future.
        scrollInterrupted = future != null;
        cancelScroll();
        executor.shutdownNow();
    }

    /** Records the item in the centre as selected and tells the listener. */
    public void onItemSelected() {
        // On an empty adapter this records -1.
        selectedItem = indexAt(0);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    /** The item index shown {@code row} rows from the centre, or -1 past the ends of a wheel that does not loop. */
    private int indexAt(int row) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        // Math.round rounds .5 up: initPosition 2, totalScrollY 100 and itemHeight 40 give 2 +
        // round(2.5) = 5, plus row.
        int index = initPosition + Math.round(totalScrollY / itemHeight) + row;
        if (loop) {
            // Wraps in both directions: index 5 of 4 items gives 1, and -1 gives 3.
            return ((index % count) + count) % count;
        }
        // The centre row is clamped into 0..count-1 so a selection always exists. Other rows
        // beyond the ends give -1, which onDraw leaves blank.
        return row == 0 ? Math.max(0, Math.min(count - 1, index)) : (index < 0 || index >= count ? -1 : index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, within what the parent's spec allows.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Pixel distance from the nearest whole row: 100 - 3 * 40 = -20, so each row is drawn 20px
        // lower.
        float shift = totalScrollY - Math.round(totalScrollY / itemHeight) * itemHeight;
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = indexAt(row);
            if (index < 0) {
                continue;
            }
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            float y = centerY + row * itemHeight - shift;
            Paint paint = row == 0 ? centerPaint : textPaint;
            // Ascent is negative, so subtracting half of descent + ascent puts the text's vertical
            // middle on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes, such as a fling, skip the manual drag below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers rawY, giving a positive dy and later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // The fraction of each move is dropped by the int cast, and lastY is already
                // updated, so it is not carried over.
                totalScrollY += (int) dy;
                invalidate();
                break;
            default:
                // Up, cancel and any other action settle the wheel onto the nearest item.
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }
}
