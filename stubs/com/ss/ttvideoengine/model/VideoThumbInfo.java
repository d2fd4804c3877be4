// Stand-in for the video engine's seek-preview sprite info (outside code).
package com.ss.ttvideoengine.model;

import java.util.List;

public class VideoThumbInfo {
    public int mImgNum;
    public String mUri;
    public String mImgUrl;
    public List<String> mImgUrlList;
    public int mImgXsize;
    public int mImgYsize;
    public int mImgXlen;
    public int mImgYlen;
    public double mDuration;
    public double mInterval;
    public String mFext;
}
