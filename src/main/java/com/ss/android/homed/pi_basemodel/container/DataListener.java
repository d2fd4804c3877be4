package com.ss.android.homed.pi_basemodel.container;

import org.json.JSONObject;

/**
 * 数据监听器
 */
public interface DataListener {

    /**
     * 数据监听回调
     * @param type 数据类型
     * @param data 数据
     */
    void onData(String type, JSONObject data);

}
