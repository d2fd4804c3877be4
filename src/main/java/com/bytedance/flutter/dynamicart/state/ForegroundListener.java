package com.bytedance.flutter.dynamicart.state;

/**
 * app前后景切换回调。
 */
public interface ForegroundListener {
    /**
     * 第一次前景回调.
     * 在App创建后的，第一次进入前台时，会触发该回调，也就是在触发onForeground前会执行.
     */
    void onFirstForeground();

    /**
     * 在第一次前景回调后的进入前台操作.
     */
    void onForeground();

    /**
     * 进入后台操作. 只在第一次前景回调之后触发.
     */
    void onBackground();
}
