/*
 * Keeps the debug info map observed by AdLpDebugFloatPanel and exposes it through LiveData, which
 * receives the map once as its initial value. A GROUP message runs the Runnable carried in obj on
 * the handler's thread; any other code is only logged. onCleared drops pending messages and
 * empties the map.
 */
package com.ss.android.adlpwebview.debug;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.WeakHandler2;
import com.ss.android.adlpwebview.log.AdLpLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 状态的寄存器 - 调试时可视化呈现
 */
public class AdLpDebugViewModel extends ViewModel implements WeakHandler2.MessageListener {
    public static ChangeQuickRedirect patchRedirect;
    private Map<String, Map<String, Object>> infoMap =
            new HashMap<>();

    private MutableLiveData<Map<String, Map<String, Object>>> infoLiveData =
            new MutableLiveData<>();

    private final Handler handler = new WeakHandler2(this);

    /**
     * Observer 监听的目标对象
     */
    public LiveData<Map<String, Map<String, Object>>> getInfoLiveData() {
        return infoLiveData;
    }

    /**
     * 初始化 - 设置期初值
     */
    {
        // This block runs after the two field initializers above it, so both fields are set;
        // LiveData.setValue requires the main thread, so the view model must be created there.
        infoLiveData.setValue(infoMap);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33258).isSupported) {
            return;
        }
        super.onCleared();

        // 关闭发送任务
        handler.removeMessages(DebugStatus.GROUP);
        // Pending messages are dropped, then the map is cleared in place; the LiveData holds this
        // same instance, so its current value becomes empty too.
        handler.removeMessages(DebugStatus.SINGLE);
        // 清除缓存
        infoMap.clear();
    }

    @Override
    public void onMessageReceived(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 33261).isSupported) {
            return;
        }

        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case DebugStatus.GROUP:
                if (msg.obj instanceof Runnable) {
                    ((Runnable) msg.obj).run();
                }
                break;
            case DebugStatus.SINGLE:
            // SINGLE falls through to the default branch and is only logged.
            default:
                AdLpLogger.logEvent("AdLpDebugViewModel", "unknown msg:" + msg.what);
                break;
        }
    }

    private @interface DebugStatus {

        int GROUP = 10000;
        int SINGLE = 10001;
    }
}
