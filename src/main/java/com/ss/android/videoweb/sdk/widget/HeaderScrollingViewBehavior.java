package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.widget.bottombar.ViewOffsetBehavior;

import java.util.List;

// 将滚动视图布局在header视图下方的Behavior
public abstract class HeaderScrollingViewBehavior extends ViewOffsetBehavior<View> {

    public static ChangeQuickRedirect changeQuickRedirect;
    final Rect childBounds = new Rect();
    private final Rect resolvedBounds = new Rect();
    private int offset = 0;
    private int overlap;

    public HeaderScrollingViewBehavior() {
    }

    public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures a MATCH_PARENT or WRAP_CONTENT child against the space beside its header. Returning
     * false leaves measurement to CoordinatorLayout.
     */
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
                                  int parentHeightMeasureSpec, int heightUsed) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed}, this, changeQuickRedirect, false, 75412);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        final int childLpHeight = child.getLayoutParams().height;
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {

            // 如果子控件高度为MATCH_PARENT或WRAP_CONTENT，在依赖视图中找到header视图
            // Now let's find the header
            final View header = this.findHeaderView(parent.getDependencies(child));
            if (header != null) {
                if (ViewCompat.getFitsSystemWindows(header)
                        && !ViewCompat.getFitsSystemWindows(child)) {
                    // 如果header的FitsSystemWindows为true,而child的FitsSystemWindows为false,
                    // 则把child的FitsSystemWindows设为true
                    // If the header is fitting system windows then we need to also,
                    // otherwise we'll get CoL's compatible measuring
                    ViewCompat.setFitsSystemWindows(child, true);
                    // This check guards against the flag not taking effect. Only when it did is
                    // measurement restarted with a new layout pass.
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        // 设置生效后，重新开启layout过程
                        // If the compatible fits system windows and we can, trigger
                        // another layout
                        child.requestLayout();
                        return true;
                    }
                }

                // Now determine the height spec
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight == 0) {
                    // 如果高度为空，则通过父布局的高度为可用高度
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // 当前控件的高度等于可用空间的高度-header的测量高度+header的高度
                int height = availableHeight - header.getMeasuredHeight() + this.getViewHeight(header);

                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // 如果当前控件是MATCH_PARENT，则计算完高度后，把该高度设置为精准的模式
                    height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                } else {
                    // 如果当前控件的是模式是包裹内容，计算出来的高度作为最大高度
                    height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                }

                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed,
                        height, heightUsed);
                return true;
            }
        }
        return false;
    }

    /**
     * Hook for the header height used in measuring. The default is the measured height, which
     * cancels out in onMeasureChild.
     */
    int getViewHeight(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 75411);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return view.getMeasuredHeight();
    }

    @Override
    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, child, layoutDirection}, this, changeQuickRedirect, false, 75414);
        if (patchProxyResult.isSupported) {
            return;
        }
        // 首先在依赖视图中找到header视图
        final View header = this.findHeaderView(parent.getDependencies(child));
        if (header != null) {
            // childBounds and resolvedBounds are reused on every layout pass, so no Rect is
            // allocated per layout.
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect available = this.childBounds;
            // 如果找到了header视图
            // available的值：
            //      available.left=当前布局的padding-left+当前布局的leftMargin
            //      available.top=头部的bottom+当前布局的topMargin
            //      available.right=当前布局的宽度-当前布局的padding-right-当前布局的rightMargin
            //      available.bottom=当前布局的高度+头部的bottom-当前布局的padding-bottom-当前布局的bottomMargin
            available.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + header.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            // 按照窗口insets重置left和right的位置
            final WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null
                    && ViewCompat.getFitsSystemWindows(parent)
                    && !ViewCompat.getFitsSystemWindows(child)) {
                // 如果父组件是适应状态栏的，而当前视图不适应状态栏，则之前的rect需要增加状态栏系统的距离。
                // 并且为左边加左边的距离，为右边减右边的距离
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontally.
                // Top and bottom and already handled in the logic above
                available.left += parentInsets.getSystemWindowInsetLeft();
                available.right -= parentInsets.getSystemWindowInsetRight();
            }

            final Rect out = this.resolvedBounds;
            GravityCompat.apply(
                    resolveGravity(lp.gravity),
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    available,
                    out,
                    layoutDirection);

            //确定overlap的像素，overlap为0时结果为0
            final int overlap = this.getOverlapPixels(header);

            //按overlap向上偏移后layout
            child.layout(
                    out.left,
                    out.top - overlap,
                    out.right,
                    out.bottom - overlap);

            //记录子视图顶部与header底部之间的距离
            this.offset = out.top - header.getBottom();
        } else {
            // If we don't have a dependency, let super handle it
            super.layoutChild(parent, child, layoutDirection);
            this.offset = 0;
        }
    }

    /**
     * Picks the header from the child's dependencies. Returning null makes both measuring and
     * layout fall back to the default behaviour.
     */
    abstract View findHeaderView(List<View> views);

    /**
     * Fraction of the overlap to apply. The result is clamped, so values outside [0, 1] cannot
     * exceed the configured overlap.
     */
    float getOverlapRatio(View view) {
        return 1f;
    }

    final int getOverlapPixels(View header) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{header}, this, changeQuickRedirect, false, 75413);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // With overlap 40 and ratio 0.5, 20 px are used. A ratio of 2 still yields 40, and a
        // negative ratio yields 0.
        if (this.overlap != 0) {
            final float overlapRatio = this.getOverlapRatio(header);
            return MathUtils.clamp((int) (overlapRatio * this.overlap), 0, this.overlap);
        } else {
            return 0;
        }
    }

    final int getOffset() {
        return this.offset;
    }

    /**
     * Set the distance by which the child should overlap its {@link #findHeaderView(List) dependency}'s
     * bottom edge.
     *
     * @param overlap the overlap in pixels
     */
    public final void setOverlap(final int overlap) {
        this.overlap = overlap;
    }

    /**
     * Returns the distance by which this view should overlap its
     * {@link #findHeaderView(List) dependency}'s bottom edge.
     *
     * @return the overlap in pixels
     */
    public final int getOverlap() {
        return this.overlap;
    }

    /**
     * A child without gravity is placed at the start and top of the available rect.
     */
    private static int resolveGravity(final int gravity) {
        return gravity == Gravity.NO_GRAVITY ? GravityCompat.START | Gravity.TOP : gravity;
    }
}
