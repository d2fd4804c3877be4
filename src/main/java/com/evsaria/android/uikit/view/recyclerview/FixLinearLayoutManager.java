/*
 * A LinearLayoutManager whose child layout catches exceptions. An error thrown while laying out
 * children is printed and dropped instead of reaching the caller. It is rethrown only when
 * ConstantsHM.DEBUG is true and setThrowOnError(true) has been called.
 */
package com.evsaria.android.uikit.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.constants.ConstantsHM;

/**
 * 一个捕获布局异常的linearlayoutmanager
 */

public class FixLinearLayoutManager extends LinearLayoutManager {

    public static ChangeQuickRedirect quickRedirect;

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults to false. It has effect only when ConstantsHM.DEBUG is also true.
     */
    private boolean throwOnError;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the patch hook reports the call as handled, the normal layout is skipped entirely.
        if (PatchProxy.proxy(new Object[]{recycler, state}, this, quickRedirect, false, 81665).isSupported) {
            return;
        }
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            if (ConstantsHM.DEBUG && throwOnError) {
                throw e;
            }
        }
    }

    public void setThrowOnError(boolean throwOnError) {
        this.throwOnError = throwOnError;
    }
}
