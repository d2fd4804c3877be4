/*
 * RecyclerView that can cap its own height and, as a nested pre-scroll listener, scroll itself by
 * part of a vertical drag depending on where it sits relative to the target view in the window.
 * onMeasure limits the height to a positive maxHeight. dispatchPreScroll trims dy by the gap
 * between this list's edge and the target's matching edge, clamps it to the list's remaining
 * scroll range, scrolls by it and reports it in consumed[1]. The detached flag turns pre-scroll
 * handling off while the view is out of the window.
 */
package com.evsaria.android.uikit.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NestedChildRecyclerView extends RecyclerView implements NestedRecyclerView.NestedPreScrollListener {

	public static ChangeQuickRedirect quickRedirect;

	private volatile boolean detached;

	private int maxHeight;

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	@Override
	public void onAttachedToWindow() {
		if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80793).isSupported) {
			return;
		}
		super.onAttachedToWindow();
		detached = false;
	}

	@Override
	public void onDetachedFromWindow() {
		if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80796).isSupported) {
			return;
		}
		// Set before super so a pre-scroll arriving during detach already sees it.
		detached = true;
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		if (PatchProxy.proxy(new Object[]{new Integer(widthSpec), new Integer(heightSpec)}, this, quickRedirect, false, 80795).isSupported) {
			return;
		}
		// Example: maxHeight 600 with an EXACTLY 800 spec becomes AT_MOST 600, an UNSPECIFIED spec
		// also becomes AT_MOST 600, and AT_MOST 500 is left alone.
		if (maxHeight > 0 && (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
				|| View.MeasureSpec.getSize(heightSpec) > maxHeight)) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthSpec, heightSpec);

		// The measured height, capped at a positive maxHeight, is copied into the layout params.
		int childMaxHeight = getMeasuredHeight();
		if (childMaxHeight > 0) {
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = childMaxHeight;
		}
	}

	@Override
	public boolean dispatchPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, @Nullable int[] offsetInWindow, int type) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, quickRedirect, false, 80794);
		if (proxy.isSupported) {
			return (boolean) proxy.result;
		}
		// consumed is left untouched on this early exit.
		if (detached || dy == 0) {
			if (offsetInWindow != null) {
				offsetInWindow[0] = 0;
				offsetInWindow[1] = 0;
			}
			return false;
		}

		int verticalExtension = this.computeVerticalScrollExtent();
		int verticalOffset = this.computeVerticalScrollOffset();
		int verticalRange = this.computeVerticalScrollRange();

		int[] parentLoc = new int[2];
		this.getLocationInWindow(parentLoc);
		int[] childLoc = new int[2];
		target.getLocationInWindow(childLoc);

		int parentStart = parentLoc[1];
		int parentEnd = parentLoc[1] + this.getHeight();
		int childStart = childLoc[1];
		int childEnd = childLoc[1] + target.getHeight();

		// This list's top lies above the target's top: only an upward dy larger than that gap is
		// used, shrunk by the gap. Tops at 100 and 150 with dy -80 give -30, and an offset of 20
		// then clamps it to -20, assuming the end is not reached.
		if (parentStart < childStart) {
			if (parentStart - dy > childStart) {
				dy -= parentStart - childStart;
				if (verticalOffset + verticalExtension + dy >= verticalRange) {
					dy -= verticalOffset + verticalExtension + dy - verticalRange;
				} else if (verticalOffset + dy <= 0) {
					dy = -verticalOffset;
				}
			} else {
				dy = 0;
			}
		} else if (parentEnd > childEnd) {
			// Mirror case for bottoms: bottoms at 900 and 860 with dy 100 give 60 before clamping.
			if (parentEnd - dy < childEnd) {
				dy -= parentEnd - childEnd;
				if (verticalOffset + verticalExtension + dy >= verticalRange) {
					dy -= verticalOffset + verticalExtension + dy - verticalRange;
				} else if (verticalOffset + dy <= 0) {
					dy = -verticalOffset;
				}
			} else {
				dy = 0;
			}
		} else if (parentStart == childStart || parentEnd == childEnd) {
			// Edges aligned, so only the clamp applies: dy is cut so offset plus extent stops at
			// the range, or so the offset stops at zero.
			if (verticalOffset + verticalExtension + dy >= verticalRange) {
				dy -= verticalOffset + verticalExtension + dy - verticalRange;
			} else if (verticalOffset + dy <= 0) {
				dy = -verticalOffset;
			}
		} else {
			// Reached only when this list lies strictly inside the target, so it takes no scroll.
			dy = 0;
		}
		consumed[1] = dy;
		if (offsetInWindow != null) {
			offsetInWindow[0] = 0;
			offsetInWindow[1] = 0;
		}

		if (dy == 0) {
			return false;
		}
		this.scrollBy(0, dy);
		return true;
	}

	protected NestedChildRecyclerView() {
		super(null);
	}
}
