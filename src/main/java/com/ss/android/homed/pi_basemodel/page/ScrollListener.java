package com.ss.android.homed.pi_basemodel.page;

/**
 * 滑动监听器
 */
public interface ScrollListener {

    /**
     * 滑动偏移量
     *
     * @param dx          x轴偏移量
     * @param dy          y轴偏移量
     * @param orientation 滚动方向
     */
    void onScrolled(int dx, int dy, int orientation);

    /**
     * item滑动事件
     */
    void onPageSelected(int pos);
}
