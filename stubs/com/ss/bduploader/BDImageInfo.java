// Stand-in for the BD uploader image result (outside code): where one uploaded image landed.
package com.ss.bduploader;

public class BDImageInfo {
    public int mFileIndex = -1;
    public String mImageTosKey;
    public String mEncryptionMeta;
    public long mErrorCode;
    public float mProgress;
}
