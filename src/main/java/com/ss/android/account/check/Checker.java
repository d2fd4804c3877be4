package com.ss.android.account.check;

import android.content.Context;

/**
 * 是否可用检查
 */
public interface Checker {

    /**
     * 判断是否可用
     */
    boolean isAvailable(Context context);
}
