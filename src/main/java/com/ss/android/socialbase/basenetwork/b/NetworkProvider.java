/*
 * Pairs access to a RequestExecutor with registration of NetworkInitializer callbacks, each of
 * which later receives a Context.
 */
package com.ss.android.socialbase.basenetwork.b;

import com.ss.android.socialbase.basenetwork.a.NetworkInitializer;
import com.ss.android.socialbase.basenetwork.c.RequestExecutor;

public interface NetworkProvider {

    RequestExecutor getExecutor();

    void addInitializer(NetworkInitializer networkInitializer);
}
