package com.obrelia.flutterplugin;

import com.bytedance.ies.uikit.base.BaseActivity;

public interface ActivityStateListener {
    void onEnter(BaseActivity activity);
    void onExit(BaseActivity activity);
}
