// Stand-in for the IM SDK's shared Gson (outside code).
package com.bytedance.im.core.internal.utils;

import com.google.gson.Gson;

public class GsonUtil {
    public static final Gson GSON = new Gson();
}
