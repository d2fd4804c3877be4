// Stand-in for the BD uploader video result (outside code): where an uploaded video and its cover landed.
package com.ss.bduploader;

public class BDVideoInfo {
    public String mTosKey;
    public String mVideoId;
    public String mCoverUri;
}
