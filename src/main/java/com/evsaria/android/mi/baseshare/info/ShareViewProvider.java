/*
 * Supplies a ViewGroup together with whether it is currently visible.
 */
package com.evsaria.android.mi.baseshare.info;

import android.view.ViewGroup;

public interface ShareViewProvider {

    boolean isVisible();

    ViewGroup getView();
}
