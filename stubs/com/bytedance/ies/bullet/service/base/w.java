// Stand-in for the Bullet resource info (outside code): the result of a load
package com.bytedance.ies.bullet.service.base;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class w {
    private final String url;
    private String filePath;
    private ResourceType type;
    private WebResourceResponse response;

    public w(String url) { this.url = url; }

    public String getUrl() { return url; }
    /** Local path of the resource. */
    public String t() { return filePath; }
    public void a(String filePath) { this.filePath = filePath; }
    public ResourceType u() { return type; }
    public void a(ResourceType type) { this.type = type; }
    /** A ready web response, when the loader built one. */
    public WebResourceResponse n() { return response; }
    public void a(WebResourceResponse response) { this.response = response; }

    /** Opens the resource's file, or null when there is none. */
    public InputStream l() {
        if (filePath == null || type != ResourceType.DISK) {
            return null;
        }
        try {
            return new FileInputStream(new File(filePath));
        } catch (Exception e) {
            return null;
        }
    }
}
