/*
 * Declares a handler that is started, finished or cancelled, can be enabled or disabled, and has
 * ShareRequest items selected or deselected.
 */
package com.evsaria.android.mi.baseshare;

import com.evsaria.android.mi.baseshare.model.ShareRequest;

public interface ShareHandler {

    void start();

    void setEnabled(boolean enabled);

    void select(ShareRequest item);

    void selectAt(ShareRequest item, int index);

    void cancel();

    void deselect(ShareRequest item);

    void finish();
}
