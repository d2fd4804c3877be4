/*
 * Receives an action name together with its JSON payload.
 */
package com.ss.android.adwebview.download;

import org.json.JSONObject;

//这个listener主要是用来通知app发送js事件
public interface DownloadEventListener {
    void dispatchEvent(String action, JSONObject event);
}
