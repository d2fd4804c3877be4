/*
 * Watches an activity's root view for global layout passes and reports whether a bottom inset
 * suggests the keyboard is open, by comparing the visible window frame with the root height.
 * attach registers the layout listener, setListener supplies the callback that each pass notifies,
 * and detach removes the listener from the observed view's current ViewTreeObserver.
 */
package com.evsaria.android.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class KeyboardObserver {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ViewTreeObserver treeObserver;
    private View observedView;
    public OnVisibilityChangedListener listener;


    public KeyboardObserver attach(Activity activity){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 82242);
        if (proxyResult.isSupported) {
            return (KeyboardObserver) proxyResult.result;
        }
        if(activity == null){
            return this;
        }
        final View rootView = activity.getWindow().getDecorView().getRootView();
        if(rootView == null){
            return this;
        }

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82241).isSupported) {
                    return;
                }
                Rect outRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(outRect);
                int height = (int) rootView.getHeight();
                // The offset is the part of the root hidden below the visible frame; more than a
                // quarter of the root height counts as open, e.g. root 2000 with visible bottom
                // 1200 gives offset 800 > 500.
                int offset = height - outRect.bottom;
                boolean open = offset > height / 4;
                // The field is read on each pass, so setListener works before or after attach, and
                // the callback fires on every layout pass, not only on changes.
                if(listener != null){
                    listener.onVisibilityChanged(open, offset, height);
                }
            }
        };
        treeObserver = rootView.getViewTreeObserver();
        observedView = rootView;
        // If the observer is no longer alive, no listener is added and attach has no effect.
        if(treeObserver.isAlive()){
            treeObserver.addOnGlobalLayoutListener(layoutListener);
        }
        return this;
    }

    public KeyboardObserver setListener(OnVisibilityChangedListener listener){
        this.listener = listener;
        return this;
    }

    public void detach(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82243).isSupported) {
            return;
        }
        if(observedView != null){
            // The observer is fetched again from the view because the one saved at attach may no
            // longer be alive; the listener is removed from whichever observer the view now holds.
            treeObserver = observedView.getViewTreeObserver();
        }
        if(treeObserver != null){
            if(treeObserver.isAlive()){
                treeObserver.removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    public interface OnVisibilityChangedListener{
        void onVisibilityChanged(boolean opened, int offset, int rootHeight);
    }

}
