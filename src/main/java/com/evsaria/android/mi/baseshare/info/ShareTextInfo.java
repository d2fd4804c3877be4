/*
 * Read-only text content for a share: its title, body text and link.
 */
package com.evsaria.android.mi.baseshare.info;

/**
 * 分享内容文本模型
 */

public interface ShareTextInfo {

    String getTitle();

    String getText();

    String getLink();
}
