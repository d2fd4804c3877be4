/*
 * An image view that consumes touch-downs outside a small zone along its bottom edge, so they
 * never reach the default image view handling.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AnniversaryImageView extends AppCompatImageView {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zone is below 90% of the height and between 10% and 90% of the width. e.g. in a
        // 200×100 view a down at (100, 95) goes to super, while one at (100, 50) returns true at
        // once. Every non-down event always reaches super.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 80523);
        // 按下时只有落在底部中间区域才交给父类处理，其余位置直接消费
        return proxyResult.isSupported ? (Boolean) proxyResult.result
                :event.getAction() == MotionEvent.ACTION_DOWN
                && !(event.getY() > getHeight() * 0.9 && event.getX() > getWidth() * 0.1 && event.getX() < getWidth() * 0.9)
                || super.onTouchEvent(event);
    }

    protected AnniversaryImageView() {
        // Passes a null context to the superclass.
        super(null);
    }

    public AnniversaryImageView(Context context) {
        super(context);
    }

    public AnniversaryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
