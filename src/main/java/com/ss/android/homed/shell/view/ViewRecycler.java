package com.ss.android.homed.shell.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Releases a view that a host is done with: once the view leaves the window it is taken out of
 * its parent so the parent no longer keeps it alive.
 */
public class ViewRecycler {

    public static void recycle(final View view) {
        if (view == null) {
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                ViewParent parent = v.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(v);
                }
            }
        });
    }
}
