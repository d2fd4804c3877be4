/*
 * Fragment base that takes the back-press callback and, unless a subclass overrides it, always
 * answers false.
 */
package com.ss.android.videoweb.sdk.common;

import androidx.fragment.app.Fragment;

public class BaseVideoLandingFragment extends Fragment implements BackPressHandler{

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
