/*
 * Lets an object be handed the Android Context it works with.
 */
package com.bytedance.router.opener;

import android.content.Context;

/**
 * 跟 Context 有联系的接口
 */
public interface ContextAware {

    void attach(Context context);

}
