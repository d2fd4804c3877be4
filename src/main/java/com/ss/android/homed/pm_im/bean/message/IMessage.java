package com.ss.android.homed.pm_im.bean.message;

/**
 * 消息
 */

public interface IMessage {

    /**
     * 获取消息类型
     */
    int getType();
}
