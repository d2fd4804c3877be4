/*
 * Lets a context expose a fragment, which BaseJsBridgeHandler.getFragment reads.
 */
package com.ss.android.homed.webview.jsbridge;

import androidx.fragment.app.Fragment;

public interface FragmentHost {

    Fragment getHostFragment();

}
