// Stand-in for the image SDK ImageUrl (outside code): one address of an image.
package com.ss.android.image;

public class ImageUrl {
    public final String url;

    public ImageUrl(String url) {
        this.url = url;
    }
}
