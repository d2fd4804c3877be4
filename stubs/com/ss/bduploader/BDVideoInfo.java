// Stand-in for the uploader's video result (outside code): storage key, video id and cover.
package com.ss.bduploader;

public class BDVideoInfo {
    public String mTosKey;
    public String mVideoId;
    public String mCoverUri;
}
