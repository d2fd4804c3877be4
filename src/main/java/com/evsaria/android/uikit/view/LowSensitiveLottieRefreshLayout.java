/*
 * Refresh layout that ignores short drags: it records the Y of each ACTION_DOWN and, on
 * ACTION_MOVE, declines to intercept until the finger has moved down at least touchSlop pixels
 * (300 by default), then lets the base class decide.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LowSensitiveLottieRefreshLayout extends com.evsaria.android.uikit.view.lottierefreshlayout.BaseLottieRefreshLayout {

	public static ChangeQuickRedirect quickRedirect;

	private float lastTouchY;

	private int touchSlop = 300;

	public LowSensitiveLottieRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LowSensitiveLottieRefreshLayout(Context context) {
		this(context, null);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, quickRedirect, false, 80791);
		if (proxy.isSupported) {
			return (boolean) proxy.result;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Upward moves give a negative difference and are never intercepted here; a down
				// at 100 moved to 350 (250) returns false, while 420 (320) falls through to super.
				if (ev.getY() - lastTouchY < touchSlop) {
					return false;
				}
		}
		return super.onInterceptTouchEvent(ev);
	}

	public int getTouchSlop() {
		return touchSlop;
	}

	public void setTouchSlop(int touchSlop) {
		this.touchSlop = touchSlop;
	}
}
