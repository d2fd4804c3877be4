// Stand-in for the image SDK ImageInfo (outside code): an image's uri, url list (JSON), size and gif flag.
package com.ss.android.image;

public class ImageInfo {
    public final String mUri;
    public final String mUrlList;
    public final int mWidth;
    public final int mHeight;
    public boolean mIsGif;

    public ImageInfo(String uri, String urlList, int width, int height) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mWidth = width;
        this.mHeight = height;
    }
}
