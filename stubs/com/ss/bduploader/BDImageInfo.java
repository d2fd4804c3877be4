// Stand-in for the uploader's image result (outside code): which file and the storage key it got.
package com.ss.bduploader;

public class BDImageInfo {
    public int mFileIndex = -1;
    public String mImageTosKey;
    public String mEncryptionMeta;
}
