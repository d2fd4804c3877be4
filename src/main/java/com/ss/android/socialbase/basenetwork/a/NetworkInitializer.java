/*
 * Declares one callback that receives an Android Context for setup work.
 */
package com.ss.android.socialbase.basenetwork.a;

import android.content.Context;

public interface NetworkInitializer {

    void initialize(Context context);
}
