/*
 * Staggered grid manager that marks items as full span before measuring when a grid SpanSizeLookup
 * gives them more than one span. The lookup field must be set before the first measure pass.
 */
package com.evsaria.android.uikit.recyclerview.headerfooter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
	public static ChangeQuickRedirect patchRedirect;

    protected ExStaggeredGridLayoutManager() {
        // Passes 0 for both span count and orientation, and orientation 0 is HORIZONTAL.
        super(0, 0);
    }

    /**
     * Package-private and never set here; a null lookup makes onMeasure throw
     * NullPointerException.
     */
    GridLayoutManager.SpanSizeLookup spanSizeLookup;

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if(PatchProxy.proxy(new Object[]{recycler, state, new Integer(widthSpec), new Integer(heightSpec)}, this, patchRedirect, false, 80371).isSupported){
            return;
        }

        for (int i = 0; i < getItemCount(); ++i) {
            // Any span size above 1 becomes full span; for example, a header reporting a span size
            // of 3 fills the whole row.
            if (spanSizeLookup.getSpanSize(i) > 1) {
                try {
                    // Exceptions from fetching a view are printed and that position is skipped, so
                    // measuring continues.
                    View v = recycler.getViewForPosition(i);
                    if (null != v) {
                        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
                        p.setFullSpan(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Full-span flags must be set before the superclass measures the children.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
