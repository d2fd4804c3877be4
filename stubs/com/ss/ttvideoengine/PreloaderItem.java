// Stand-in for the video engine's preload task base (outside code): a task key, priority and report listener.
package com.ss.ttvideoengine;

public abstract class PreloaderItem {
    public int mPriorityLevel;
    public long mPreloadSize;
    IPreLoaderItemCallBackListener callBackListener;

    public void setPriorityLevel(int level) {
        mPriorityLevel = level;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        callBackListener = listener;
    }

    /** The key the task is queued and cancelled under. */
    public abstract String getKey();

    /** The video id the task belongs to, or null. */
    public abstract String getVideoId();

    void report(PreLoaderItemCallBackInfo info) {
        if (callBackListener != null) {
            callBackListener.preloadItemInfo(info);
        }
    }
}
