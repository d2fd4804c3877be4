/*
 * setAdapter links an adapter to the layout, and populate then builds one child per cell through
 * the adapter's ViewCreator and binds it with its edges. onMeasure and onLayout work out the
 * column count again from the child count, then size and place the children on that grid with the
 * adapter's gap. Every populate, including one from notifyDataChanged, removes all cells and
 * rebuilds them.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片拼图布局：最多显示 adapter.getVisibleCount() 个格子，格子之间留 adapter.getGap() 的间距。
 * One cell fills the width (4:3); two or four cells make two square columns; otherwise three
 * square columns. Each cell is told which of its edges lie on the layout's border (LayoutEdges),
 * so only the outer corners get rounded.
 */
public class TangramLayout extends ViewGroup {

    /** Which edges of a cell touch the border of the whole layout. */
    public static class LayoutEdges {
        public boolean left;
        public boolean top;
        public boolean right;
        public boolean bottom;

        public LayoutEdges(boolean left, boolean top, boolean right, boolean bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /** Makes the view of one cell. */
    public interface ViewCreator {
        View createView(ViewGroup parent);
    }

    public abstract static class Adapter {
        /**
         * Set only by setAdapter and cleared when another adapter replaces this one, so an old
         * adapter's notifyDataChanged no longer rebuilds this layout.
         */
        private TangramLayout layout;

        public abstract ViewCreator createItem();

        public abstract int getItemCount();

        /** At most this many cells are shown. */
        public int getVisibleCount() {
            return getItemCount();
        }

        /** Space between cells in px. */
        public int getGap() {
            return 0;
        }

        public abstract void bindView(ViewCreator viewCreator, int position);

        public void bindViewWithEdges(ViewCreator viewCreator, int position, LayoutEdges edges) {
            bindView(viewCreator, position);
        }

        /** Rebuilds the cells of the layout this adapter is set on. */
        public void notifyDataChanged() {
            if (layout != null) {
                layout.populate();
            }
        }
    }

    private Adapter adapter;
    private final List<ViewCreator> creators = new ArrayList<>();

    public TangramLayout(Context context) {
        this(context, null);
    }

    public TangramLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TangramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
        }
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private int cellCount() {
        if (adapter == null) {
            return 0;
        }
        // Capped by getVisibleCount and never negative; 12 items with 9 visible give 9 cells.
        return Math.max(0, Math.min(adapter.getItemCount(), adapter.getVisibleCount()));
    }

    private int columns(int count) {
        if (count <= 1) {
            return 1;
        }
        // 1 cell gives 1 column, 2 or 4 give 2, 3 and from 5 on give 3, so 4 cells form a 2×2
        // grid.
        return (count == 2 || count == 4) ? 2 : 3;
    }

    void populate() {
        removeAllViews();
        creators.clear();
        int count = cellCount();
        int columns = columns(count);
        // Ceiling division: 5 cells in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            ViewCreator creator = adapter.createItem();
            View child = creator.createView(this);
            creators.add(creator);
            addView(child);
            int row = i / columns;
            int column = i % columns;
            // The last cell counts as a right edge even in a short row: with 5 cells, cell 4 sits
            // at row 1, column 1 and gets right = true.
            boolean lastInRow = column == columns - 1 || i == count - 1;
            LayoutEdges edges = new LayoutEdges(column == 0, row == 0, lastInRow, row == rows - 1);
            adapter.bindViewWithEdges(creator, i, edges);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int gap = adapter == null ? 0 : adapter.getGap();
        // The child count equals the cellCount that populate used, so this grid matches the one
        // the edges were computed for.
        int columns = columns(count);
        int rows = (count + columns - 1) / columns;
        // Width 320, no padding, gap 10, 3 columns: (320 - 20) / 3 = 100 px per cell; the result
        // is clamped at 0 when padding and gaps exceed the width.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns);
        // A single cell is 4:3, so 300 wide gives 225 high.
        int cellHeight = count == 1 ? cellWidth * 3 / 4 : cellWidth;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Two rows of 100 px with a gap of 10 give 210 px plus the vertical padding.
        int height = rows * cellHeight + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int gap = adapter == null ? 0 : adapter.getGap();
        int columns = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // Every child was measured to the same size, so column 2 starts at paddingLeft + 2 ×
            // (cellWidth + gap).
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
