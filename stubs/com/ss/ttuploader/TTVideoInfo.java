// Stand-in for the TT uploader video result (outside code): the uploaded video's id.
package com.ss.ttuploader;

public class TTVideoInfo {
    public String mVideoId;
    public long mErrorCode;
}
