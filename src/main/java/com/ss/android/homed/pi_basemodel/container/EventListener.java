package com.ss.android.homed.pi_basemodel.container;

import org.json.JSONObject;

/**
 * 事件监听器
 */
public interface EventListener {

    /**
     * 事件回调
     *
     * @param type     类型
     * @param subType  子类型
     * @param success  结果
     * @param plugin   插件
     * @param version  插件版本号
     * @param targetId 目标 id
     * @param ownerId  客体归属 id
     * @param params   参数
     * @param ext1     扩展变量 1
     * @param ext2     扩展变量 2
     */
    void onEvent(String type,
                 int subType,
                 boolean success,
                 boolean plugin,
                 String version,
                 String targetId,
                 String ownerId,
                 JSONObject params,
                 String ext1,
                 String ext2);

}
