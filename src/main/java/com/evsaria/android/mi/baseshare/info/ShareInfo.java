/*
 * Read-only share model exposing a title, a summary, an int type and a size.
 */
package com.evsaria.android.mi.baseshare.info;

/**
 * 分享模型
 */

public interface ShareInfo {

    String getTitle();

    String getSummary();

    int getType();

    int getWidth();

    int getHeight();
}
