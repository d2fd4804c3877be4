/*
 * Holds one PushServiceImpl, created at class load, which get() returns as PushApi.
 */
package com.bytedance.push;

import com.bytedance.push.interfaze.PushApi;

public class PushHolder {
    private final static PushApi instance = new PushServiceImpl();

    public static PushApi get() {
        return instance;
    }
}
