// Stand-in for the TT uploader image result (outside code): where one uploaded image landed.
package com.ss.ttuploader;

public class TTImageInfo {
    public String mImageUri;
    public long mErrorCode;
}
