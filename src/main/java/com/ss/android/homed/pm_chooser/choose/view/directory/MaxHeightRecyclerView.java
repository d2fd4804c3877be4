/*
 * A RecyclerView whose height is capped at 70% of the screen height, while its width is measured
 * as usual.
 */
package com.ss.android.homed.pm_chooser.choose.view.directory;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MaxHeightRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (PatchProxy.proxy(new Object[]{widthSpec, heightSpec}, this, changeQuickRedirect, false, 43512).isSupported) {
            return;
        }
        // The parent's height spec is ignored and replaced by AT_MOST the cap, so the list shrinks
        // to fit its content when that is shorter. Example: on a 2000 px screen the cap is 1400
        // px, and because the int cast truncates, a 1999 px screen gives 1399.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((int) (DimenUtils.getScreenHeight(this.getContext()) * 0.7), MeasureSpec.AT_MOST));
    }
}
