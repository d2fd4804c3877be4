/*
 * Host that reports selected URLs to the Listener given through setListener.
 */
package com.ss.android.homed.pi_basemodel.page;

public interface PageStateHost {

    void setListener(Listener listener);

    interface Listener {
        void onSelect(String url);
    }
}
