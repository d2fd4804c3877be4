// Stand-in for the common utility UI helpers (outside code): screen width, dp conversion and a larger touch area.
package com.bytedance.common.utility;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class m {
    /** Screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Status bar height in pixels (the system's status_bar_height dimension, 0 when absent). */
    public static int e(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to px. */
    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /** Widens the view's touch area by the given dp on each side, through its parent's TouchDelegate. */
    public static void a(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                float density = view.getResources().getDisplayMetrics().density;
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= (int) (left * density);
                rect.top -= (int) (top * density);
                rect.right += (int) (right * density);
                rect.bottom += (int) (bottom * density);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
