/*
 * Callback handed to TextProcessor.process; it receives a path and a force flag.
 */
package com.evsaria.android.mi.baseshare.info;

public interface LoadFinishListener {

    void onLoadFinish(String path, boolean force);
}
