/*
 * Holds the state behind the debug cookie dialog. clearCookie resets the debug server host and
 * then signals observers through a value-less LiveData event, and start does nothing.
 */
package com.ss.android.homed.project.serverdebug.cookie;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.debug.DebugServerConfig;

public class SetDebugDialogViewModel extends ViewModel {

    public static ChangeQuickRedirect quickRedirect;

    private MutableLiveData<Void> clearedEvent = new MutableLiveData<>();

    public MutableLiveData<Void> getClearedEvent() {
        return clearedEvent;
    }

    public void start(){
    }

    public void clearCookie(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 64797).isSupported) {
            return;
        }
        DebugServerConfig.setDebugServerHost("https://admin.sample-decor.example");
        // Posted after the host is set, so observers that rebuild rows read the new host.
        // postValue hands delivery to the main thread, and null is the only value a Void event can
        // carry.
        getClearedEvent().postValue(null);
    }

}
