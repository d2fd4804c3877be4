/*
 * Abstract base that holds private default upload settings; nothing here reads them.
 */
package com.bytedance.im.upload;

public abstract class BaseOptions {

    private int type = 1;
    private int mode = 2;
    private int index = -1;
    private int level = 1;

    private int timeout = 40;
    private String tag = "";
    private int duration = 30;
}
