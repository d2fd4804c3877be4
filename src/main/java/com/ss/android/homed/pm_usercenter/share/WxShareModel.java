/*
 * Serializable holder of title, description, links and image URL for a WeChat share.
 */
package com.ss.android.homed.pm_usercenter.share;

import java.io.Serializable;

public class WxShareModel implements Serializable {
    public String title;
    public String description;
    public String webPageUrl;
    public String path;
    public String imageUrl;
}
