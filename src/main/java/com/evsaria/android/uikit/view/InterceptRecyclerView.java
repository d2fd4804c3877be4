/*
 * A RecyclerView whose dispatchTouchEvent always reports the event as consumed, whatever the
 * RecyclerView itself returned, so later events of the gesture keep coming to it.
 */
package com.evsaria.android.uikit.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class InterceptRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 80744);
        if (fix.isSupported) {
            return (boolean) fix.result;
        }

        super.dispatchTouchEvent(ev);
        return true;
    }

    protected InterceptRecyclerView() {
        super(null);
    }
}
