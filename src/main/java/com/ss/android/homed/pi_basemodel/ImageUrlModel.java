package com.ss.android.homed.pi_basemodel;

import java.io.Serializable;

/**
 * One entry of an image's url list; Gson writes it as {"url": "..."}.
 */
public class ImageUrlModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
