/*
 * A RecyclerView whose height is capped by a settable maximum. It does this by replacing the
 * parent's height spec with an at-most spec of that value.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MaxHeightRecyclerView extends RecyclerView {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * This stays 0 until setMaxHeight is called, and onMeasure uses it as the height cap.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{new Integer(maxHeight)}, this, patchRedirect, false, 359);
        if (_result.isSupported) {
            return;
        }
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap apply on the next measure pass instead of waiting for
        // some other layout change.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        PatchProxyResult _result = PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, patchRedirect, false, 360);
        if (_result.isSupported) {
            return;
        }
        // The incoming heightSpec is ignored. For example, with maxHeight 600 the list measures to
        // its content height up to 600 pixels, whatever mode the parent passed.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
