package com.ss.android.homed.uikit.commonadapter.callback

/**
 * @Description 回调函数约定接口
 */
public interface HolderCallback
